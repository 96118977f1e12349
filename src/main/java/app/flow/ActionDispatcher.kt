/*
 * Bundles many unrelated callbacks into one Function1 whose invoke picks a branch by caseId and
 * reads its inputs from three captured slots. The branches cover: a scroll consumption check, a
 * fling animation step, bookmark toggles for news and programs, text field value sync, text field
 * drawing, style range rewriting, edit command application, key command handling, ad request
 * building, text context menu building, selection drag handling, TV program launching, saveable
 * registration, lifecycle observation and a service call. Every instance is fixed at construction:
 * caseId and the captures never change, so one object always runs the same branch. invoke casts
 * the captures and its argument to the types that branch expects, so the caseId and the objects
 * passed to the constructor must match.
 */
@file:Suppress("UNCHECKED_CAST")

package app.flow

import adcallbacks.AdRequestCallback
import adtargeting.AdTargeting
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import animation.AnimationStepScope
import animation.CallbackLambda
import animation.ClickLambda
import app.ads.AdRequestLoader
import app.explorer.ExplorerView
import app.explorer.actions.BigNewsBlockUiMapper
import app.explorer.actions.NewsUiMapper
import app.explorer.actions.RubricNewsUiMapper
import app.menu.BookmarkType
import app.model.Article
import app.model.Program
import app.dordalio.BackgroundTask
import app.dordalio.FieldSelectionManager
import app.dordalio.PasteMenuLambda
import app.dordalio.TextMenuLambda
import app.dordalio.TextMenuLambda2
import app.dordalio.TextMenuSelect
import app.dordalio.TextSelection
import app.tracking2.ResourcesProviderImpl
import app.tvgrid.ProgramSigningCoroutine
import app.tvgrid.TvGridViewModel
import bidding.BidRequestTask
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import composables.ComposableBlock
import contextmenu.ClassifiedTextItem
import contextmenu.TextMenuEntry
import contextmenu.TextMenuItem
import contextmenu.TextMenuItems
import contextmenu.TextMenuKind
import contextmenu.TextMenuSeparator
import contextmenu.TextMenuSession
import coroutines.CancellableTask
import coroutines.Launcher
import coroutines.TextScope
import drawing.ContentDraw
import drawing.FillStyle
import editing.CommitText
import editing.FieldValue
import editing.InputSession
import editing.OffsetMapper
import errors.UnmatchedBranchException
import geometry.BoundsFactory
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.ShadowSpec
import interaction.LifecycleHook
import interaction.SelectionMode
import iterables.Iterables
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import lambdas.CommandLambda
import lambdas.IconLambda
import lifecycleevents.ObservedCallback
import lists.Lists
import menuactions.MenuClickHandler
import menubuilder.MenuItemsBuilder
import menubuilder.MenuSpacing
import menulambdas.ActionLambda
import menulambdas.EffectCallback
import menulambdas.LabelLambda
import menuscope.TextContextMenu
import pointer.SelectionDragObserver
import pointerinput.PointerChange
import processing.EditBuffer
import runtime.MutableValue
import saveable.DisposeHandle
import saveable.SaveableEntry
import saveable.SaveableHolder
import servicecalls.ServiceCall
import servicehost.ServiceHost
import strings.Messages
import tasks.ResultPostingRunnable
import textinput.HistoryEntry
import textinput.KeyCommand
import textinput.KeyInputHandler
import textinput.LegacyFieldState
import textinput.TextMenuSource
import textlayout.Paragraphs
import textlayout.SelectionRange
import textlayout.SpanStyleData
import textlayout.StyleRange
import textstyle.Decoration
import textstyle.UnspecifiedForeground

/**
 * Function object whose behaviour is selected by [caseId]; the captured values hold the state of each variant.
 */
class ActionDispatcher : Function1<Any?, Any?> {

    /**
     * Chooses the branch in invoke. The two typed constructors fix it at 0 or 1; the generic
     * constructor takes any value. Any value outside 0 through 17 falls through to the last
     * branch.
     */
    @JvmField
    val caseId: Int

    /**
     * First of the three slots that invoke casts back per branch. If a slot holds the wrong type
     * for its caseId, the failure shows up only when invoke runs, as a ClassCastException from the
     * cast.
     */
    @JvmField
    val capture1: Any?

    @JvmField
    val capture2: Any?

    @JvmField
    val capture3: Any?

    constructor(
        node: ViewInsetsListener,
        config: ScrollConfig,
        task: CancellableTask,
        scope: LogicScope
    ) {
        // Scroll variant. invoke for case 0 reads node, task and scope from the three slots, in
        // that order.
        caseId = 0
        capture1 = node
        capture2 = task
        capture3 = scope
    }

    /**
     * Generic constructor for every other variant. The caller must pass the captures in exactly
     * the order the branch for i casts them, because nothing checks them here.
     */
    constructor(
        lambdaCapture1: Any?,
        lambdaCapture2: Any?,
        lambdaCapture3: Any?,
        i: Int
    ) {
        caseId = i
        capture1 = lambdaCapture1
        capture2 = lambdaCapture2
        capture3 = lambdaCapture3
    }

    /**
     * Fling variant. Slot one holds the last animated value, slot two the consumer of deltas, and
     * slot three receives the latest velocity on each step.
     */
    constructor(
        x: Ref.FloatRef,
        b: DeltaConsumer,
        lifePhase: Ref.FloatRef,
        i: FlingConfig
    ) {
        caseId = 1
        capture1 = x
        capture2 = b
        capture3 = lifePhase
    }

