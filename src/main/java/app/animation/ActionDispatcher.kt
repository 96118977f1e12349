/*
 * Wraps a numeric kind and two untyped operands in a no-argument function, so one class can stand
 * in for many small callbacks. When invoked, it casts target and argument to the types that kind
 * expects and runs the matching action. The actions include sending to a channel, rebuilding
 * outlines, building lazy list and grid item providers, driving a video player, forwarding
 * catalog, news and feed links, updating text state, opening URLs and classified text, and
 * computing a magnifier center. Wrong operand types surface as a ClassCastException at invoke
 * time, not at construction. Most kinds return Unit; the rest return the value they build or the
 * result of the call they make.
 */
package app.animation

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import android.widget.EditText
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import browsing.UriOpener
import com.dailymotion.player.android.sdk.PlayerController
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.bridge.BridgeMessage
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.domain.model.search.SearchCatalogContent
import compat.ActivityOptionsApi34
import detail.DetailViewModel
import drawing.BackgroundNode
import drawing.ObserverNode
import events.Event
import events.EventSource
import events.EventSourceImpl
import feed.FeedItem
import geometry.PackedOffset
import gesture.PositionScope
import input.TextValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import layoutnode.LayoutDrawScope
import layoutnode.NodeLocals
import lazygrid.GridIntervalContent
import lazygrid.GridItemProvider
import lazygrid.GridState
import lazyitems.ItemContentFactory
import lazyitems.NearestRangeState
import lazylayout.KeyIndexMap
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListState
import links.LinkEntry
import platform.Coordinates
import platform.PlatformLocals
import richtext.AnnotationRange
import richtext.Link
import richtext.StyledText
import richtext.TextSpan
import richtext.UrlLink
import saveable.StateHolder
import saveable.StateRegistry
import screen.ScreenController
import search.SearchResultHandler
import selection.SelectionManager
import textfield.AnnotatedTextState
import textfield.Handle
import textfield.TextBuilderScope
import textinput.InputWatcher
import unit.IntOffsetValue
import unit.IntSizeValue
import util.NavigationUtils
import util.PackingUtils
import wheretowatch.WhereToWatchItem
import app.model.view.WhereToWatchViewItem

