/*
 * Draws one of four composable bodies picked by kind, each called with a composer and an integer
 * of change bits. Kinds 0 and 1 take three references from the constraint scope in state and place
 * a header, a middle box with a background colour holding a picker, and a bottom list that shows
 * listState's value. Kind 2 takes four references and places a title, an embedded view, a button
 * and a clickable text. Any other kind wraps item's content in a box whose layer follows an alpha
 * animation driven by a transition. Kinds 0 to 2 call onChanged when the scope's b after drawing
 * differs from its value before. Callbacks and constraint objects are built only when their inputs
 * report a change or the value read back is the sentinel i0.l.a; otherwise the value read back is
 * used.
 */
package ui.components

import A.j0_2
import A.o0_2
import A1.r_2
import D0.A_2
import I.D0_2
import I.p_2
import X0.M_2
import android.content.Context
import callbacks.StateCallback
import common.Dimensions
import common.Pickers
import common.Strings
import common.UiKit
import composeutil.GroupHelpers
import constraints.RefConstraints
import editor.EditorActions
import editor.EditorModel
import editor.OffsetConstraints
import editor.RefOffsetConstraints
import entries.EntriesState
import app.ui.compose3.W3_2
import i0.Y_2
import i0.b1_2
import i0.m
import i0.s_2
import items.ItemsState
import kotlin.jvm.internal.Lambda
import layouts.EntryConstraintAligner
import texts.Texts
import theme.AppTypography
import theme.ThemeLocals
import views.ViewFactory
import x.O_2

/**
 * The four fields are typed Any? and cast per branch, so their meaning depends on kind. For kinds
 * 0 to 2, state is the constraint scope and onChanged a callback. For the last branch, state is a
 * transition, onChanged an animation spec, item the target state and itemsState the content. A
 * kind paired with the wrong payload throws ClassCastException.
 */