    /**
     * Case 14 body. It brackets the edit actions with separators and appends cut, copy, paste,
     * select-all and, on API 26 and above, autofill, each only when its condition holds. The click
     * handler for each entry is built even when that entry is left out.
     */
    private fun addTextMenuItems(g: Any?): Any {
        val manager = capture1 as FieldSelectionManager
        val scope = capture2 as TextScope
        val context = capture3 as Context
        val menu = (g as TextContextMenu).menu
        val separator = TextMenuSeparator.entry
        menu.add(separator)

        // Cut needs a non-empty selection, an editable field and a clipboard. Copy below drops the
        // editable requirement, so read-only fields still offer copy.
        val canCut = !SelectionRange.isCollapsed(manager.value().selection) &&
            manager.isEditable() && manager.clipboard != null
        // The cut work is wrapped in a BackgroundTask on the captured scope, so a click runs it in
        // that scope and not on the menu call itself.
        val cutTask = BackgroundTask(scope, TextMenuLambda(manager, null))
        val cutResources = context.resources
        val cutClick = MenuClickHandler(12, cutTask, null)
        if (canCut) {
            val cutLabel = cutResources.getString(android.R.string.cut)
            menu.add(TextMenuItem(TextMenuKind.cut, cutLabel, android.R.attr.actionModeCutDrawable, cutClick))
        }

        val canCopy = !SelectionRange.isCollapsed(manager.value().selection) && manager.clipboard != null
        val copyTask = BackgroundTask(scope, TextMenuLambda2(manager, null))
        val copyResources = context.resources
        val copyClick = MenuClickHandler(12, copyTask, null)
        if (canCopy) {
            val copyLabel = copyResources.getString(android.R.string.copy)
            menu.add(TextMenuItem(TextMenuKind.copy, copyLabel, android.R.attr.actionModeCopyDrawable, copyClick))
        }

        // Paste needs an editable field, a true pasteAvailable state and a clipboard. It ignores
        // the selection, so it is offered with or without selected text.
        val canPaste = manager.isEditable() && (manager.pasteAvailable.value as Boolean) &&
            manager.clipboard != null
        val pasteTask = BackgroundTask(scope, PasteMenuLambda(manager, null))
        val pasteResources = context.resources
        val pasteClick = MenuClickHandler(12, pasteTask, null)
        if (canPaste) {
            val pasteLabel = pasteResources.getString(android.R.string.paste)
            menu.add(TextMenuItem(TextMenuKind.paste, pasteLabel, android.R.attr.actionModePasteDrawable, pasteClick))
        }

        // Select-all is hidden when the selection already covers as many characters as the text.
        // For example, with "hello" (length 5), a selection of 0..5 hides it and a selection of
        // 1..3 (length 2) shows it. Empty text with a collapsed selection gives 0 == 0, so the
        // item is hidden.
        val canSelectAll =
            SelectionRange.length(manager.value().selection) != manager.value().annotatedText.text.length
        val selectAllSecondary = TextMenuSelect(manager, 0)
        val selectAllAction = TextMenuSelect(manager, 1)
        val selectAllResources = context.resources
        // Unlike the other entries, this handler gets both TextMenuSelect instances: the one built
        // with 1 as its action and the one built with 0 as its second argument.
        val selectAllClick = MenuClickHandler(12, selectAllAction, selectAllSecondary)
        if (canSelectAll) {
            val selectAllLabel = selectAllResources.getString(android.R.string.selectAll)
            menu.add(
                TextMenuItem(
                    TextMenuKind.selectAll,
                    selectAllLabel,
                    android.R.attr.actionModeSelectAllDrawable,
                    selectAllClick
                )
            )
        }

        // Autofill is offered only on API 26 and above, and only for an editable field with a
        // collapsed selection, which is the opposite selection condition from cut and copy.
        if (Build.VERSION.SDK_INT >= 26) {
            val autofill = TextMenuSource.Autofill
            val canAutofill = manager.isEditable() && SelectionRange.isCollapsed(manager.value().selection)
            val autofillAction = TextMenuSelect(manager, 2)
            val autofillResources = context.resources
            val autofillClick = MenuClickHandler(12, autofillAction, null)
            if (canAutofill) {
                val key = autofill.key
                val autofillLabel = autofillResources.getString(autofill.labelRes)
                val iconRes = autofill.iconRes
                menu.add(TextMenuItem(key, autofillLabel, iconRes, autofillClick))
            }
        }
        // The same separator entry is added again, so the edit actions sit between two separators.
        menu.add(separator)
        return Unit
    }

