/*
 * Draws the composable content of each SettingsContentLambda kind it handles, chosen by index,
 * with captured cast to that kind's own object. Kind 0 is a message row with an optional action.
 * Kinds 1, 2, 3 and every other index draw a fragment's full screen after colouring its status
 * bar. Kinds 4 and 6 draw a titled column of radio options plus a tracking effect. Kinds 7, 8 and
 * 9 draw a label, the error strip and a heart icon. Every branch reads o1 as the composer and o2
 * as a Number of flags, and returns Unit.
 */
package app.navigation2

import I.D0_2
import I.x0_2
import app.article.SwitchedSupplier
import app.articledetails.ArticleSlideDetailsScreenContent
import app.selrodor.SelroDorScreenContent
import app.compose.helpers.ComposeHelpers
import app.di.executors2.AppUtils
import app.fonts.FontLoader
import app.onboarding.PlatformScreenContent
import app.theme.ThemeColors
import app.theme.ThemeColorsProvider
import app.tvgrid.viewitem.ErrorItem
import app.ui.compose2.ComposeScreens
import chatroom.ChatRoomPresenter
import chatroom.ChatRoomTrackingEffect
import chatroomui.ChatRoomUiModel
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.component.compose.RadioButtonWithSubtitleData
import com.ldf.tele7.ui.feature.articleslidedetails.ArticleSlideDetailsFragment
import com.ldf.tele7.ui.feature.settings.channelfavourite.ChannelFavouriteFragment
import com.ldf.tele7.ui.feature.settings.selrodor.SelroDorFragment
import com.ldf.tele7.ui.feature.settings.platform.PlatformFragment
import detail.DetailProgram
import detail.DetailProgramBroadcast
import app.ui.compose3.D2_2
import app.ui.compose3.X0_2
import i0.b1_2
import kotlinx.coroutines.CoroutineScope
import onboarding3.ChannelFavouriteSearchUiModel
import resources.ResourcesProvider
import resources.ResourcesProviderImpl
import startingpointui.StartingPointUiModel
import ui.components.ChannelFavouriteScreenContent
import ui.startingpoint.StartingPointTrackingEffect
import ui.startingpoint.StartingPointViewModel

/**
 * SettingsContentLambda's kinds other than 5 (the screens' composable contents), unchanged; out of
 * the build until the screens they draw are in.
 */