class ContentSlotRenderer(
    val state: Any?,
    val onChanged: Any?,
    val item: Any?,
    val itemsState: Any?,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Every branch returns Unit; the result is the side effects on the composer.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as m
                val changed = (changedArg as Number).toInt()
                val listState = itemsState as Y_2
                val scope = state as r_2
                val screen = item as ItemsState
                // Nothing changed and the composer may skip this group
                if (((changed and 0xb) xor 2) == 0 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    // b is captured before e() runs so the check at the end can compare against
                    // the value from the start of this pass.
                    val previousHelpersHash = scope.b
                    scope.e()
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(196271535)
                    val refs = scope.c().b as r_2
                    // The three b() calls are assigned in order to header, middle and bottom;
                    // reordering them changes which element each constraint block is attached to.
                    val headerRef = refs.b()
                    val middleRef = refs.b()
                    val bottomRef = refs.b()
                    composerImpl.X(283428445)
                    // HEADER takes no inputs, so there is no change check: it is stored only when
                    // the read value is the sentinel, and the value read back is used on later
                    // passes.
                    var headerConstraints = composerImpl.L()
                    val empty = i0.l.a
                    if (headerConstraints === empty) {
                        headerConstraints = ConstraintAligner.HEADER
                        composerImpl.i0(headerConstraints)
                    }
                    val header = headerConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val modifierCompanion = w0.o_2.a
                    val headerModifier = r_2.a(modifierCompanion, headerRef, header)
                    val title = screen.header.title
                    // A fixed icon resource; kind 1 reads the icon from the entry header instead.
                    val icon: Int? = 2131165464
                    composerImpl.X(283437058)
                    // The click action captures screen, so it is rebuilt when h(screen) reports a
                    // change as well as on the sentinel; ValueProvider kind 0 forwards to the
                    // ItemsState header's onIconClick.
                    val screenChanged = composerImpl.h(screen)
                    var iconClick = composerImpl.L()
                    if (screenChanged || iconClick === empty) {
                        iconClick = ValueProvider(screen, 0)
                        composerImpl.i0(iconClick)
                    }
                    val onIconClick = iconClick as Function0<Unit>
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.y(headerModifier, title, icon, onIconClick, composerImpl, 0, 0)
                    // The same background chain, with its colour from UiKit.color, is built in
                    // kind 1.
                    val background = C.A_2.g(D0_2.s(modifierCompanion, 3), UiKit.color(composerImpl, 2131034146), A_2.b)
                    composerImpl.X(283444986)
                    // The middle box is constrained by the header and bottom references, so a
                    // change to either rebuilds its constraints; the non-short-circuit or runs
                    // both f checks on every pass.
                    val refsChanged = composerImpl.f(headerRef) or composerImpl.f(bottomRef)
                    var middleConstraints = composerImpl.L()
                    if (refsChanged || middleConstraints === empty) {
                        // The third argument selects the RefConstraints variant: 2 here, 3 in kind
                        // 1.
                        middleConstraints = RefConstraints(headerRef, bottomRef, 2)
                        composerImpl.i0(middleConstraints)
                    }
                    val middle = middleConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val middleModifier = I.b_2.B(
                        r_2.a(background, middleRef, middle), 0.0f,
                        Dimensions.dimension(composerImpl, 2131101318), 0.0f, 0.0f, 13
                    )
                    // measurePolicy, keyHash, localMap and materialized are all computed before
                    // b0(). The S flag then picks k(nodeFactory) or l0(), and only after that do
                    // the s_2 calls write the measure policy, local map, key hash and modifier.
                    // Kind 1 and the final branch repeat this sequence step for step.
                    val measurePolicy = p_2.d(w0.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = w0.a_2.c(composerImpl, middleModifier)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    s_2.E(W0.g_2.g, composerImpl, measurePolicy)
                    s_2.E(W0.g_2.f, composerImpl, localMap)
                    s_2.w(composerImpl, keyHash, W0.g_2.j)
                    s_2.A(composerImpl, W0.g_2.k)
                    s_2.E(W0.g_2.d, composerImpl, materialized)
                    composerImpl.X(-2053813007)
                    // Unlike the icon action there is no change check here, so the first
                    // StateCallback built around listState is the one used afterwards; variant 1
                    // is used for items, 2 for entries.
                    var pickCallback = composerImpl.L()
                    if (pickCallback === empty) {
                        pickCallback = StateCallback(listState, 1)
                        composerImpl.i0(pickCallback)
                    }
                    val onPick = pickCallback as Function1<Any?, Unit>
                    composerImpl.p(false)
                    Pickers.picker(null, onPick, composerImpl, 48)
                    // The result of endAndRemember is tested against the sentinel like the L()
                    // reads, and BOTTOM is stored only in that case.
                    var bottomConstraints = GroupHelpers.endAndRemember(283467459, composerImpl, true)
                    if (bottomConstraints === empty) {
                        bottomConstraints = ConstraintAligner.BOTTOM
                        composerImpl.i0(bottomConstraints)
                    }
                    val bottom = bottomConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    // listState.value is cast to List<*>, so any other value throws here; the
                    // bottom list also receives screen.content.
                    com.bumptech.glide.d_2.c(r_2.a(modifierCompanion, bottomRef, bottom), screen.content, listState.value as List<*>, composerImpl, 0)
                    // All three references are passed to d together, after every child has been
                    // emitted.
                    scope.d(arrayOf(headerRef, middleRef, bottomRef), A1.g_2.c)
                    composerImpl.p(false)
                    // onChanged is cast to Function0 only when the value differs, so a
                    // non-function payload fails only on that path.
                    if (scope.b != previousHelpersHash) {
                        (onChanged as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            // Mirrors kind 0 for EntriesState, with EntryConstraintAligner shapes, the icon from
            // the header data, ValueProvider kind 4, RefConstraints variant 3, StateCallback
            // variant 2, UiKit.chooser in place of the picker and a different bottom list
            // renderer.
            1 -> {
                val composer = composerArg as m
                val changed = (changedArg as Number).toInt()
                val listState = itemsState as Y_2
                val scope = state as r_2
                val screen = item as EntriesState
                // Nothing changed and the composer may skip this group
                if (((changed and 0xb) xor 2) == 0 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    val previousHelpersHash = scope.b
                    scope.e()
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(-310517536)
                    val refs = scope.c().b as r_2
                    val headerRef = refs.b()
                    val middleRef = refs.b()
                    val bottomRef = refs.b()
                    composerImpl.X(1929648445)
                    var headerConstraints = composerImpl.L()
                    val empty = i0.l.a
                    if (headerConstraints === empty) {
                        headerConstraints = EntryConstraintAligner.HEADER
                        composerImpl.i0(headerConstraints)
                    }
                    val header = headerConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val modifierCompanion = w0.o_2.a
                    val headerModifier = r_2.a(modifierCompanion, headerRef, header)
                    val headerData = screen.header
                    val title = headerData.title
                    val icon = headerData.icon
                    composerImpl.X(1929656993)
                    val screenChanged = composerImpl.h(screen)
                    var iconClick = composerImpl.L()
                    if (screenChanged || iconClick === empty) {
                        // Kind 4 forwards to the EntriesState header's onIconClick.
                        iconClick = ValueProvider(screen, 4)
                        composerImpl.i0(iconClick)
                    }
                    val onIconClick = iconClick as Function0<Unit>
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.y(headerModifier, title, icon, onIconClick, composerImpl, 0, 0)
                    val background = C.A_2.g(D0_2.s(modifierCompanion, 3), UiKit.color(composerImpl, 2131034146), A_2.b)
                    composerImpl.X(1929664890)
                    val refsChanged = composerImpl.f(headerRef) or composerImpl.f(bottomRef)
                    var middleConstraints = composerImpl.L()
                    if (refsChanged || middleConstraints === empty) {
                        middleConstraints = RefConstraints(headerRef, bottomRef, 3)
                        composerImpl.i0(middleConstraints)
                    }
                    val middle = middleConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val middleModifier = I.b_2.B(
                        r_2.a(background, middleRef, middle), 0.0f,
                        Dimensions.dimension(composerImpl, 2131101340), 0.0f, 0.0f, 13
                    )
                    val measurePolicy = p_2.d(w0.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = w0.a_2.c(composerImpl, middleModifier)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    s_2.E(W0.g_2.g, composerImpl, measurePolicy)
                    s_2.E(W0.g_2.f, composerImpl, localMap)
                    s_2.w(composerImpl, keyHash, W0.g_2.j)
                    s_2.A(composerImpl, W0.g_2.k)
                    s_2.E(W0.g_2.d, composerImpl, materialized)
                    composerImpl.X(-42353348)
                    var pickCallback = composerImpl.L()
                    if (pickCallback === empty) {
                        pickCallback = StateCallback(listState, 2)
                        composerImpl.i0(pickCallback)
                    }
                    val onPick = pickCallback as Function1<Any?, Unit>
                    composerImpl.p(false)
                    UiKit.chooser(null, onPick, composerImpl, 48)
                    var bottomConstraints = GroupHelpers.endAndRemember(1929686147, composerImpl, true)
                    if (bottomConstraints === empty) {
                        bottomConstraints = EntryConstraintAligner.BOTTOM
                        composerImpl.i0(bottomConstraints)
                    }
                    val bottom = bottomConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    // Same cast of listState.value as in kind 0; a non-list value throws
                    // ClassCastException.
                    android.support.v4.media.session.b_2.b(r_2.a(modifierCompanion, bottomRef, bottom), screen.content, listState.value as List<*>, composerImpl, 0)
                    scope.d(arrayOf(headerRef, middleRef, bottomRef), A1.g_2.c)
                    composerImpl.p(false)
                    if (scope.b != previousHelpersHash) {
                        (onChanged as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            // The title is placed by OffsetConstraints from titleMargin, the view by
            // RefOffsetConstraints from titleRef and gap, the button by RefOffsetConstraints from
            // linkRef and gap, and the link by OffsetConstraints from linkMargin. Unlike kinds 0
            // and 1, no node is emitted directly here; every child is drawn through a helper call.
            2 -> {
                val composer = composerArg as m
                val changed = (changedArg as Number).toInt()
                val scope = state as r_2
                val model = item as EditorModel
                // Nothing changed and the composer may skip this group
                if (((changed and 0xb) xor 2) == 0 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    val previousHelpersHash = scope.b
                    scope.e()
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(-730094860)
                    val refs = scope.c().b as r_2
                    // Four b() calls in order give the title, view, button and link references.
                    val titleRef = refs.b()
                    val viewRef = refs.b()
                    val buttonRef = refs.b()
                    val linkRef = refs.b()
                    // These dimensions are read on every pass; the c() checks below compare
                    // titleMargin, linkMargin and gap so their constraint objects follow a changed
                    // value.
                    val horizontalPadding = Dimensions.dimension(composerImpl, 2131099863)
                    val titleMargin = Dimensions.dimension(composerImpl, 2131099866)
                    val linkMargin = Dimensions.dimension(composerImpl, 2131099860)
                    val gap = Dimensions.dimension(composerImpl, 2131099861)
                    val modifierCompanion = w0.o_2.a
                    val titleModifier = I.b_2.z(modifierCompanion, horizontalPadding, 0.0f, 2)
                    composerImpl.X(-1963197826)
                    val titleMarginChanged = composerImpl.c(titleMargin)
                    var titleConstraints = composerImpl.L()
                    val empty = i0.l.a
                    if (titleMarginChanged || titleConstraints === empty) {
                        // Variant 0 of OffsetConstraints is used for the title and variant 1 for
                        // the link.
                        titleConstraints = OffsetConstraints(titleMargin, 0)
                        composerImpl.i0(titleConstraints)
                    }
                    val titleLinks = titleConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val titleConstrained = r_2.a(titleModifier, titleRef, titleLinks)
                    // The title string comes from the Context returned by j(M_2.b); if that lookup
                    // yields anything else, the cast throws.
                    val titleText: String = (composerImpl.j(M_2.b) as Context).getString(2131951767)
                    val typography = ThemeLocals.LocalTypography
                    Texts.text(titleConstrained, titleText, (composerImpl.j(typography) as AppTypography).body, null, 0, 0, composerImpl, 0, 56)
                    // The view starts from D0_2.a rather than modifierCompanion, which the title
                    // and link use.
                    val viewModifier = I.b_2.z(D0_2.a, horizontalPadding, 0.0f, 2)
                    composerImpl.X(-1963181532)
                    // The view's constraints depend on titleRef and gap, so a change to either
                    // rebuilds them.
                    val viewInputsChanged = composerImpl.f(titleRef) or composerImpl.c(gap)
                    var viewConstraints = composerImpl.L()
                    if (viewInputsChanged || viewConstraints === empty) {
                        viewConstraints = RefOffsetConstraints(titleRef, gap, 0)
                        composerImpl.i0(viewConstraints)
                    }
                    val viewLinks = viewConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val viewConstrained = r_2.a(viewModifier, viewRef, viewLinks)
                    composerImpl.X(-1963175107)
                    val modelChanged = composerImpl.h(model)
                    var viewFactory = composerImpl.L()
                    if (modelChanged || viewFactory === empty) {
                        // The factory captures model, so a changed model yields a new ViewFactory;
                        // 11 selects its variant.
                        viewFactory = ViewFactory(model, 11)
                        composerImpl.i0(viewFactory)
                    }
                    val factory = viewFactory as Function1<Any?, Any?>
                    // The update callback has no change check and captures itemsState, which must
                    // be a Y_2 in this kind even though the field has no other use here.
                    var viewUpdate = GroupHelpers.endAndRemember(-1963161348, composerImpl, false)
                    if (viewUpdate === empty) {
                        viewUpdate = StateCallback(itemsState as Y_2, 3)
                        composerImpl.i0(viewUpdate)
                    }
                    val update = viewUpdate as Function1<Any?, Unit>
                    composerImpl.p(false)
                    x1.k_2.b(factory, viewConstrained, update, composerImpl, 384, 0)
                    val buttonModifier = I.b_2.z(modifierCompanion, Dimensions.dimension(composerImpl, 2131099878), 0.0f, 2)
                    composerImpl.X(-1963152407)
                    // The button is constrained against linkRef before the link is emitted; this
                    // relies on all four references having been taken at the top.
                    val buttonInputsChanged = composerImpl.f(linkRef) or composerImpl.c(gap)
                    var buttonConstraints = composerImpl.L()
                    if (buttonInputsChanged || buttonConstraints === empty) {
                        buttonConstraints = RefOffsetConstraints(linkRef, gap, 1)
                        composerImpl.i0(buttonConstraints)
                    }
                    val buttonLinks = buttonConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val buttonConstrained = r_2.a(buttonModifier, buttonRef, buttonLinks)
                    val buttonText = Strings.string(composerImpl, 2131951769)
                    composerImpl.X(-1963142870)
                    val modelChangedForButton = composerImpl.h(model)
                    var buttonClick = composerImpl.L()
                    if (modelChangedForButton || buttonClick === empty) {
                        // EditorActions variant 0 serves the button and variant 1 the link; both
                        // capture model and are rebuilt when h(model) reports a change.
                        buttonClick = EditorActions(model, 0)
                        composerImpl.i0(buttonClick)
                    }
                    val onButtonClick = buttonClick as Function0<Unit>
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.c(buttonConstrained, false, buttonText, false, onButtonClick, composerImpl, 3072, 2)
                    composerImpl.X(-1963138297)
                    val linkMarginChanged = composerImpl.c(linkMargin)
                    var linkConstraints = composerImpl.L()
                    if (linkMarginChanged || linkConstraints === empty) {
                        linkConstraints = OffsetConstraints(linkMargin, 1)
                        composerImpl.i0(linkConstraints)
                    }
                    val linkLinks = linkConstraints as Function1<A1.j_2, Unit>
                    composerImpl.p(false)
                    val linkConstrained = r_2.a(modifierCompanion, linkRef, linkLinks)
                    composerImpl.X(-1963132035)
                    val modelChangedForLink = composerImpl.h(model)
                    var linkClick = composerImpl.L()
                    if (modelChangedForLink || linkClick === empty) {
                        linkClick = EditorActions(model, 1)
                        composerImpl.i0(linkClick)
                    }
                    val onLinkClick = linkClick as Function0<Unit>
                    composerImpl.p(false)
                    // The link text becomes clickable through C.A_2.k wrapping onLinkClick, and is
                    // drawn with the same body typography as the title.
                    Texts.alignedText(
                        C.A_2.k(linkConstrained, false, null, onLinkClick, 15), Strings.string(composerImpl, 2131951766),
                        (composerImpl.j(typography) as AppTypography).body, null, 0, s1.l.b, composerImpl, 196608, 24
                    )
                    composerImpl.p(false)
                    // Same before-and-after comparison of scope.b as in kinds 0 and 1.
                    if (scope.b != previousHelpersHash) {
                        (onChanged as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerArg as m
                val changed = (changedArg as Number).toInt()
                val defaultChanged: Int? = 0
                // parametersChanged is false only when the low two bits of changed equal 2:
                // changed 2 or 6 gives false, while 0, 1 or 3 gives true. flags keeps bit 0 alone,
                // and O decides from both whether to draw or fall through to R().
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as i0.r_2
                if (composerImpl.O(flags, parametersChanged)) {
                    val transition = state as j0_2
                    // Here onChanged is cast to A.A_2 and wrapped as a spec source; its h result
                    // chooses the animation spec for the current segment.
                    val specProvider = W3_2(onChanged as A.A_2, 1)
                    val converter = A.e_2.j
                    // When g() is false, the current state is cached and re-read only when
                    // f(transition) reports a change or on the sentinel; when it is true, the
                    // state is read straight from c() on every pass.
                    val seeking = transition.g()
                    val empty = i0.l.a
                    var currentState: Any?
                    if (!seeking) {
                        composerImpl.X(1666573488)
                        val transitionChanged = composerImpl.f(transition)
                        currentState = composerImpl.L()
                        if (transitionChanged || currentState === empty) {
                            // Read the current state without recording snapshot reads
                            val snapshot = u0.q_2.e()
                            val readObserver = if (snapshot != null) snapshot.e() else null
                            // previous is handed back to k in finally, together with the snapshot
                            // and observer, so that call runs even when transition.c() throws.
                            val previous = u0.q_2.h(snapshot)
                            try {
                                currentState = transition.c()
                            } finally {
                                u0.q_2.k(snapshot, previous, readObserver)
                            }
                            composerImpl.i0(currentState)
                        }
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(1666827533)
                        composerImpl.p(false)
                        currentState = transition.c()
                    }
                    composerImpl.X(1378811975)
                    val target = item
                    // Starting alpha is 1 when the transition's current state equals item, else 0:
                    // with current A, item A gives 1.0f and item B gives 0.0f.
                    val isCurrent = currentState == target
                    val hiddenAlpha = 0.0f
                    val initialValue = if (isCurrent) 1.0f else 0.0f
                    composerImpl.p(false)
                    val initialAlpha: Float? = initialValue
                    val targetChanged = composerImpl.f(transition)
                    var targetHolder = composerImpl.L()
                    if (targetChanged || targetHolder === empty) {
                        // The holder is built when f(transition) reports a change or on the
                        // sentinel, while its value is read on every pass.
                        targetHolder = s_2.q(z.k_2(transition, 0))
                        composerImpl.i0(targetHolder)
                    }
                    val targetState = (targetHolder as b1_2).value
                    composerImpl.X(1378811975)
                    // Target alpha applies the same rule against the target state; for example,
                    // with current A and target B, item A goes from 1 to 0 and item B from 0 to 1.
                    val targetValue = if (targetState == target) 1.0f else hiddenAlpha
                    composerImpl.p(false)
                    val targetAlpha: Float? = targetValue
                    val segmentChanged = composerImpl.f(transition)
                    var segmentHolder = composerImpl.L()
                    if (segmentChanged || segmentHolder === empty) {
                        // The second holder's value feeds specProvider.h, which supplies the spec
                        // passed to o0_2.c together with both alphas and the converter.
                        segmentHolder = s_2.q(z.k_2(transition, 1))
                        composerImpl.i0(segmentHolder)
                    }
                    val animation = o0_2.c(
                        transition, initialAlpha, targetAlpha,
                        specProvider.h((segmentHolder as b1_2).value, composerImpl, defaultChanged) as A.A_2,
                        converter, composerImpl, 0
                    )
                    val animationChanged = composerImpl.f(animation)
                    var layerBlock = composerImpl.L()
                    // The layer block captures animation, so it is rebuilt when f(animation)
                    // reports a change; A_2.n turns it into the box's modifier.
                    if (animationChanged || layerBlock === empty) {
                        layerBlock = O_2(animation, 6)
                        composerImpl.i0(layerBlock)
                    }
                    val layerModifier = A_2.n(layerBlock as Function1<Any?, Unit>)
                    // itemsState is the content for this kind; it is called with item as its
                    // argument inside the emitted box.
                    val content = itemsState as q0.c_2
                    val measurePolicy = p_2.d(w0.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = w0.a_2.c(composerImpl, layerModifier)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    s_2.E(W0.g_2.g, composerImpl, measurePolicy)
                    s_2.E(W0.g_2.f, composerImpl, localMap)
                    s_2.w(composerImpl, keyHash, W0.g_2.j)
                    s_2.A(composerImpl, W0.g_2.k)
                    s_2.E(W0.g_2.d, composerImpl, materialized)
                    content.h(target, composerImpl, defaultChanged)
                    // This branch closes with p(true), unlike the p(false) calls that follow the
                    // cached reads.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
