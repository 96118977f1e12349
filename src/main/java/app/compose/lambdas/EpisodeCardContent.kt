/*
 * Packs two composable bodies into one Function2, with tag fixed by whichever public constructor
 * is used. Tag 0 draws an episode card from three handles: a header row with an optional image and
 * title, a list of the imageSource entries, and a clickable icon that runs viewModel. Each child
 * is placed by a constraint lambda (ReferenceConstraints, EpisodeConstraints,
 * ActionIconConstraints) that is kept between calls and rebuilt only when its inputs change. Tag 1
 * casts the stored fields back and passes them to z.g_2.b.
 */
package app.compose.lambdas

import app.constraints.ReferenceConstraints
import app.layout.LayoutHelpers
import app.model.view.ImageItem
import app.model.view.LiveTvItem
import app.theme.AppTypography
import app.theme.ThemeLocals
import app.ui.common.UiHelpers
import java.io.Serializable

/**
 * Fields are Any? because their meaning depends on tag: for tag 0 imageSource is the ArrayList
 * shown in the list and imageViewContainer is the item tested for ImageItem or LiveTvItem; for tag
 * 1 imageSource is a String.
 */
@Suppress("UNCHECKED_CAST")
class EpisodeCardContent private constructor(
    val tag: Int,
    val ctx: Any?,
    val onHelpersChanged: Any?,
    val imageSource: Serializable,
    val enabled: Boolean,
    val viewModel: Any?,
    val imageViewContainer: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(
        ctx: A1.r_2,
        onHelpersChanged: Function0<Unit>,
        imageSource: ArrayList<*>,
        enabled: Boolean,
        viewModel: Function0<Unit>,
        imageViewContainer: com.bumptech.glide.d_2
    ) : this(0, ctx, onHelpersChanged, imageSource, enabled, viewModel, imageViewContainer)

    /**
     * Sets tag 1; enabled comes first here and imageSource is a String, so the argument order
     * differs from the tag 0 constructor.
     */
    constructor(
        enabled: Boolean,
        ctx: w0.r_2,
        onHelpersChanged: z.w_2,
        viewModel: z.x_2,
        imageSource: String,
        imageViewContainer: q0.c_2,
        changed: Int
    ) : this(1, ctx, onHelpersChanged, imageSource, enabled, viewModel, imageViewContainer)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                val composer = p1 as i0.m
                val changed = (p2 as Number).toInt()
                val item = imageViewContainer as com.bumptech.glide.d_2
                val scope = ctx as A1.r_2
                // The body is skipped only when changed masked with 0xb equals 2 and r.A() holds.
                // For changed = 2: 2 and 0xb = 2, xor 2 = 0, so r.A() decides; for changed = 3 the
                // mask gives 3, xor 2 = 1, so the card is composed.
                if (((changed and 0xb) xor 2) == 0 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // Read before any child is built, so the check at the end can tell whether
                    // building the card changed scope.b.
                    val helpersHashCode = scope.b
                    scope.e()
                    val r = composer as i0.r_2
                    r.X(834553452)
                    val references = scope.c().b as A1.r_2
                    // Three successive references.b() calls give the header, list and icon
                    // handles, which the constraint lambdas below link to each other.
                    val headerRef = references.b()
                    val listRef = references.b()
                    val iconRef = references.b()
                    // Margins are looked up by resource id: iconMargin feeds ActionIconConstraints
                    // and listMargin feeds EpisodeConstraints.
                    val iconMargin = app.ui.common.F_2.q(r, 2131101546)
                    val listMargin = app.ui.common.F_2.q(r, 2131101003)
                    r.X(26929797)
                    val listRefChanged = r.f(listRef)
                    var headerConstraints = r.L()
                    val empty = i0.l.a
                    // The value from r.L() is reused unless r.f reports listRef changed or the
                    // value is the i0.l.a marker; in that case a new ReferenceConstraints is
                    // stored with r.i0.
                    if (listRefChanged || headerConstraints === empty) {
                        headerConstraints = ReferenceConstraints(listRef, 1)
                        r.i0(headerConstraints)
                    }
                    r.p(false)
                    val modifier = w0.o_2.a
                    val headerModifier = A1.r_2.a(modifier, headerRef, headerConstraints as Function1<Any?, Unit>)
                    val verticalAlignment = w0.c_2.k
                    val rowPolicy = I.x0_2.a(I.h_2.a, verticalAlignment, r, 48)
                    val compositeKeyHash = java.lang.Long.hashCode(r.T)
                    val localMap = r.l()
                    val rowModifier = w0.a_2.c(r, headerModifier)
                    val nodeFactory = W0.g_2.b
                    r.b0()
                    // r.S chooses between making the row node with nodeFactory and calling r.l0();
                    // the i0.s_2 calls that follow pass rowPolicy, localMap, compositeKeyHash and
                    // rowModifier, each with its own W0.g_2 key.
                    if (r.S) {
                        r.k(nodeFactory)
                    } else {
                        r.l0()
                    }
                    i0.s_2.E(W0.g_2.g, r, rowPolicy)
                    i0.s_2.E(W0.g_2.f, r, localMap)
                    i0.s_2.w(r, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(r, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, r, rowModifier)
                    r.X(1028640206)
                    // Items that are not ImageItem get no image, but the 8f spacer below is
                    // emitted either way.
                    if (item is ImageItem) {
                        UiHelpers.imageBlock(null, item.imageUrl, r, 0, 5)
                    }
                    r.p(false)
                    I.b_2.h(r, I.D0_2.o(I.D0_2.b, 8f))
                    r.X(1028651210)
                    if (item is LiveTvItem) {
                        UiHelpers.titleText(
                            I.D0_2.s(modifier, 3),
                            item.title,
                            (r.j(ThemeLocals.typography) as AppTypography).subtitle,
                            2,
                            r,
                            3078,
                            0
                        )
                    }
                    r.p(false)
                    r.p(true)
                    r.X(26971464)
                    // Using `or` rather than `||` runs all three checks on every pass instead of
                    // stopping at the first true one.
                    val listInputsChanged = r.f(headerRef) or r.c(listMargin) or r.f(iconRef)
                    var listConstraints = r.L()
                    if (listInputsChanged || listConstraints === empty) {
                        listConstraints = EpisodeConstraints(headerRef, listMargin, iconRef)
                        r.i0(listConstraints)
                    }
                    r.p(false)
                    LayoutHelpers.itemList(
                        A1.r_2.a(modifier, listRef, listConstraints as Function1<Any?, Unit>),
                        imageSource as ArrayList<*>,
                        r,
                        0
                    )
                    r.X(26988638)
                    val marginChanged = r.c(iconMargin) or r.f(listRef)
                    val isEnabled = enabled
                    // enabled is also a key, so toggling it rebuilds ActionIconConstraints even
                    // when iconMargin and listRef are unchanged.
                    val iconInputsChanged = marginChanged or r.g(isEnabled)
                    var iconConstraints = r.L()
                    if (iconInputsChanged || iconConstraints === empty) {
                        iconConstraints = ActionIconConstraints(iconMargin, listRef, isEnabled)
                        r.i0(iconConstraints)
                    }
                    r.p(false)
                    val iconModifier = C.A_2.k(
                        A1.r_2.a(modifier, iconRef, iconConstraints as Function1<Any?, Unit>),
                        false,
                        null,
                        viewModel as Function0<Unit>,
                        15
                    )
                    C.A_2.d(app.ui.common.M_2.h0(2131165495, r, 6), bd.H_2.E(r, 2131951643), iconModifier, r, 0, 120)
                    r.p(false)
                    // The helpers changed while composing, so the owner is told about it
                    if (scope.b != helpersHashCode) {
                        (onHelpersChanged as Function0<Unit>).invoke()
                    }
                }
            }

            else -> {
                val composer = p1 as i0.m
                (p2 as Number).toInt()
                val modifier = ctx as w0.r_2
                val first = onHelpersChanged as z.w_2
                val second = viewModel as z.x_2
                val text = imageSource as String
                val content = imageViewContainer as q0.c_2
                // The flags passed on come from i0.s_2.H(200113), not from the caller's p2.
                val flags = i0.s_2.H(200113)
                z.g_2.b(enabled, modifier, first, second, text, content, composer, flags)
            }
        }
        return Unit
    }
}