/**
 * kind selects the branch of invoke, and target and argument are its operands, whose expected
 * types differ per kind. Because the class implements () -> Any?, an instance can be remembered
 * and then called like any zero-argument lambda.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    // The text state is accepted but not stored
    constructor(textState: AnnotatedTextState?, annotation: AnnotationRange, uriOpener: UriOpener) :
        this(22, annotation, uriOpener)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Dispatches on kind. Every kind outside 0 to 28 falls into the else branch, so any
        // unknown kind runs the magnifier computation.
        return when (kind) {
            // Kind 0: trySend never suspends. With a conflated channel, as AnimationDefaults
            // creates, it replaces any value not yet received, so the collector sees only the
            // latest target.
            0 -> {
                (target as Channel<Any?>).trySend(argument)
                Unit
            }
            1 -> {
                val node = target as BackgroundNode
                val scope = argument as LayoutDrawScope
                // Kind 1 recomputes the outline from the node's shape, using the current canvas
                // size and layout direction, and stores it on the node for later drawing.
                node.outline = node.shape.createOutline(scope.canvasScope.size(), scope.layoutDirection, scope)
                Unit
            }
            // Kind 2 reads the PlatformLocals value as seen from the observer node and writes it
            // into the shared ref, where the caller reads it after invoke returns.
            2 -> {
                (target as Ref.ObjectRef<Any?>).element =
                    NodeLocals.currentValueOf(argument as ObserverNode, PlatformLocals.current)
                Unit
            }
            // Kinds 3 to 5 forward one value to a one-argument callback: the item itself, the item
            // wrapped by the view item, or the IntState's current int, read at invoke time.
            3 -> {
                (target as (Any?) -> Any?)(argument as WhereToWatchItem)
                Unit
            }
            4 -> {
                val it = argument as WhereToWatchViewItem
                (target as (Any?) -> Any?)(it.item)
                Unit
            }
            5 -> {
                (target as (Any?) -> Any?)((argument as IntState).intValue)
                Unit
            }
            // Kind 6 builds a fresh provider on every invoke. It reads the content and the nearest
            // range at that moment, so the key map always reflects their latest values.
            6 -> {
                val contentState = target as State<*>
                val listState = argument as ListState
                val content = contentState.value as ListIntervalContent
                val keyIndexMap = KeyIndexMap(listState.scrollPosition.nearestRangeState.value as IntRange, content)
                ListItemProvider(listState, content, keyIndexMap)
            }
            // Kinds 7 to 10 delegate to player calls and return whatever those calls return.
            7 -> PlayerView.loadWithParameters(target as PlayerView, argument as PlayerParameters)
            8 -> PlayerView.loadWithQuery(target as PlayerView, argument as Map<String, String>)
            9 -> PlayerView.requestState(target as PlayerView, argument as PlayerView.PlayerStateCallback)
            10 -> PlayerController.attach(target as PlayerController, argument as PlayerView)
            11 -> {
                (target as EditText).removeTextChangedListener(argument as InputWatcher)
                Unit
            }
            // Kinds 12 and 13 substitute an empty string for a null link, so the callback never
            // receives null.
            12 -> {
                val link = (argument as ContentCatalogProgram).link
                (target as (Any?) -> Any?)(link ?: "")
                Unit
            }
            13 -> {
                val link = (argument as ContentCatalogPrograms).link
                (target as (Any?) -> Any?)(link ?: "")
                Unit
            }
            14 -> ItemContentFactory(target as StateHolder, emptyList<Any>(), argument as StateRegistry)
            // Kind 15 follows the same steps as kind 6 for a grid: it builds a key map over the
            // nearest range and wraps it in a GridItemProvider.
            15 -> {
                val contentState = target as State<*>
                val gridState = argument as GridState
                val content = contentState.value as GridIntervalContent
                val keyIndexMap = KeyIndexMap(
                    (gridState.scrollPosition.nearestRangeState as NearestRangeState).value as IntRange,
                    content,
                )
                GridItemProvider(gridState, content, keyIndexMap)
            }
            16 -> {
                val content = target as SearchCatalogContent
                val handler = argument as SearchResultHandler
                val link = content.link
                // Content without a link is ignored; the handler is called only for a non-null
                // link.
                if (link != null) {
                    handler.openContent(link)
                }
                Unit
            }
            17 -> {
                (target as (Any?) -> Any?)(Uri.parse((argument as ContentNews).url))
                Unit
            }
            18 -> {
                (target as (Any?) -> Any?)(Uri.parse((argument as FeedItem).url))
                Unit
            }
            // Kind 19 dispatches the bridge message with target as its string operand and returns
            // the call's result.
            19 -> BridgeMessage.dispatch(target as String, argument as BridgeMessage)
            20 -> {
                val newValue = target as TextValue
                val valueState = argument as MutableState<Any?>
                // Kind 20 writes only when the selection or the composition differs from the
                // stored value. A change confined to other fields, with equal selection and
                // composition, is not stored.
                if (!TextSpan.isSame(newValue.selection, (valueState.value as TextValue).selection) ||
                    newValue.composition != (valueState.value as TextValue).composition
                ) {
                    valueState.value = newValue
                }
                Unit
            }
            21 -> {
                // Kind 21 applies every transform in order to a builder seeded with the state's
                // text, stores the result back into the state and returns it. With no transforms,
                // the state's text is reused. If the state is null or the result is null, the
                // given text is returned instead.
                val state = target as AnnotatedTextState?
                var text = argument as StyledText?
                if (state != null) {
                    val transforms = state.transforms
                    val transformed = if (transforms.isEmpty()) {
                        state.text
                    } else {
                        val scope = TextBuilderScope(state.text)
                        for (index in 0 until transforms.size) {
                            (transforms[index] as (Any?) -> Any?)(scope)
                        }
                        scope.text
                    }
                    state.text = transformed
                    if (transformed != null) {
                        text = transformed
                    }
                }
                text
            }
            22 -> {
                val annotation = target as AnnotationRange
                val opener = argument as UriOpener
                val link = annotation.item as Link
                // Only UrlLink annotations open anything, via an ACTION_VIEW intent started from
                // the opener's context; other link types do nothing.
                if (link is UrlLink) {
                    // A link that cannot be opened is ignored
                    try {
                        val url = link.url
                        try {
                            opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // Converting the missing-activity error lets the single outer catch
                            // drop it together with any IllegalArgumentException raised while
                            // starting the activity.
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }
            23 -> {
                val controller = target as ScreenController
                val url = (argument as LinkEntry).url
                val navigator = controller.navigator
                val uri = Uri.parse(url)
                // Kind 23 parses the entry's url and passes it to the navigation helper with the
                // controller's navigator.
                NavigationUtils.openUri(navigator, uri)
                Unit
            }
            24 -> {
                (target as Ref.ObjectRef<Any?>).element = (argument as () -> Any?)()
                Unit
            }
            25 -> {
                // Kind 25 calls the supplier to get the coordinates, asks the position scope for
                // their position and rounds it to an integer offset.
                val packed = PackingUtils.roundOffset(
                    (target as PositionScope).positionOf((argument as () -> Any?)() as Coordinates)
                )
                IntOffsetValue(packed)
            }
            26 -> {
                val source = target as EventSource
                val event = argument as Event
                (source as EventSourceImpl).listener(event)
                Unit
            }
            27 -> {
                val context = target as Context
                val classification = argument as TextClassification
                val text = classification.text
                // The request code comes from the text's hash, or 0 for null text, so the
                // PendingIntent depends on the classified text.
                val activity = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    201326592,
                )
                // From API 34, the send carries options that allow a background activity start,
                // and a cancelled intent is logged. Below 34, a CanceledException propagates to
                // the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsApi34.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $activity error: $e")
                    }
                } else {
                    activity.send()
                }
                Unit
            }
            28 -> {
                val viewModel = target as DetailViewModel
                (argument as MutableState<Any?>).value = false
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
                Unit
            }
            else -> {
                // The magnifier center needs a drag in progress, non-empty text, a dragged handle,
                // a layout and the state's text. If any of these is missing, the result keeps its
                // initial value.
                val manager = target as SelectionManager
                val magnifierSize = ((argument as MutableState<*>).value as IntSizeValue).packed
                val dragPosition = manager.currentDragPosition()
                // Stays unspecified unless a magnifier center can be computed
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val dragOffset = dragPosition.packed
                    val text = manager.transformedText()
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as Handle?
                        if (handle != null) {
                            // The selection packs the start in the high 32 bits and the end in the
                            // low 32 bits. For example, (3 shl 32) or 7 yields 3 for the cursor or
                            // start handle and 7 for the end handle.
                            val rawOffset = when (handle) {
                                Handle.Cursor, Handle.SelectionStart -> manager.value().selection shr 32
                                Handle.SelectionEnd -> manager.value().selection and 0xffffffffL
                            }
                            val transformedOffset = rawOffset.toInt()
                            val state = manager.state
                            if (state != null) {
                                val layoutProxy = state.layoutProxy()
                                if (layoutProxy != null) {
                                    val currentState = manager.state
                                    if (currentState != null) {
                                        val fullText = currentState.delegate.text
                                        if (fullText != null) {
                                            // The offset is mapped into the transformed text and
                                            // clamped to its length, so lineForOffset always
                                            // receives an index inside the text.
                                            val offset = manager.offsetMapping
                                                .originalToTransformed(transformedOffset)
                                                .coerceIn(0, fullText.text.length)
                                            // The drag's x, in inner coordinates, is the high 32
                                            // bits of the packed offset read as float bits.
                                            val dragX = Float.fromBits((layoutProxy.toInnerOffset(dragOffset) shr 32).toInt())
                                            val layout = layoutProxy.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(offset)
                                            val lineLeft = layout.lineLeft(line)
                                            val lineRight = layout.lineRight(line)
                                            // The center follows the drag but is clamped to the
                                            // line, and min and max accept either order of the
                                            // bounds. For example, a drag at x 250 on a line
                                            // spanning 0 to 200 gives 200. With a magnifier 100
                                            // wide, the gap of 50 is not above 50, so that center
                                            // is kept.
                                            val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                            // Hidden when the drag is farther than half the magnifier width from the line
                                            if (IntSizeValue.isEqual(magnifierSize, 0L) ||
                                                !(abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val lineTop = paragraphs.lineTop(line)
                                                // The magnifier centers vertically on the line; for
                                                // example, top 40 and bottom 60 give 50.
                                                val centerY = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                                // Packs x into the high 32 bits and y into the low
                                                // 32 bits as raw float bits, the same layout the
                                                // drag x was read from.
                                                center = (centerX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedOffset(center)
            }
        }
    }
}