internal fun SettingsContentLambda.invokeOtherKinds(o1: Any?, o2: Any?): Any? {
        // An index with no branch of its own, 5 included, reaches the else branch and needs
        // captured to be an ArticleSlideDetailsFragment. A captured of the wrong type throws
        // ClassCastException.
        when (index) {
            0 -> {
                val composer = o1 as i0.m
                // Only the low two bits of the flags are tested. With flags 6 (binary 110), 6 and
                // 3 gives 2, so when A() is true R() is called and nothing is drawn. With flags 7,
                // 7 and 3 gives 3, so the row is always drawn. Every branch uses this same test.
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val modifier = w0.o_2.a
                    val sizedModifier = D0_2.r(modifier, 3)
                    // The same dimension id feeds the first and third padding arguments of I.b_2.A
                    // below, and a second id, 2131101454, feeds the second and fourth.
                    val startPadding = app.ui.common.F_2.q(composer, 2131101453)
                    val endPadding = app.ui.common.F_2.q(composer, 2131101453)
                    val paddedModifier = I.b_2.A(sizedModifier, startPadding, app.ui.common.F_2.q(composer, 2131101454), endPadding, app.ui.common.F_2.q(composer, 2131101454))
                    // Here captured must be a D2_2. Its a.a is the message, and its nullable a.b
                    // is the action label read at 172.
                    val snackbarData = captured as D2_2
                    val rowPolicy = x0_2.a(I.h_2.a, w0.c_2.j, composer, 0)
                    val composerImpl = composer as i0.r_2
                    // The node is built in this order: b0(), then k(nodeFactory) when S is true or
                    // l0() otherwise, then the five i0.s_2 calls setting the row policy, the local
                    // map, the hash and the modifier. The row closes with p(true) at 189. Kinds 4,
                    // 6 and 8 repeat the same sequence.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val rowModifier = w0.a_2.c(composer, paddedModifier)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, rowPolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, rowModifier)
                    if (!(1.0f > 0.0)) {
                        J.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = I.k0_2(1.0f, true)
                    val message = snackbarData.a.a
                    val localColors = ThemeColorsProvider.LocalThemeColors
                    // The message is tinted brandOnAccent, read from LocalThemeColors through j().
                    // It gets the 1.0f weight built just above.
                    AppUtils.BodyText(weight, message, (composerImpl.j(localColors) as ThemeColors).brandOnAccent, null, 0, null, composer, 0, 56)
                    val actionLabel = snackbarData.a.b
                    // This X(...) is matched by the p(false) at 188, and the inner X(1110437948)
                    // by the p(false) at 185. Adding or removing a call here must keep every pair
                    // intact.
                    composerImpl.X(2127140603)
                    // With a null label, no action and no click handler are created at all.
                    if (actionLabel != null) {
                        val actionModifier = I.b_2.B(modifier, app.ui.common.F_2.q(composer, 2131101451), 0.0f, 0.0f, 0.0f, 14)
                        val actionColor = (composerImpl.j(localColors) as ThemeColors).brandOnAccent
                        composerImpl.X(1110437948)
                        val changed = composerImpl.f(snackbarData)
                        var onAction = composerImpl.L()
                        // A new SwitchedSupplier(snackbarData, 9) is built and passed to i0() only
                        // when f(snackbarData) reports true or the stored value is i0.l.a.
                        // Otherwise the object read by L() is reused.
                        if (changed || onAction === i0.l.a) {
                            onAction = SwitchedSupplier(snackbarData, 9)
                            composerImpl.i0(onAction)
                        }
                        // The stored value is cast without a check. It must be the () -> Unit
                        // built at 181.
                        val clickAction = onAction as () -> Unit
                        composerImpl.p(false)
                        android.support.v4.media.session.b_2.p(actionModifier, actionLabel, actionColor, null, clickAction, composer, 0, 8)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // A null activity only skips the status bar colour; the screen content at 202
                    // is still drawn. Kinds 2 and 3 do the same with their own fragment and
                    // content.
                    val activity = (captured as ChannelFavouriteFragment).activity
                    if (activity != null) {
                        ComposeScreens.setStatusBarColorRes(activity, R.color.dynamicColor_stb)
                    }
                    com.bumptech.glide.d_2.b(ChannelFavouriteScreenContent.content, composer, 6)
                }
                return Unit
            }
            2 -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val activity = (captured as SelroDorFragment).activity
                    if (activity != null) {
                        ComposeScreens.setStatusBarColorRes(activity, R.color.dynamicColor_stb)
                    }
                    com.bumptech.glide.d_2.b(SelroDorScreenContent.content, composer, 6)
                }
                return Unit
            }
            3 -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val activity = (captured as PlatformFragment).activity
                    if (activity != null) {
                        ComposeScreens.setStatusBarColorRes(activity, R.color.dynamicColor_stb)
                    }
                    com.bumptech.glide.d_2.b(PlatformScreenContent.content, composer, 6)
                }
                return Unit
            }
            4 -> {
                val composer = o1 as i0.m
                val changedFlags = (o2 as Number).toInt()
                // The view model is cast before the flags test, so a captured of the wrong type
                // throws even on the R() path.
                val viewModel = captured as StartingPointViewModel
                if ((changedFlags and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val fillMaxSize = D0_2.c
                    val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composer, 0)
                    val composerImpl = composer as i0.r_2
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val columnModifier = w0.a_2.c(composer, fillMaxSize)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, columnPolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, columnModifier)
                    val fillMaxWidth = D0_2.a
                    val topBarModifier = D0_2.r(fillMaxWidth, 3)
                    // The top bar title comes from the string id 2131951709. Kind 6 uses its own
                    // id at 329.
                    val title = app.ui.common.H_2.E(composer, 2131951709)
                    composerImpl.X(-452787312)
                    val backChanged = composerImpl.h(viewModel)
                    var onBack = composerImpl.L()
                    val empty = i0.l.a
                    // A new viewModel::onNavigationBack reference is stored only when h(viewModel)
                    // is true or nothing usable was stored. A new view model therefore gets a back
                    // handler bound to itself.
                    if (backChanged || onBack === empty) {
                        onBack = viewModel::onNavigationBack
                        composerImpl.i0(onBack)
                    }
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.y(topBarModifier, title, null, onBack as () -> Unit, composer, 6, 4)
                    // The state flow is read through i0.s_2.m and cast to UiBase. A state that is
                    // not a DataWrapper draws only the top bar, with no options.
                    val state = i0.s_2.m(viewModel.stateFlow, composer).value as UiBase
                    composerImpl.X(-452782557)
                    if (state is DataWrapper) {
                        val listModifier = I.b_2.z(
                            C.A_2.g(fillMaxWidth.f(D0_2.b), (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).baseBg, D0.A_2.b),
                            app.ui.common.F_2.q(composer, 2131101345), 0.0f, 2
                        )
                        // In a DataWrapper, data must be a StartingPointUiModel; only its options
                        // list is used.
                        val options = (state.data as StartingPointUiModel).options
                        composerImpl.X(-452764334)
                        val radioChanged = composerImpl.h(viewModel)
                        var onClickRadio = composerImpl.L()
                        if (radioChanged || onClickRadio === empty) {
                            onClickRadio = viewModel::onClickRadioButton
                            composerImpl.i0(onClickRadio)
                        }
                        composerImpl.p(false)
                        // The radio group calls viewModel::onClickRadioButton with a Boolean and
                        // the clicked RadioButtonWithSubtitleData.
                        ComposeHelpers.RadioButtonGroup(listModifier, options, onClickRadio as (Boolean, RadioButtonWithSubtitleData) -> Unit, composer, 0)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.X(-540068125)
                    // The tracking effect is keyed the same way as the back handler.
                    // StartingPointTrackingEffect(viewModel, null) is rebuilt only for a changed
                    // view model, then run through i0.s_2.f under the name "tracking".
                    val trackingChanged = composerImpl.h(viewModel)
                    var tracking = composerImpl.L()
                    if (trackingChanged || tracking === empty) {
                        tracking = StartingPointTrackingEffect(viewModel, null)
                        composerImpl.i0(tracking)
                    }
                    composerImpl.p(false)
                    i0.s_2.f(tracking as suspend CoroutineScope.() -> Unit, composer, "tracking")
                }
                return Unit
            }
            6 -> {
                val composer = o1 as i0.m
                val changedFlags = (o2 as Number).toInt()
                // This kind follows kind 4 step for step. It differs in using a ChatRoomPresenter,
                // the ChatRoomUiModel options, its own string and dimension ids and its own X
                // keys.
                val presenter = captured as ChatRoomPresenter
                if ((changedFlags and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val fillMaxSize = D0_2.c
                    val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composer, 0)
                    val composerImpl = composer as i0.r_2
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val columnModifier = w0.a_2.c(composer, fillMaxSize)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, columnPolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, columnModifier)
                    val fillMaxWidth = D0_2.a
                    val topBarModifier = D0_2.r(fillMaxWidth, 3)
                    val title = app.ui.common.H_2.E(composer, 2131951723)
                    composerImpl.X(-1638085086)
                    val backChanged = composerImpl.h(presenter)
                    var onBack = composerImpl.L()
                    val empty = i0.l.a
                    if (backChanged || onBack === empty) {
                        onBack = presenter::onNavigationBack
                        composerImpl.i0(onBack)
                    }
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.y(topBarModifier, title, null, onBack as () -> Unit, composer, 6, 4)
                    val state = i0.s_2.m(presenter.stateFlow, composer).value as UiBase
                    composerImpl.X(-1638080340)
                    if (state is DataWrapper) {
                        val listModifier = I.b_2.z(
                            C.A_2.g(fillMaxWidth.f(D0_2.b), (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).baseBg, D0.A_2.b),
                            app.ui.common.F_2.q(composer, 2131101346), 0.0f, 2
                        )
                        val options = (state.data as ChatRoomUiModel).options
                        composerImpl.X(-1638062396)
                        val radioChanged = composerImpl.h(presenter)
                        var onClickRadio = composerImpl.L()
                        if (radioChanged || onClickRadio === empty) {
                            onClickRadio = presenter::onClickRadioButton
                            composerImpl.i0(onClickRadio)
                        }
                        composerImpl.p(false)
                        ComposeHelpers.RadioButtonGroup(listModifier, options, onClickRadio as (Boolean, RadioButtonWithSubtitleData) -> Unit, composer, 0)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.X(-1254200491)
                    val trackingChanged = composerImpl.h(presenter)
                    var tracking = composerImpl.L()
                    if (trackingChanged || tracking === empty) {
                        tracking = ChatRoomTrackingEffect(presenter, null)
                        composerImpl.i0(tracking)
                    }
                    composerImpl.p(false)
                    i0.s_2.f(tracking as suspend CoroutineScope.() -> Unit, composer, "tracking")
                }
                return Unit
            }
            7 -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // Here captured must be a ChannelFavouriteSearchUiModel. Only its title is
                    // drawn, in contrastNeutral.
                    val title = (captured as ChannelFavouriteSearchUiModel).title
                    val localColors = ThemeColorsProvider.LocalThemeColors
                    val composerImpl = composer as i0.r_2
                    AppUtils.LabelText(null, title, (composerImpl.j(localColors) as ThemeColors).contrastNeutral, null, 0, 0, composerImpl, 0, 57)
                }
                return Unit
            }
            8 -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(-1739109197)
                    val cornerRadius: Long
                    // When withCorners is true, the same dimension is read twice, once for each
                    // radius. For 8.0f px, the raw bits are 0x41000000 and the packed value is
                    // 0x4100000041000000. When withCorners is false, the value is 0L.
                    if ((captured as ErrorItem).withCorners) {
                        val radiusX = FontLoader.toPixels(app.ui.common.F_2.q(composerImpl, 2131101518), composerImpl)
                        val radiusY = FontLoader.toPixels(app.ui.common.F_2.q(composerImpl, 2131101518), composerImpl)
                        // both radii packed into one long, x in the high 32 bits
                        cornerRadius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
                    } else {
                        cornerRadius = 0L
                    }
                    composerImpl.p(false)
                    val fillMaxSize = D0_2.c
                    // The base background colour is used twice: once for the plain rectangle
                    // background and once as StripBackgroundDrawer's first argument.
                    val backgroundColor = ThemeColorsProvider.rememberThemeColors(composerImpl).baseBg
                    val lineColor = ThemeColorsProvider.rememberThemeColors(composerImpl).contrastLowest
                    val rectangle = D0.A_2.b
                    // The first two radius arguments of StripBackgroundDrawer take cornerRadius
                    // and the last two take 0L. The lowest contrast colour is passed last.
                    val stripModifier = fillMaxSize.f(
                        A0.g_2.d(
                            C.A_2.g(w0.o_2.a, backgroundColor, rectangle),
                            StripBackgroundDrawer(backgroundColor, cornerRadius, cornerRadius, 0L, 0L, lineColor)
                        )
                    )
                    // The box gets no children. The p(true) at 427 closes it right after its
                    // modifier is set.
                    val boxPolicy = I.p_2.d(w0.c_2.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val boxModifier = w0.a_2.c(composerImpl, stripModifier)
                    val nodeFactory = W0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composerImpl, boxPolicy)
                    i0.s_2.E(W0.g_2.f, composerImpl, localMap)
                    i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(composerImpl, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composerImpl, boxModifier)
                    composerImpl.p(true)
                }
                return Unit
            }
            9 -> {
                val composer = o1 as i0.m
                val changedFlags = (o2 as Number).toInt()
                // The state's value must be a Boolean. True draws the filled heart with the remove
                // description; false draws the empty heart with the add description.
                val favouriteState = captured as b1_2<*>
                if ((changedFlags and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val painter = app.ui.common.M_2.h0(if (favouriteState.value as Boolean) R.drawable.ic_heart_fill_16 else R.drawable.ic_heart_empty_16, composer, 6)
                    val contentDescription = app.ui.common.H_2.E(composer, if (favouriteState.value as Boolean) R.string.remove_star_mark_content_desc else R.string.add_star_mark_content_desc)
                    val localColors = ThemeColorsProvider.LocalThemeColors
                    val composerImpl = composer as i0.r_2
                    // The icon is tinted contrastHighest from LocalThemeColors.
                    X0_2.b(painter, contentDescription, null, (composerImpl.j(localColors) as ThemeColors).contrastHighest, composerImpl, 0, 4)
                }
                return Unit
            }
            else -> {
                val composer = o1 as i0.m
                if (((o2 as Number).toInt() and 3) == 2 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // This branch colours the status bar with dynamicColor_bg, unlike kinds 1 to
                    // 3, which use dynamicColor_stb.
                    val activity = (captured as ArticleSlideDetailsFragment).activity
                    if (activity != null) {
                        ComposeScreens.setStatusBarColorRes(activity, R.color.dynamicColor_bg)
                    }
                    com.bumptech.glide.d_2.b(ArticleSlideDetailsScreenContent.content, composer, 6)
                }
                return Unit
            }
        }
}