    /**
     * Each branch casts obj to the single input type it expects. Most branches return Unit; cases
     * 8, 16 and 17 return a value.
     */
    override fun invoke(obj: Any?): Any? {
        when {
            caseId == 0 -> {
                val node = capture1 as ViewInsetsListener
                val task = capture2 as CancellableTask
                val scope = capture3 as LogicScope
                val f = obj as Float
                // The direction is +1 when the node is reversed and -1 otherwise. For example, f =
                // 10 on a node that is not reversed gives scaled = -10.
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val scaled = direction * f
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val scopeLogic = scope.logic
                // The consumed amount goes back through the same reverse and conversion steps and
                // is multiplied by the direction again, so it has the same sign convention as f.
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1))
                ) * direction
                // The animation is cancelled as soon as less scroll is consumed than requested.
                // For example, f = 10 with consumed = 4 cancels the task with a message containing
                // "(4.0 < 10.0)". Equal magnitudes keep the animation running.
                if (Math.abs(consumed) < Math.abs(f)) {
                    val cVar = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $f)"
                    ).apply { initCause(null) }
                    task.cancel(cVar)
                }
                return Unit
            }

            // One fling animation frame: the delta is the current animated value minus the value
            // stored on the previous frame.
            caseId == 1 -> {
                val previous = capture1 as Ref.FloatRef
                val consumer = capture2 as DeltaConsumer
                val velocity = capture3 as Ref.FloatRef
                val l1 = obj as AnimationStepScope
                // Worked example: previous = 100 and a current value of 130 give delta = 30. If
                // the consumer returns 29.4, the gap is 0.6, which is more than 0.5, so the
                // animation stops.
                val delta = (l1.valueState.value as Number).toFloat() - previous.element
                val consumed = consumer.consume(delta)
                // The stored value is updated after the consumer runs and whether or not the delta
                // was fully used, so the next frame measures only new movement.
                previous.element = (l1.valueState.value as Number).toFloat()
                // The latest velocity is written to the shared ref on every frame, so the caller
                // can read it once the animation ends or is cancelled.
                velocity.element = (l1.animation.velocityConverter.invoke(l1.velocityVector) as Number).toFloat()
                // A gap of up to 0.5 is tolerated. A larger unconsumed remainder means the
                // consumer hit a limit, and the animation is cancelled.
                if (Math.abs(delta - consumed) > 0.5f) {
                    l1.cancelAnimation()
                }
                return Unit
            }

            // Bookmark toggle for a rubric news item. The flag passed to invoke is forwarded as
            // the new bookmark state. Integer.parseInt throws NumberFormatException if the news id
            // is not numeric.
            caseId == 2 -> {
                val view = capture1 as ExplorerView
                val news = capture2 as ContentNews
                val mapper = capture3 as RubricNewsUiMapper
                val booleanValue = obj as Boolean
                val id = news.id
                val type = news.type
                val rubric = news.rubric
                // The Article gets the rubric name, or an empty string when there is no rubric, as
                // its first field. The rubric name is also passed on its own, where it may be
                // null.
                view.onBookmarkToggled(
                    Integer.parseInt(id),
                    booleanValue,
                    BookmarkType.ARTICLE,
                    Article(
                        rubric?.name ?: "",
                        (mapper.resourcesProvider as ResourcesProviderImpl).getString(2131952286),
                        type.label,
                        news.content
                    ),
                    rubric?.name,
                    type.name
                )
                return Unit
            }

            // Bookmark toggle for a program in a slideshow block. objId stays -1 when the program
            // or its id is missing, and the Program title falls back to an empty string.
            caseId == 3 -> {
                val a = capture1 as ContentProgram
                val programs = capture2 as BlockSlideshowPrograms
                val view = capture3 as ExplorerView
                val booleanValue = obj as Boolean
                var objId = -1
                val program = a.program
                if (program != null) {
                    val programId = program.id
                    if (programId != null) {
                        // A non-numeric program id throws NumberFormatException here instead of
                        // keeping the -1 default.
                        objId = Integer.parseInt(programId)
                    }
                }
                val title = programs.title
                com.bumptech.glide.d_2.S(view, objId, booleanValue, Program(program?.title ?: ""), title, 32)
                return Unit
            }

            // Same bookmark call as case 2, but the slots hold news, mapper and view in that
            // order, and the mapper is a NewsUiMapper.
            caseId == 4 -> {
                val a = capture1 as ContentNews
                val mapper = capture2 as NewsUiMapper
                val view = capture3 as ExplorerView
                val booleanValue = obj as Boolean
                val id = a.id
                val news = a.type
                val objId = Integer.parseInt(id)
                val type = BookmarkType.ARTICLE
                val rubric = a.rubric
                val rubricName = rubric?.name
                val typeName = news.name
                view.onBookmarkToggled(
                    objId,
                    booleanValue,
                    type,
                    Article(
                        rubric?.name ?: "",
                        (mapper.resourcesProvider as ResourcesProviderImpl).getString(2131952286),
                        news.label,
                        a.content
                    ),
                    rubricName,
                    typeName
                )
                return Unit
            }

            // Same as case 2 with a BigNewsBlockUiMapper. The slot order view, news, mapper
            // matches case 2.
            caseId == 5 -> {
                val view = capture1 as ExplorerView
                val news = capture2 as ContentNews
                val mapper = capture3 as BigNewsBlockUiMapper
                val booleanValue = obj as Boolean
                val id = news.id
                val type = news.type
                val rubric = news.rubric
                view.onBookmarkToggled(
                    Integer.parseInt(id),
                    booleanValue,
                    BookmarkType.ARTICLE,
                    Article(
                        rubric?.name ?: "",
                        (mapper.resourcesProvider as ResourcesProviderImpl).getString(2131952286),
                        type.label,
                        news.content
                    ),
                    rubric?.name,
                    type.name
                )
                return Unit
            }

            // Syncs a text field value into two states and calls the text listener only when the
            // text itself changed.
            caseId == 6 -> {
                val action = capture1 as Function1<Any?, Any?>
                val mutableState2 = capture2 as MutableValue
                val mutableState3 = capture3 as MutableValue
                val newState = obj as FieldValue
                mutableState2.value = newState
                // The comparison must happen before the text state is overwritten on the next
                // step. For example, an old text of "ab" and a new value of "ab" with only a moved
                // cursor call nothing, while a new text of "abc" calls action("abc").
                val textUnchanged = (mutableState3.value as String?) == newState.annotatedText.text
                val text = newState.annotatedText
                mutableState3.value = text.text
                if (!textUnchanged) {
                    action.invoke(text.text)
                }
                return Unit
            }

            // Draws a text field. It paints at most one highlight and then the text, and it does
            // nothing until a layout proxy exists.
            caseId == 7 -> {
                val fieldState = capture1 as LegacyFieldState
                val value = capture2 as FieldValue
                val offsetMapper = capture3 as OffsetMapper
                val g = obj as ContentDraw
                val proxy = fieldState.layoutProxy()
                if (proxy != null) {
                    val drawCanvas = g.drawContext().canvas()
                    // The three highlights are checked in order of precedence: the preview
                    // highlight first, then the deletion preview, then the real selection. Only
                    // the first non-empty one is painted.
                    val range1 = (fieldState.previewHighlightRange.value as SelectionRange).packedValue
                    val range2 = (fieldState.deletionPreviewRange.value as SelectionRange).packedValue
                    val result = proxy.layout
                    val input = result.input
                    val multiParagraph = result.paragraphs
                    val paint = fieldState.highlightPaint
                    val highlightColor = fieldState.highlightColor
                    if (!SelectionRange.isCollapsed(range1)) {
                        paint.setColor(highlightColor)
                        // Offsets are mapped from the original text to the transformed text, so
                        // highlights line up with the displayed characters.
                        val startH = offsetMapper.originalToTransformed(SelectionRange.min(range1))
                        val endH = offsetMapper.originalToTransformed(SelectionRange.max(range1))
                        // A range that becomes empty after mapping draws no path.
                        if (startH != endH) {
                            drawCanvas.drawPath(result.getPathForRange(startH, endH), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(range2)) {
                        // 16 marks an unspecified text color
                        val textColor = input.style.color()
                        val color = if (textColor != 16L) textColor else ColorValue.fallback
                        // The deletion preview uses the text color at one fifth of its alpha. For
                        // example, a fully opaque color (alpha 1.0) is painted with alpha 0.2.
                        paint.setColor(ColorValue.copyWithAlpha(color, ColorValue.alphaOf(color) * 0.2f))
                        val startH = offsetMapper.originalToTransformed(SelectionRange.min(range2))
                        val endH = offsetMapper.originalToTransformed(SelectionRange.max(range2))
                        if (startH != endH) {
                            drawCanvas.drawPath(result.getPathForRange(startH, endH), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(value.selection)) {
                        paint.setColor(highlightColor)
                        val selection = value.selection
                        val startH = offsetMapper.originalToTransformed(SelectionRange.min(selection))
                        val endH = offsetMapper.originalToTransformed(SelectionRange.max(selection))
                        if (startH != endH) {
                            drawCanvas.drawPath(result.getPathForRange(startH, endH), paint)
                        }
                    }
                    // The size packs width in the high and height in the low 32 bits.
                    val size = result.size
                    // The text overflows visually when the laid-out width or height is smaller
                    // than the paragraphs need, or when the paragraphs exceeded their line limit.
                    // For example, a width of 100 against a paragraph width of 120 counts as
                    // overflow.
                    val hasVisualOverflow = (size shr 32).toInt() < multiParagraph.width ||
                        multiParagraph.exceededMaxLines ||
                        (size and 0xffffffffL).toInt() < multiParagraph.height
                    // Clipping is skipped for overflow mode 3 even when the text overflows.
                    val clip = hasVisualOverflow && input.overflow != 3
                    if (clip) {
                        // The clip rectangle starts at offset 0 and takes the integer width and
                        // height converted to floats, repacked as raw float bits in the high and
                        // low 32 bits. For example, a size of 100 by 40 becomes 100f by 40f.
                        val bounds = BoundsFactory.fromOffsetAndSize(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        )
                        // The canvas is saved before clipping and restored in the finally block,
                        // so an exception while painting never leaves the canvas clipped.
                        drawCanvas.save()
                        DrawCanvas.clipRect(drawCanvas, bounds)
                    }
                    val spanStyle = input.style.spanStyle
                    // Missing decoration, shadow and draw style are replaced with their defaults
                    // before painting.
                    val decoration = spanStyle.decoration ?: Decoration.none
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowSpec.none
                    val drawStyle = spanStyle.drawStyle ?: FillStyle.instance
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForeground.instance
                        // A foreground with a brush paints through it, using the foreground alpha
                        // unless the foreground is the unspecified instance, in which case it uses
                        // 1.0. Without a brush, the text is painted with a solid color.
                        if (brush != null) {
                            Paragraphs.paintWithBrush(
                                multiParagraph,
                                drawCanvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            val color = if (foreground !== unspecified) foreground.color() else ColorValue.fallback
                            Paragraphs.paintWithColor(multiParagraph, drawCanvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            drawCanvas.restore()
                        }
                    }
                }
                return Unit
            }

            // Used while mapping over a sequence of style ranges. The captured flag records
            // whether the previous range equalled the target range, and it decides whether the
            // current range is replaced.
            caseId == 8 -> {
                val booleanRef = capture1 as Ref.BooleanRef
                val annotatedString = capture2 as StyleRange
                val range = capture3 as SpanStyleData?
                val annotatedStringRange = obj as StyleRange
                val finalRange: StyleRange
                // A range is replaced only when the flag is set and the range is a SpanStyleData
                // with the same start and end as the target. The replacement is the captured
                // style, or a default SpanStyleData when that is null. For example, with the
                // sequence [target(0,5), other span(0,5)], the second one is replaced.
                if (booleanRef.element) {
                    val style = annotatedStringRange.item
                    val end = annotatedStringRange.end
                    val start = annotatedStringRange.start
                    finalRange = if (style is SpanStyleData && start == annotatedString.start &&
                        end == annotatedString.end
                    ) {
                        StyleRange(
                            start,
                            end,
                            range ?: SpanStyleData(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, null, 65535
                            )
                        )
                    } else {
                        annotatedStringRange
                    }
                } else {
                    finalRange = annotatedStringRange
                }
                // The flag is updated after the decision, so a match affects only the range that
                // follows it.
                booleanRef.element = annotatedString == annotatedStringRange
                return finalRange
            }

            // Applies a batch of edit commands to the buffer, gives the resulting value to the
            // input session and then to the callback.
            caseId == 9 -> {
                val a = capture1 as EditBuffer
                val a2 = capture2 as Function1<Any?, Any?>
                val crashRef = capture3 as Ref.ObjectRef<*>
                val groups = obj as List<*>
                // The session is read from the ref at call time. A null session is skipped, and
                // the callback still receives the value.
                val callback = crashRef.element as InputSession?
                val newProblem = a.applyCommands(groups)
                callback?.updateState(null, newProblem)
                a2.invoke(newProblem)
                return Unit
            }

            // Handles one key command. The command's ordinal picks the action, and the shared flag
            // is written only by ordinals 44 and 45.
            caseId == 10 -> {
                val textAction = capture1 as KeyCommand
                val textActionHandler = capture2 as KeyInputHandler
                val hasCommand = capture3 as Ref.BooleanRef
                val textSelection = obj as TextSelection
                // Dispatch on the position of the key command in its enum.
                when (textAction.ordinal) {
                    // Ordinal 0: a collapsed cursor moves left. A selection collapses to its lower
                    // end in left-to-right text and to its upper end in right-to-left text. For
                    // example, a selection of 2..6 in left-to-right text becomes 2..2. Empty text
                    // does nothing.
                    0 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (SelectionRange.isCollapsed(textSelection.selection)) {
                                textSelection.moveLeft()
                            } else if (textSelection.isLtr()) {
                                val min = SelectionRange.min(textSelection.selection)
                                textSelection.setSelection(min, min)
                            } else {
                                val max = SelectionRange.max(textSelection.selection)
                                textSelection.setSelection(max, max)
                            }
                        }
                    }
                    // Ordinal 1 mirrors ordinal 0: move right, or collapse to the upper end in
                    // left-to-right text and to the lower end otherwise.
                    1 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (SelectionRange.isCollapsed(textSelection.selection)) {
                                textSelection.moveRight()
                            } else if (textSelection.isLtr()) {
                                val max = SelectionRange.max(textSelection.selection)
                                textSelection.setSelection(max, max)
                            } else {
                                val min = SelectionRange.min(textSelection.selection)
                                textSelection.setSelection(min, min)
                            }
                        }
                    }
                    // Ordinal 2 moves to the next word offset in left-to-right text and to the
                    // previous one otherwise; ordinal 3 does the opposite. A null offset leaves
                    // the cursor where it is.
                    2 -> {
                        val memory = textSelection.cursorMemory
                        memory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.nextWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.previousWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        val memory = textSelection.cursorMemory
                        memory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.previousWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.nextWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    // Ordinals 4 through 7 hand paragraph and line moves to the selection helper
                    // without checking whether the text is empty.
                    4 -> textSelection.moveToNextParagraph()
                    5 -> textSelection.moveToPreviousParagraph()
                    6 -> textSelection.moveToLineStart()
                    7 -> textSelection.moveToLineEnd()
                    // Ordinals 8 and 9 choose the line start or the line end by text direction, so
                    // they follow the visual left and right.
                    8 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                textSelection.moveToLineStart()
                            } else {
                                textSelection.moveToLineEnd()
                            }
                        }
                    }
                    9 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                textSelection.moveToLineEnd()
                            } else {
                                textSelection.moveToLineStart()
                            }
                        }
                    }
                    // Ordinals 10 and 11 move one line up or down. They need a layout result, and
                    // without one nothing changes.
                    10 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val layout = textSelection.layoutResult
                            if (layout != null) {
                                val g2 = textSelection.offsetByLine(layout, -1)
                                textSelection.setSelection(g2, g2)
                            }
                        }
                    }
                    11 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val layout = textSelection.layoutResult
                            if (layout != null) {
                                val g2 = textSelection.offsetByLine(layout, 1)
                                textSelection.setSelection(g2, g2)
                            }
                        }
                    }
                    // Ordinals 12 and 48 are accepted and do nothing.
                    12, 48 -> {
                    }
                    // Ordinals 13 and 14 move one page back or forward, and they need the layout
                    // proxy.
                    13 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val proxy = textSelection.layoutProxy
                            if (proxy != null) {
                                val h3 = textSelection.offsetByPage(proxy, -1)
                                textSelection.setSelection(h3, h3)
                            }
                        }
                    }
                    14 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val proxy = textSelection.layoutProxy
                            if (proxy != null) {
                                val h4 = textSelection.offsetByPage(proxy, 1)
                                textSelection.setSelection(h4, h4)
                            }
                        }
                    }
                    // Ordinal 15 collapses to 0. Ordinal 16 collapses to the text length, for
                    // example 5..5 for "hello".
                    15 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            textSelection.setSelection(0, 0)
                        }
                    }
                    16 -> {
                        textSelection.cursorMemory.preferredX = null
                        val text = textSelection.annotatedText
                        if (text.text.length > 0) {
                            val l5 = text.text.length
                            textSelection.setSelection(l5, l5)
                        }
                    }
                    // Ordinals 17 through 19 go through the handler's selection manager for copy,
                    // paste and cut.
                    17 -> textActionHandler.selectionManager.copy(false)
                    18 -> textActionHandler.selectionManager.paste()
                    19 -> textActionHandler.selectionManager.cut()
                    // Ordinals 20 through 25 each ask the selection for a command list built from
                    // a different CommandLambda id. The list is submitted only when one is
                    // returned.
                    20 -> {
                        val list = textSelection.commandsFor(CommandLambda(17))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    21 -> {
                        val list = textSelection.commandsFor(CommandLambda(18))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    22 -> {
                        val list = textSelection.commandsFor(CommandLambda(19))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    23 -> {
                        val list = textSelection.commandsFor(CommandLambda(20))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    24 -> {
                        val list = textSelection.commandsFor(CommandLambda(21))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    25 -> {
                        val list = textSelection.commandsFor(CommandLambda(22))
                        if (list != null) {
                            textActionHandler.submit(list)
                        }
                    }
                    // Ordinal 26 selects the whole text, for example 0..5 for "hello". Empty text
                    // does nothing.
                    26 -> {
                        textSelection.cursorMemory.preferredX = null
                        val text = textSelection.annotatedText
                        if (text.text.length > 0) {
                            textSelection.setSelection(0, text.text.length)
                        }
                    }
                    // Ordinals 27 through 42 repeat the moves above and then call
                    // applySelectionMovement. Ordinals 27 and 28 call moveLeft and moveRight
                    // directly, without collapsing an existing selection first.
                    27 -> {
                        textSelection.moveLeft()
                        textSelection.applySelectionMovement()
                    }
                    28 -> {
                        textSelection.moveRight()
                        textSelection.applySelectionMovement()
                    }
                    29 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val layout = textSelection.layoutResult
                            if (layout != null) {
                                val g2 = textSelection.offsetByLine(layout, -1)
                                textSelection.setSelection(g2, g2)
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    30 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val layout = textSelection.layoutResult
                            if (layout != null) {
                                val g2 = textSelection.offsetByLine(layout, 1)
                                textSelection.setSelection(g2, g2)
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    31 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val proxy = textSelection.layoutProxy
                            if (proxy != null) {
                                val h3 = textSelection.offsetByPage(proxy, -1)
                                textSelection.setSelection(h3, h3)
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    32 -> {
                        if (textSelection.annotatedText.text.length > 0) {
                            val proxy = textSelection.layoutProxy
                            if (proxy != null) {
                                val h4 = textSelection.offsetByPage(proxy, 1)
                                textSelection.setSelection(h4, h4)
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    33 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            textSelection.setSelection(0, 0)
                        }
                        textSelection.applySelectionMovement()
                    }
                    34 -> {
                        textSelection.cursorMemory.preferredX = null
                        val text = textSelection.annotatedText
                        if (text.text.length > 0) {
                            val l5 = text.text.length
                            textSelection.setSelection(l5, l5)
                        }
                        textSelection.applySelectionMovement()
                    }
                    // Ordinal 35 matches ordinal 3 and ordinal 36 matches ordinal 2, each followed
                    // by applySelectionMovement.
                    35 -> {
                        val memory = textSelection.cursorMemory
                        memory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.previousWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.nextWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    36 -> {
                        val memory = textSelection.cursorMemory
                        memory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.nextWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (textSelection.annotatedText.text.length > 0) {
                                    val number = textSelection.previousWordOffset()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        textSelection.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    37 -> {
                        textSelection.moveToNextParagraph()
                        textSelection.applySelectionMovement()
                    }
                    38 -> {
                        textSelection.moveToPreviousParagraph()
                        textSelection.applySelectionMovement()
                    }
                    39 -> {
                        textSelection.moveToLineStart()
                        textSelection.applySelectionMovement()
                    }
                    40 -> {
                        textSelection.moveToLineEnd()
                        textSelection.applySelectionMovement()
                    }
                    // Ordinals 41 and 42 repeat the direction-aware line start and line end of
                    // ordinals 8 and 9, then apply the movement.
                    41 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                textSelection.moveToLineStart()
                            } else {
                                textSelection.moveToLineEnd()
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    42 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            if (textSelection.isLtr()) {
                                textSelection.moveToLineEnd()
                            } else {
                                textSelection.moveToLineStart()
                            }
                        }
                        textSelection.applySelectionMovement()
                    }
                    // Ordinal 43 collapses onto the value in the low 32 bits of the packed
                    // selection. For example, a selection packed as (2 shl 32) or 7 ends as 7..7.
                    43 -> {
                        textSelection.cursorMemory.preferredX = null
                        if (textSelection.annotatedText.text.length > 0) {
                            val selection = textSelection.selection
                            val end = (selection and 0xffffffffL).toInt()
                            textSelection.setSelection(end, end)
                        }
                    }
                    // Ordinal 44 inserts a newline in a multi-line field. In a single-line field
                    // it runs the IME action instead and stores whether that action was performed
                    // in the shared flag.
                    44 -> {
                        if (!textActionHandler.singleLine) {
                            textActionHandler.submit(Lists.of(CommitText("\n", 1)))
                        } else {
                            val keyboardActions = textActionHandler.state.keyboardActions
                            val imeAction = textActionHandler.imeAction
                            hasCommand.element = keyboardActions.scope.runner.perform(imeAction)
                        }
                    }
                    // Ordinal 45 inserts a tab in a multi-line field. In a single-line field it
                    // reports the command as unhandled.
                    45 -> {
                        if (!textActionHandler.singleLine) {
                            textActionHandler.submit(Lists.of(CommitText("\t", 1)))
                        } else {
                            hasCommand.element = false
                        }
                    }
                    // Undo: the current value is recorded first, so the newest state is on the
                    // stack before anything is popped. The top entry then moves to the redo stack
                    // and the entry below it is restored.
                    46 -> {
                        val history = textActionHandler.undoHistory
                        history?.record(
                            FieldValue.copyOf(
                                textSelection.originalValue,
                                textSelection.annotatedText,
                                textSelection.selection,
                                4
                            )
                        )
                        val current = textActionHandler.undoHistory
                        if (current != null) {
                            val top = current.undoStack
                            val next = top?.next as HistoryEntry?
                            val previous: FieldValue?
                            if (top != null && next != null) {
                                current.undoStack = next
                                // The stored character count drops by the length of the popped
                                // text. For example, popping "hello" subtracts 5.
                                current.storedChars -= (top.value as FieldValue).annotatedText.text.length
                                val undone = top.value as FieldValue
                                val redo = current.redoStack
                                // For example, an undo stack of C over B becomes B, with C pushed
                                // onto the redo stack, and B is sent to onValueChange.
                                current.redoStack = HistoryEntry(0, redo, undone)
                                previous = next.value as FieldValue
                            } else {
                                previous = null
                            }
                            if (previous != null) {
                                textActionHandler.onValueChange.invoke(previous)
                            }
                        }
                    }
                    // Redo: the top redo entry moves back onto the undo stack, its text length is
                    // added to the stored count, and its value is restored. An empty redo stack
                    // does nothing.
                    47 -> {
                        val history = textActionHandler.undoHistory
                        if (history != null) {
                            val top = history.redoStack
                            val restored: FieldValue?
                            if (top != null) {
                                history.redoStack = top.next as HistoryEntry?
                                val redone = top.value as FieldValue
                                val undo = history.undoStack
                                history.undoStack = HistoryEntry(0, undo, redone)
                                val stored = history.storedChars
                                history.storedChars = redone.annotatedText.text.length + stored
                                restored = top.value as FieldValue
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                textActionHandler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> throw UnmatchedBranchException(0)
                }
                return Unit
            }

            // Fills in an ad request builder and hands the finished request to the callback. It
            // takes one of two paths depending on whether the loader has bidding info.
            caseId == 11 -> {
                val adRequestLoader = capture1 as AdRequestLoader
                val callback = capture2 as Function1<Any?, Any?>
                val targeting = capture3 as AdTargeting
                val builder = obj as AdManagerAdRequest.Builder
                val hubvisorInfo = adRequestLoader.hubvisorInfo
                if (hubvisorInfo != null) {
                    // With bidding info, a BidRequestTask runs on a new single-thread executor
                    // created for each call. Its result is posted through a main-looper handler,
                    // so the callback wrapper runs on the main thread.
                    val requestCallback = AdRequestCallback(callback, targeting, builder, adRequestLoader)
                    val task = BidRequestTask(hubvisorInfo.primary, hubvisorInfo.secondary, hubvisorInfo.extra, builder)
                    val onResult = CallbackLambda(requestCallback, 29)
                    val executor: Executor = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    executor.execute(ResultPostingRunnable(task, handler, onResult, 13))
                } else {
                    // Without bidding info, the targeting is applied and the request is built
                    // synchronously, so the callback runs before invoke returns.
                    val request = AdTargeting.applyTargeting(builder, adRequestLoader.targeting).build()
                    callback.invoke(request)
                }
                return Unit
            }

            // Turns text menu entries into menu builder items, keeping their order. Entries of any
            // other type are skipped.
            caseId == 12 -> {
                val iVar = capture1 as TextMenuItems
                val context = capture2 as Context?
                val session = capture3 as TextMenuSession
                val bVar = obj as MenuItemsBuilder
                val entries = iVar.entries
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val action = (entries as List<*>)[index] as TextMenuEntry
                    if (action is TextMenuItem) {
                        val label = LabelLambda(action, 19)
                        // An iconRes of 0 means the plain item gets no icon slot.
                        val icon = if (action.iconRes == 0) {
                            null
                        } else {
                            ComposableBlock(IconLambda(action, 4), -1930700965, true)
                        }
                        MenuItemsBuilder.item(bVar, label, icon, ClickLambda(26, action, session), 6)
                    } else if (action is ClassifiedTextItem) {
                        // Classified text entries are added only on API 28 and above and only with
                        // a non-null context. Otherwise they are dropped without a trace.
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (context != null) {
                                val actionIndex = action.actionIndex
                                val actionOwner = action.classification
                                // A negative actionIndex uses the classification's own label, icon
                                // and click. A non-negative index picks that RemoteAction, which
                                // throws if the index is past the end of the action list.
                                if (actionIndex < 0) {
                                    val label = LabelLambda(actionOwner, 20)
                                    val drawable = actionOwner.icon
                                    val icon = if (drawable != null) {
                                        ComposableBlock(IconLambda(drawable, 5), -1123224187, true)
                                    } else {
                                        null
                                    }
                                    MenuItemsBuilder.item(bVar, label, icon, ClickLambda(27, context, actionOwner), 6)
                                } else {
                                    val ra: RemoteAction = actionOwner.actions[actionIndex]
                                    val isFirstIndex = actionIndex == 0
                                    val label = LabelLambda(ra, 21)
                                    // The first remote action always shows its icon. Later ones
                                    // show it only when shouldShowIcon is true.
                                    val icon = if (!isFirstIndex && !ra.shouldShowIcon()) {
                                        null
                                    } else {
                                        ComposableBlock(IconLambda(ra, 6), -1261173016, true)
                                    }
                                    MenuItemsBuilder.item(bVar, label, icon, ActionLambda(ra, 26), 6)
                                }
                            }
                        }
                    } else if (action is TextMenuSeparator) {
                        bVar.items.add(MenuSpacing.separator)
                    }
                }
                return Unit
            }

            // Extends a text selection while a pointer is dragged, and marks the change as
            // consumed only when the selection was updated.
            caseId == 13 -> {
                val observer = capture1 as SelectionDragObserver
                val mode = capture2 as SelectionMode
                val consumedRef = capture3 as Ref.BooleanRef
                val pointerEvent = obj as PointerChange
                val position = pointerEvent.position
                val selectionManager = observer.manager as FieldSelectionManager
                var handled = false
                // The update needs an enabled manager, non-empty text, a field state and a
                // laid-out proxy. If any is missing, the pointer change is left unconsumed and the
                // flag is not set.
                if (selectionManager.isEnabled() && selectionManager.value().annotatedText.text.length != 0) {
                    val fieldState = selectionManager.fieldState
                    if (fieldState != null && fieldState.layoutProxy() != null) {
                        observer.updateSelection(selectionManager.value(), position, false, mode)
                        handled = true
                    }
                }
                if (handled) {
                    pointerEvent.consume()
                    consumedRef.element = true
                }
                return Unit
            }

            // Builds the edit context menu with addTextMenuItems, using the manager, scope and
            // context from the slots.
            caseId == 14 -> {
                return addTextMenuItems(obj)
            }

            // Starts a program coroutine for a broadcast. A broadcast without a program does
            // nothing.
            caseId == 15 -> {
                val broadcast = capture1 as TvGridBroadcast
                val viewModel = capture2 as TvGridViewModel
                val title = capture3 as String?
                val startedFromUser = obj as Boolean
                val program = broadcast.program
                if (program != null) {
                    // Integer.parseInt throws on a non-numeric program id, and title!! throws a
                    // NullPointerException when the captured title is null.
                    val programId = Integer.parseInt(program.id)
                    val contentId = program.contentId
                    Launcher.launch(
                        androidx.lifecycle.Z_2.i(viewModel),
                        null,
                        null,
                        ProgramSigningCoroutine(viewModel, startedFromUser, contentId, programId, title!!, null),
                        3
                    )
                }
                return Unit
            }

            // Registers a saveable entry under a key and returns a handle for undoing the
            // registration.
            caseId == 16 -> {
                val holder = capture1 as SaveableHolder
                val key = capture2
                val entry = capture3 as SaveableEntry
                val registered = holder.registered
                // A key that is already registered throws IllegalArgumentException with a message
                // built from the key, before any state changes.
                if (registered.containsKey(key)) {
                    val duplicateKeyMessage = Messages.wrap(key, "Key ", " was used multiple times ")
                    throw IllegalArgumentException(duplicateKeyMessage.toString())
                }
                // Any saved state for the key is dropped before the entry is stored, so it no
                // longer appears among the saved states once the key is registered.
                holder.savedStates.remove(key)
                registered.set(key, entry)
                return DisposeHandle(holder, key, entry, 0)
            }

            // Attaches a lifecycle observer to the owner and returns a handle that holds the
            // owner, the observer and the shared ref.
            caseId == 17 -> {
                val owner = capture1 as LifecycleOwner
                val callback = capture2 as ObservedCallback
                val effect = capture3 as EffectCallback
                // The same ref object goes to both the hook and the returned handle, so whatever
                // one of them stores there the other can read.
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = LifecycleHook(callback, observerRef, effect, 1)
                owner.lifecycle.addObserver(observer)
                return DisposeHandle(owner, observer, observerRef, 1)
            }

            else -> {
                // Any caseId outside 0 through 17 runs this branch. It reads the host's registry
                // and the passed call's service names, materializes those names as an Iterable,
                // and returns Unit.
                val host = capture1 as ServiceHost
                val call = capture2 as ServiceCall
                val callbackCall = obj as ServiceCall
                val registry = host.registry
                val serviceNames = callbackCall.serviceNames
                Iterables.materialize(serviceNames as Iterable<*>)
                return Unit
            }
        }
    }
}
