/*
 * Each function here casts the composer to i0.r_2, calls Z with its own fixed key and folds one
 * 3-bit group per parameter into a dirty mask. It then either calls R() or lays out its content,
 * depending on a mask test checked together with A() or O(). Each ends by passing updateScope a
 * lambda that calls the same function again with the arguments it was given (or, where defaults
 * are resolved, the resolved values) and with changed or 1 run through s_2.H. VideoSection drives
 * VideoHeader and AdditionalInfoSection, ExemptionScreen drives ExemptionContent and then
 * ExemptionInfo, BindViewModel drives PagerContent, HeaderSection draws ImageFromUri, ProgramRow
 * draws ProgramCard, and LazyRowList forwards to LazyRowContent. The object keeps no fields:
 * anything that must last between passes is read with L() and written with i0().
 */
package app.ui.compose2

import C.A_2
import C.N0_2
import C.Y0
import C.v_2
import C9.i_2
import C9.j_2
import D0.t
import I.D0_2
import I.L0_2
import I.V_2
import I.h_2
import I.k0_2
import I.t0_2
import I.u_2
import I.x0_2
import I9.y_2
import Jc.J_2
import K.D_2
import M.E_2
import N.K_2
import Q.e_2
import U0.U_2
import W0.g_2
import Z1.e0
import a4.b_2
import a4.c_2
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import app.theme.ThemeColors
import theme.LocalThemeColors
import androidx.fragment.app.I_2
import androidx.fragment.app.J0_2
import androidx.fragment.app.N_2
import app.ui.common.F_2
import app.ui.common.H_2
import app.ui.common.M_2
import com.ldf.tele7.ui.ComposeHost
import com.ldf.tele7.ui.LoadState
import com.ldf.tele7.ui.LoadedState
import app.ui.compose3.P1
import app.ui.compose3.P3_2
import app.ui.compose3.X0_2
import app.ui.compose3.X3_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose3.textUnit
import i0.Y_2
import i0.*
import i0.s_2
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine
import app.fonts.u0_2
import w0.o_2
import w0.r_2
import z.C_2

/**
 * Parts of the ComposeScreens hub that nothing calls, moved here as they stand (with the hub's
 * restart and theme-colour mends) while ComposeScreens itself is built: the app's compiled
 * composables whose content lambdas and state types exist nowhere under these names (choice
 * section, video header and sections, tags, exemption screen, program cards, the onboarding pager
 * with its view model binding, the image from a URI), and the copies of the lazy row and pager
 * layouts.
 */
object ComposeScreenParts {
    /**
     * Builds one card. Its modifier carries a horizontal padding and a top padding read from two
     * dimension resources, and the theme's contrastLowest goes to F_2.i. H_2.a then receives the
     * modifier, e_2.a over a third dimension, those card colours and a content lambda over title,
     * onClick, options and icon. Nothing is drawn here outside that lambda.
     */
    @JvmStatic
    fun ChoiceSection(icon: Int, title: Int, options: ArrayList<*>, onClick: N8.l, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-914492333)
        var dirty = changed
        // Each parameter owns a 3-bit group of changed: bits 1–3 for icon, 4–6 for title, 7–9 for
        // options and 10–12 for onClick. A group the caller left at 0 is filled here from a
        // comparison. It takes the higher value (4, 32, 256 or 2048) when the comparison returns
        // true and the lower one (2, 16, 128 or 1024) otherwise. A group the caller set is used as
        // it is.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.d(icon)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.h(options)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // Bit 12 of changed, the top bit of onClick's group, decides which comparison
            // runs: f when it is clear, h when it is set.
            val onClickChanged =
                if ((changed and 0x1000) == 0) composerImpl.f(onClick) else composerImpl.h(onClick)
            dirty = dirty or (if (onClickChanged) 2048 else 1024)
        }
        // This is the four-group skip test: 0x493 against 1170 (0x492).
        if ((dirty and 0x493) == 1170 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val horizontalPadding = F_2.q(composerImpl, 2131099802)
            val cardModifier = I.b_2.B(
                I.b_2.z(o_2.a, horizontalPadding, 0.0f, 2), 0.0f, F_2.q(composerImpl, 2131099811), 0.0f, 0.0f, 13
            )
            val cardColors = F_2.i(0, 14, (composerImpl.j(LocalThemeColors) as ThemeColors).contrastLowest, composerImpl)
            H_2.a(
                cardModifier, e_2.a(F_2.q(composerImpl, 2131099795)), cardColors, null,
                q0.d_2.d(138130081, R8.n_2(title, onClick, options, icon), composerImpl), composerImpl, 196608
            )
        }
        // The restart lambda builds its mask from the caller's changed with bit 0 set and passed
        // through s_2.H, not from dirty, so this pass's comparison results are not handed on.
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ChoiceSection(icon, title, options, onClick, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Lays out a column holding VideoHeader above AdditionalInfoSection. The second child gets
     * infos.d, infos.f and infos.e as separate arguments rather than infos itself.
     */
    @JvmStatic
    fun VideoSection(
        infos: y_2,
        onClickPlayVideo: () -> Unit,
        onClickDisplayAdditionalInformation: () -> Unit,
        composer: m,
        changed: Int
    ) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(570272171)
        // All three comparisons run on every pass and are or-ed onto changed, so a group the
        // caller already set can end up holding both values (6). The three-group test below masks
        // with 0x93 and expects 146 (0x92). A group of 6 still has its bit 1, 4 or 7 set, so it
        // passes the test as if it were low.
        val dirty = changed or (if (composerImpl.h(infos)) 4 else 2) or
            (if (composerImpl.h(onClickPlayVideo)) 32 else 16) or
            (if (composerImpl.h(onClickDisplayAdditionalInformation)) 256 else 128)
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val columnModifier = D0_2.r(D0_2.a, 3)
            val columnPolicy = I.x_2.a(h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, columnModifier)
            val nodeFactory = g_2.b
            // This node sequence recurs in VideoHeader, ExemptionContent, ProgramRow,
            // ExemptionInfo and HeaderSection. It is b0(), then k(nodeFactory) when S is true or
            // l0() otherwise, then the setters: g_2.g with the measure policy, g_2.f with the
            // local map, g_2.j through s_2.w with the composite key hash, g_2.k through s_2.A, and
            // g_2.d with the materialized modifier. Children go after the last setter and before
            // the closing p(true).
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(g_2.g, composerImpl, columnPolicy)
            s_2.E(g_2.f, composerImpl, localMap)
            s_2.w(composerImpl, compositeKeyHash, g_2.j)
            s_2.A(composerImpl, g_2.k)
            s_2.E(g_2.d, composerImpl, materializedModifier)
            // VideoHeader receives onClickPlayVideo's group unchanged at bits 4–6, its second
            // parameter. AdditionalInfoSection receives onClickDisplayAdditionalInformation's
            // group moved from bits 7–9 to 10–12, its fourth parameter. infos is not forwarded
            // in either mask, so both callees compare it themselves.
            VideoHeader(infos, onClickPlayVideo, composerImpl, dirty and 0x70)
            AdditionalInfoSection(
                infos.d, infos.f, infos.e, onClickDisplayAdditionalInformation, composerImpl,
                (dirty shl 3) and 0x1c00
            )
            // Pairs with the b0() above and must come after both children, since VideoHeader and
            // AdditionalInfoSection run inside this node.
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> VideoSection(infos, onClickPlayVideo, onClickDisplayAdditionalInformation, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Draws only when nettvVideoInfo is an I9.u_2 or seasons is non-empty. For example, an I9.w_2
     * with no seasons draws nothing here, and VideoHeader shows its badge instead. The same value
     * with one season draws the constraint block and the thin box under it.
     */
    @JvmStatic
    fun AdditionalInfoSection(
        nettvVideoInfo: com.bumptech.glide.d_2,
        seasons: ArrayList<*>,
        canDisplayMenu: Boolean,
        onClickDisplayAdditionalInformation: () -> Unit,
        composer: m,
        changed: Int
    ) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1431452571)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(nettvVideoInfo)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(seasons)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.g(canDisplayMenu)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.h(onClickDisplayAdditionalInformation)) 2048 else 1024)
        }
        // When the test fails and neither draw condition holds, nothing is laid out, but the
        // function still reaches updateScope below, so the restart lambda is registered whether or
        // not anything was drawn.
        if ((dirty and 0x493) == 1170 && composerImpl.A()) {
            composerImpl.R()
        } else if (nettvVideoInfo is I9.u_2 || !seasons.isEmpty()) {
            val horizontalPadding = F_2.q(composerImpl, 2131100182)
            val companion = D0_2.a
            // The constraint block has a fixed height of 50. The 1-high box after it uses the
            // same horizontal padding.
            val layoutModifier = I.b_2.z(D0_2.c(companion, 50f), horizontalPadding, 0.0f, 2)
            // Y(-270267587) is matched by the p(false) after U0.y_2.a. Each Y(-3687241) is
            // matched right after its value is stored. Keep every Y paired with one p(false)
            // when editing.
            composerImpl.Y(-270267587)
            composerImpl.Y(-3687241)
            var rememberedMeasurer = composerImpl.L()
            val empty = i0.l.a
            if (rememberedMeasurer === empty) {
                // The measurer, the constraint scope and the false flag are each made only when
                // their slot read returns i0.l.a. None of them has a key, so no change of argument
                // rebuilds them.
                rememberedMeasurer = A1.B_2()
                composerImpl.i0(rememberedMeasurer)
            }
            composerImpl.p(false)
            val measurer = rememberedMeasurer as A1.B_2
            composerImpl.Y(-3687241)
            var rememberedScope = composerImpl.L()
            if (rememberedScope === empty) {
                rememberedScope = A1.r_2()
                composerImpl.i0(rememberedScope)
            }
            composerImpl.p(false)
            val constraintScope = rememberedScope as A1.r_2
            composerImpl.Y(-3687241)
            var rememberedFlag = composerImpl.L()
            if (rememberedFlag === empty) {
                rememberedFlag = s_2.y(false)
                composerImpl.i0(rememberedFlag)
            }
            composerImpl.p(false)
            // Ec.a_2.U returns a pair: its a is cast to the measure policy and its b to the
            // callback handed to the content lambda, and either cast throws if the pair holds
            // another type.
            val measurePair = Ec.a_2.U(constraintScope, rememberedFlag as Y_2<Boolean>, measurer, composerImpl)
            val measurePolicy = measurePair.a as U_2
            val onHelpersChanged = measurePair.b as () -> Unit
            // The modifier gets an e1.q_2.a layer over Ba.k_2(measurer, 1). PagerContent builds
            // the same structure with Ba.k_2(measurer, 0) and its own content lambda.
            U0.y_2.a(
                e1.q_2.a(layoutModifier, false, Ba.k_2(measurer, 1)),
                q0.d_2.b(
                    composerImpl, -819894182,
                    E9.x_2(
                        constraintScope, onHelpersChanged, seasons, canDisplayMenu,
                        onClickDisplayAdditionalInformation, nettvVideoInfo
                    )
                ),
                measurePolicy, composerImpl, 48
            )
            composerImpl.p(false)
            // The thin box under the block takes contrastLow from the theme, a different colour
            // from the contrastLowest that ChoiceSection uses.
            I.b_2.h(
                composerImpl,
                A_2.g(
                    I.b_2.z(D0_2.c(companion, 1f), horizontalPadding, 0.0f, 2),
                    (composerImpl.j(LocalThemeColors) as ThemeColors).contrastLow, D0.A_2.b
                )
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> AdditionalInfoSection(nettvVideoInfo, seasons, canDisplayMenu, onClickDisplayAdditionalInformation, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Lays out a box whose size follows a ratio read through Q1.m.a from the resources. It draws,
     * in order, the image or its placeholder, the play button when infos.c is true, and the badge
     * for an I9.w_2 without seasons. imageUrl is read from infos.a before the composer is cast.
     */
    @JvmStatic
    fun VideoHeader(infos: y_2, onClickPlayVideo: () -> Unit, composer: m, changed: Int) {
        val imageUrl = infos.a
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1322190478)
        // The mask is not kept in a variable. Both comparisons run every pass and are or-ed onto
        // changed, and the result only decides the two-group test, 0x13 against 18. No bits are
        // forwarded, so be.m.j and the children get fixed masks.
        if ((((if (composerImpl.h(infos)) 4 else 2) or changed or
                (if (composerImpl.h(onClickPlayVideo)) 32 else 16)) and 0x13) == 18 && composerImpl.A()
        ) {
            composerImpl.R()
        } else {
            val aspectRatio = Q1.m.a((composerImpl.j(X0.M_2.b) as Context).resources, 2131101397)
            val boxModifier = I.b_2.j(D0_2.r(D0_2.a, 3), aspectRatio)
            val boxPolicy = I.p_2.d(w0.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, boxModifier)
            val nodeFactory = g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(g_2.g, composerImpl, boxPolicy)
            s_2.E(g_2.f, composerImpl, localMap)
            s_2.w(composerImpl, compositeKeyHash, g_2.j)
            s_2.A(composerImpl, g_2.k)
            s_2.E(g_2.d, composerImpl, materializedModifier)
            val nettvVideoInfo = infos.d
            // A null imageUrl shows the placeholder instead of loading anything.
            if (imageUrl != null) {
                // Each branch has its own X key and its own closing p(false), and a new branch
                // needs the same pairing. The image branch passes the URL, D0_2.c and the content
                // lambda E9.A_2(infos, 0) to be.m.j.
                composerImpl.X(-415459479)
                be.m.j(imageUrl, D0_2.c, q0.d_2.d(-1297452737, E9.A_2(infos, 0), composerImpl), composerImpl, 3120)
                composerImpl.p(false)
            } else {
                composerImpl.X(-414781850)
                EmptyImagePlaceholder(composerImpl, 0)
                composerImpl.p(false)
            }
            composerImpl.X(-290472196)
            val showPlayButton = infos.c
            val companion = o_2.a
            val boxScope = u_2.b
            // The play button is drawn only when infos.c is true. Otherwise onClickPlayVideo
            // has no control bound to it.
            if (showPlayButton) {
                // The play control is an icon from a drawable resource, labelled with a string
                // read through H_2.E. It is placed with boxScope.b and w0.c_2.e and given
                // onClickPlayVideo through A_2.k.
                val playModifier = A_2.k(boxScope.b(companion, w0.c_2.e), false, null, onClickPlayVideo, 15)
                A_2.c(
                    bd.s_2.N(2131165485, composerImpl, 0), H_2.E(composerImpl, 2131951943), playModifier, null,
                    null, 0.0f, composerImpl, 8, 120
                )
            }
            composerImpl.p(false)
            composerImpl.X(-290459586)
            // The badge shows only for an I9.w_2 with no seasons. AdditionalInfoSection, by
            // contrast, draws for an I9.u_2 or whenever seasons exist.
            if (nettvVideoInfo is I9.w_2 && infos.f.isEmpty()) {
                // The badge's modifier reads the same dimension resource that
                // AdditionalInfoSection uses for its horizontal padding, passes 15f with it and is
                // placed with boxScope.b and w0.c_2.g. Its text is nettvVideoInfo.b.
                J_2.c(
                    I.b_2.B(
                        boxScope.b(companion, w0.c_2.g), F_2.q(composerImpl, 2131100182), 0.0f, 0.0f, 15f, 6
                    ),
                    nettvVideoInfo.b, composerImpl, 0, 4
                )
            }
            composerImpl.p(false)
            // The two p(false) calls before this one close the X(-290472196) and X(-290459586)
            // groups, and this p(true) pairs with the box's b0().
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> VideoHeader(infos, onClickPlayVideo, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Passes I.b_2.b the modifier, a spacing built with I.f_2 from a dimension resource and Y0(6),
     * h_2.d, the overflow V_2.e and the content lambda j_2(2, tags). tags reaches the content only
     * through that lambda.
     */
    @JvmStatic
    fun TagRow(modifier: r_2, tags: ArrayList<*>, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1319598573)
        val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.h(tags)) 32 else 16)
        if ((dirty and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val overflow = V_2.e
            val spacing = F_2.q(composerImpl, 2131101003)
            // Only modifier's group (dirty and 0xe) is forwarded. The fixed 0xc30180 fills the
            // rest, so tags' group is not forwarded.
            I.b_2.b(
                modifier, I.f_2(spacing, true, Y0(6)), h_2.d, null, 0, 1, overflow,
                q0.d_2.d(-871990351, j_2(2, tags), composerImpl), composerImpl, (dirty and 0xe) or 0xc30180, 24
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> TagRow(modifier, tags, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Lays out a column on the theme's baseBg, centred horizontally. It holds a header built from
     * the a and b fields of exemptionUiData.a, one option item, and then ExemptionInfo for
     * exemptionUiData.e.
     */
    @JvmStatic
    fun ExemptionContent(exemptionUiData: Y8.d_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1793633199)
        // This is the one-group skip test: bit 0 is clear and exemptionUiData's group holds
        // its low value 2.
        if ((((if (composerImpl.f(exemptionUiData)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val columnModifier = A_2.g(D0_2.c, (composerImpl.j(LocalThemeColors) as ThemeColors).baseBg, D0.A_2.b)
            val centerHorizontally = w0.c_2.n
            val columnPolicy = I.x_2.a(h_2.c, centerHorizontally, composerImpl, 54)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, columnModifier)
            val nodeFactory = g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(g_2.g, composerImpl, columnPolicy)
            s_2.E(g_2.f, composerImpl, localMap)
            s_2.w(composerImpl, compositeKeyHash, g_2.j)
            s_2.A(composerImpl, g_2.k)
            s_2.E(g_2.d, composerImpl, materializedModifier)
            val headerModifier = D0_2.r(D0_2.a, 3)
            val header = exemptionUiData.a
            android.support.v4.media.session.b_2.y(headerModifier, header.a, null, header.b, composerImpl, 6, 4)
            val optionText = exemptionUiData.b
            // OptionItem takes iconRes first and text fifth, so exemptionUiData.c is the icon
            // and exemptionUiData.b the label.
            ComposeScreens.OptionItem(exemptionUiData.c, 0, exemptionUiData.d, composerImpl, optionText, null)
            // ExemptionInfo receives changed 0, so its own comparison of info decides whether it
            // lays out again.
            ExemptionInfo(exemptionUiData.e, composerImpl, 0)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ExemptionContent(exemptionUiData, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Reads the UI state from exemptionState.e0 through s_2.m and the action from
     * exemptionState.g0 through s_2.l. It shows com.bumptech.glide.c_2.j for the state Y8.c_2.a or
     * ExemptionContent for a Y8.d_2. On the action Y8.a_2.a, it hands an onReady callback to the
     * consent manager held in exemptionState.Y.
     */
    @JvmStatic
    fun ExemptionScreen(exemptionState: W8.h_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-189665838)
        if ((((if (composerImpl.h(exemptionState)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            // The sequence of T(), the y() check and q() appears again in LazyRowContent,
            // LazyRowList and BindViewModel, where its branch fills in values. Here there is
            // nothing to fill in, so both outcomes go straight on to q().
            composerImpl.T()
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            }
            composerImpl.q()
            val uiState = s_2.m(exemptionState.e0, composerImpl)
            val event = s_2.l(exemptionState.g0, null, null, composerImpl, 48, 2)
            val state = uiState.value as Y8.e_2
            // Only Y8.c_2.a and Y8.d_2 are handled; any other state reaches the throw below.
            if (state == Y8.c_2.a) {
                composerImpl.X(-379915651)
                com.bumptech.glide.c_2.j(D0_2.s(o_2.a, 2), composerImpl, 6, 0)
                composerImpl.p(false)
            } else {
                if (state !is Y8.d_2) {
                    throw M2.a_2.g(-379917764, composerImpl, false)
                }
                composerImpl.X(-379912810)
                ExemptionContent(state, composerImpl, 0)
                composerImpl.p(false)
            }
            // This check runs on every full pass in which event.value equals Y8.a_2.a. Each
            // such pass registers onReady again.
            val action = event.value as Y8.a_2?
            if (action == Y8.a_2.a) {
                // Nothing happens when the Context does not resolve to an activity.
                val activity = be.m.A(composerImpl.j(X0.M_2.b) as Context)
                if (activity != null) {
                    // Y is cast to n7.g_2, so this throws if exemptionState holds another type
                    // there. M.c0_2(19, consentManager, activity) is the callback passed to
                    // i.onReady.
                    val consentManager = exemptionState.Y as n7.g_2
                    consentManager.i.onReady(M.c0_2(19, consentManager, activity))
                }
            } else if (action != null) {
                // Any other non-null action throws, so a new Y8.a_2 value needs its own branch
                // here.
                throw K3.g_2(0)
            }
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ExemptionScreen(exemptionState, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Draws one program card. The modifier takes a value read through Q1.m.a from the resources
     * and e_2.a over a dimension resource. B3.o_2.a gets the built image request, program.c, that
     * modifier, R8.j_2.a and a content lambda over program.
     */
    @JvmStatic
    fun ProgramCard(modifier: r_2, program: d9.f_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1608738032)
        if ((((if (composerImpl.f(modifier)) 4 else 2) or changed or
                (if (composerImpl.f(program)) 32 else 16)) and 0x13) == 18 && composerImpl.A()
        ) {
            composerImpl.R()
        } else {
            val contextLocal = X0.M_2.b
            val cardModifier = A0.g_2.b(
                I.b_2.j(modifier, Q1.m.a((composerImpl.j(contextLocal) as Context).resources, 2131099810)),
                e_2.a(F_2.q(composerImpl, 2131099907))
            )
            // A new request is made from the Context on every full pass and is not stored with i0.
            val request = L3.h_2(composerImpl.j(contextLocal) as Context)
            // Set before request.a() is called below, so the built request carries program.a.
            request.c = program.a
            B3.o_2.a(
                request.a(), program.c, cardModifier, R8.j_2.a,
                q0.d_2.d(1480889969, Ba.r_2(program, 1), composerImpl), composerImpl
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ProgramCard(modifier, program, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Lays out a row with one ProgramCard per program, in list order and each with the same
     * weight, then adds one spacer when there are fewer than three programs. A list of more than
     * three programs is still drawn in full, each card taking one weight.
     */
    @JvmStatic
    fun ProgramRow(programs: ArrayList<*>, onProgramClick: N8.l, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1728163616)
        val dirty = (if (composerImpl.h(programs)) 4 else 2) or changed or
            (if (composerImpl.f(onProgramClick)) 32 else 16)
        // The skip test is inverted here. The row is laid out when any group is high, bit 0 is set
        // or A() is false, and R() sits in the else branch at the end.
        if ((dirty and 0x13) != 18 || !composerImpl.A()) {
            // Each card takes this resource weight. Missing cards are replaced by one spacer
            // whose weight is weight × (3 − size).
            val weight = Q1.m.a((composerImpl.j(X0.M_2.b) as Context).resources, 2131099807)
            val rowModifier = I.b_2.B(
                I.b_2.z(D0_2.r(D0_2.a, 3), F_2.q(composerImpl, 2131099808), 0.0f, 2), 0.0f, 0.0f, 0.0f,
                F_2.q(composerImpl, 2131099809), 7
            )
            val rowPolicy = x0_2.a(h_2.a, w0.c_2.j, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, rowModifier)
            val nodeFactory = g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(g_2.g, composerImpl, rowPolicy)
            s_2.E(g_2.f, composerImpl, localMap)
            s_2.w(composerImpl, compositeKeyHash, g_2.j)
            s_2.A(composerImpl, g_2.k)
            s_2.E(g_2.d, composerImpl, materializedModifier)
            composerImpl.X(768957193)
            val iterator = programs.iterator()
            while (iterator.hasNext()) {
                // The cast throws if programs holds anything other than d9.f_2.
                val program = iterator.next() as d9.f_2
                // !(weight > 0.0) also catches NaN. Values above Float.MAX_VALUE are clamped
                // before use.
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val itemModifier = I.b_2.z(
                    k0_2(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                    F_2.q(composerImpl, 2131099808), 0.0f, 2
                )
                // Each card's click lambda sits in its own slot inside this X group, in list
                // order. After a reorder, a slot still holds the lambda of the program that used
                // to be at that position, and f(program) decides whether it is replaced.
                composerImpl.X(-981921612)
                // This uses `or` rather than `||`, so f(program) runs on every iteration even
                // when onProgramClick's group already holds 32. The click lambda is rebuilt
                // when either the callback or this program differs.
                val invalid = ((dirty and 0x70) == 32) or composerImpl.f(program)
                var onClick = composerImpl.L()
                if (invalid || onClick === i0.l.a) {
                    onClick = A.f_2(23, onProgramClick, program)
                    composerImpl.i0(onClick)
                }
                composerImpl.p(false)
                // The click is attached here through A_2.k on the item modifier, not inside
                // ProgramCard. ProgramCard gets changed 0, so it compares modifier and program
                // itself.
                ProgramCard(A_2.k(itemModifier, false, null, onClick as () -> Unit, 15), program, composerImpl, 0)
            }
            composerImpl.p(false)
            composerImpl.X(768971302)
            // Fills the space of the missing cards so that a row always spans three slots.
            if (programs.size < 3) {
                // For example, weight 1.0 with 2 programs gives a spacer of 1.0, and with 1
                // program a spacer of 2.0. With 3 or more programs, no spacer is added.
                val remainingWeight = weight * (3 - programs.size)
                // For example, with an empty list no card is drawn and the loop's weight check
                // never runs, so a non-positive weight is caught only here, as weight × 3.
                if (!(remainingWeight > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                I.b_2.h(
                    composerImpl,
                    k0_2(if (remainingWeight > Float.MAX_VALUE) Float.MAX_VALUE else remainingWeight, true)
                )
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ProgramRow(programs, onProgramClick, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Resolves the parameters that defaults marks as omitted, then calls b_2.n with all values and
     * two bit masks built from dirty. The ten groups of changed are, from group 1 to group 10:
     * modifier, state, contentPadding, a constant false, horizontalArrangement, verticalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect and content. That order differs from the
     * order of the parameters in the signature.
     */
    @JvmStatic
    fun LazyRowContent(
        changed: Int,
        defaults: Int,
        overscrollEffect: v_2?,
        content: (Any?) -> Unit,
        flingBehavior: E.Z_2?,
        horizontalArrangement: I.e_2?,
        contentPadding: t0_2?,
        state: K.A_2?,
        composer: m,
        verticalAlignment: w0.g_2?,
        modifier: r_2,
        userScrollEnabled: Boolean
    ) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1884325601)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
        }
        var currentState = state
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.f(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
        }
        // Omission flags in defaults: 2 is state, 8 is group 4, 0x10 horizontalArrangement,
        // 0x20 verticalAlignment, 0x40 flingBehavior, 0x80 userScrollEnabled and 0x100
        // overscrollEffect. A defaulted alignment or scroll flag gets both bits of its group
        // set. The other defaulted parameters skip the comparison and record the low value.
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            // Group 4 belongs to the constant false passed to g, not to any parameter. On
            // LazyRowList's call it arrives already at 0xc00, so this comparison does not run on
            // that path.
            dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
        }
        var currentArrangement = horizontalArrangement
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(horizontalArrangement)) 16384 else 8192)
        }
        val alignmentDefaulted = defaults and 0x20
        var currentAlignment = verticalAlignment
        if (alignmentDefaulted != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.f(verticalAlignment)) 131072 else 65536)
        }
        var currentFling = flingBehavior
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.f(flingBehavior)) 1048576 else 524288)
        }
        val scrollEnabledDefaulted = defaults and 0x80
        var currentUserScrollEnabled = userScrollEnabled
        if (scrollEnabledDefaulted != 0) {
            dirty = dirty or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 8388608 else 4194304)
        }
        var currentOverscroll = overscrollEffect
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or
                (if ((defaults and 0x100) == 0 && composerImpl.f(overscrollEffect)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 536870912 else 268435456)
        }
        // This is the ten-group skip test: 0x12492493 against 306783378 (0x12492492). Bit 0 is
        // handed to O separately.
        if (composerImpl.O(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composerImpl.T()
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                if ((defaults and 2) != 0) {
                    // On both paths, the groups of defaulted parameters are cleared to 0. This
                    // stops the callee from relying on a result that was never taken on the
                    // value actually passed.
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x100) != 0) {
                    dirty = dirty and 0xe000000.inv()
                }
            } else {
                if ((defaults and 2) != 0) {
                    // A default state is created only when bit 2 of defaults marks state as
                    // omitted.
                    currentState = D_2.a(0, composerImpl, 3)
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 0x10) != 0) {
                    val startArrangement = h_2.a
                    dirty = dirty and 0xe000.inv()
                    currentArrangement = startArrangement
                }
                if (alignmentDefaulted != 0) {
                    // An omitted alignment becomes w0.c_2.j, and an omitted scroll flag becomes
                    // true below. Unlike state, arrangement, fling and overscroll, these two keep
                    // their groups at both bits instead of having them cleared.
                    currentAlignment = w0.c_2.j
                }
                if ((defaults and 0x40) != 0) {
                    val decay = C_2.a(composerImpl)
                    val decayChanged = composerImpl.f(decay)
                    // The default fling is rebuilt when decay differs from the stored one;
                    // otherwise the stored instance is reused.
                    var rememberedFling = composerImpl.L()
                    if (decayChanged || rememberedFling === i0.l.a) {
                        rememberedFling = E.m(decay)
                        composerImpl.i0(rememberedFling)
                    }
                    val defaultFling = rememberedFling as E.m
                    dirty = dirty and 0x380000.inv()
                    currentFling = defaultFling
                }
                if (scrollEnabledDefaulted != 0) {
                    currentUserScrollEnabled = true
                }
                if ((defaults and 0x100) != 0) {
                    // N0_2.a is called on every full pass that defaults overscrollEffect. Its
                    // result is not stored with i0 here, unlike the default fling.
                    currentOverscroll = N0_2.a(composerImpl)
                    dirty = dirty and 0xe000000.inv()
                }
            }
            composerImpl.q()
            // This builds the bits for the callee. Groups 1–4 pass through unchanged, and
            // 0x6000 fixes group 5. Shifting by 3 moves flingBehavior, userScrollEnabled and
            // overscrollEffect from groups 7–9 down to 6–8. The second int carries
            // verticalAlignment, horizontalArrangement and content in groups 2, 3 and 4.
            val shifted = dirty shr 3
            // For example, a high flingBehavior group, 0x100000, lands at 0x20000 in the first
            // mask, and a high content group, 0x20000000, lands at 0x800 in the second. Modifier,
            // state, contentPadding and group 4 pass through at their own positions.
            android.support.v4.media.session.b_2.n(
                (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                ((dirty shr 12) and 0x70) or ((dirty shr 6) and 0x380) or ((dirty shr 18) and 0x1c00),
                currentOverscroll, content, currentFling, currentArrangement, contentPadding, currentState,
                composerImpl, currentAlignment, modifier, currentUserScrollEnabled
            )
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart passes the resolved values with the original defaults. If that pass
            // takes the R() branch it keeps them; if it resolves defaults again, omitted values
            // are made afresh, with the default fling coming from its stored slot.
            scope.updateScope { c, _ ->
                LazyRowContent(
                    i0.s_2.H(changed or 1), defaults, currentOverscroll, content, currentFling, currentArrangement,
                    contentPadding, currentState, c, currentAlignment, modifier, currentUserScrollEnabled
                )
            }
        }
    }

    /**
     * Fills null contentPadding, horizontalArrangement and verticalAlignment with defaults. It
     * then calls LazyRowContent with defaults 0 and the overscroll from N0_2.a, so none of
     * LazyRowContent's own defaults are applied on this path.
     */
    @JvmStatic
    fun LazyRowList(
        modifier: r_2,
        state: K.A_2,
        contentPadding: t0_2?,
        horizontalArrangement: I.e_2?,
        verticalAlignment: w0.g_2?,
        flingBehavior: E.Z_2,
        userScrollEnabled: Boolean,
        content: (Any?) -> Unit,
        composer: m,
        changed: Int
    ) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1724297413)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
        }
        // Groups 3 and 4 get both bits set (0xd80). Group 5 gets its low value 8192 unless the
        // caller supplied one. Groups 6 and 8 are fixed by 0x30000 and 0xc00000. Only
        // modifier, state, flingBehavior and content are actually compared.
        val dirtyWithDefaults = 0x30000 or (if ((changed and 0x6000) == 0) dirty or 0x2d80 else dirty or 0xd80)
        var dirtyAll = (if ((0x180000 and changed) == 0) {
            dirtyWithDefaults or (if (composerImpl.f(flingBehavior)) 1048576 else 524288)
        } else {
            dirtyWithDefaults
        }) or 0xc00000
        if ((0x6000000 and changed) == 0) {
            dirtyAll = dirtyAll or (if (composerImpl.h(content)) 67108864 else 33554432)
        }
        val currentArrangement: I.e_2?
        val currentPadding: t0_2?
        val currentAlignment: w0.g_2?
        var currentUserScrollEnabled = userScrollEnabled
        // This is the nine-group skip test: 0x2492493 against 38347922 (0x2492492).
        if (composerImpl.O(dirtyAll and 1, (0x2492493 and dirtyAll) != 38347922)) {
            composerImpl.T()
            val dirtyResolved: Int
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                // Group 5 is cleared on both paths before the bits are passed on.
                dirtyResolved = dirtyAll and 0xe000.inv()
                currentPadding = contentPadding
                currentArrangement = horizontalArrangement
                currentAlignment = verticalAlignment
            } else {
                val zero = 0f
                // A null contentPadding is replaced by a new t0_2 of four zeros on every full
                // pass, and that value is not stored with i0.
                currentPadding = contentPadding ?: t0_2(zero, zero, zero, zero)
                val startArrangement = h_2.a
                dirtyResolved = dirtyAll and 0xe000.inv()
                currentAlignment = verticalAlignment ?: w0.c_2.j
                currentArrangement = horizontalArrangement ?: startArrangement
                // Unlike the three nullable values, userScrollEnabled has no default to fill in,
                // so this only copies the argument.
                currentUserScrollEnabled = userScrollEnabled
            }
            composerImpl.q()
            // 0x1fffffe keeps groups 1–8 and drops bit 0. Content's group moves from bits
            // 25–27 to bits 28–30, where LazyRowContent keeps its tenth parameter. That leaves
            // its group 9 (overscrollEffect) at 0, so it is compared there. defaults is 0
            // because every argument is passed explicitly.
            LazyRowContent(
                (0x1fffffe and dirtyResolved) or ((dirtyResolved shl 3) and 0x70000000), 0,
                N0_2.a(composerImpl), content, flingBehavior, currentArrangement, currentPadding, state,
                composerImpl, currentAlignment, modifier, currentUserScrollEnabled
            )
        } else {
            composerImpl.R()
            // On the R() path the raw arguments, nulls included, go into the restart lambda, so
            // the defaults are filled in again on whichever later pass runs in full.
            currentPadding = contentPadding
            currentArrangement = horizontalArrangement
            currentAlignment = verticalAlignment
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ ->
                LazyRowList(
                    modifier, state, currentPadding, currentArrangement, currentAlignment, flingBehavior,
                    currentUserScrollEnabled, content, c, i0.s_2.H(changed or 1)
                )
            }
        }
    }

    /**
     * Assembles a pager from stored pieces, each with its own rebuild keys. These are two
     * page-count providers and an item provider over state, a scope from s_2.o, the measure policy
     * from N.u_2, the semantics state, the fling wrapper, the bring-into-view spec and, while
     * userScrollEnabled is true, the beyond-bounds state. All of them meet in the single call to
     * M.n_2.a at the end of the full pass.
     */
    @JvmStatic
    fun PagerLayout(
        modifier: r_2,
        state: N.F_2,
        contentPadding: t0_2,
        flingBehavior: F.h_2,
        userScrollEnabled: Boolean,
        overscrollEffect: v_2,
        beyondViewportPageCount: Int,
        pageSpacing: Float,
        pageSize: N.h_2,
        pageNestedScrollConnection: P0.a_2,
        verticalAlignment: w0.g_2,
        snapPosition: F.m,
        pageContent: q0.c_2,
        composer: m,
        changed: Int,
        changed1: Int
    ) {
        // Orientation and horizontal alignment are fixed here rather than taken as parameters.
        // The horizontal alignment still takes part in the remember keys through its group.
        val orientation = E.D0_2.Horizontal
        val horizontalAlignment = w0.c_2.n
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-572816025)
        // changed holds ten groups, from group 1 to group 10: modifier, state, contentPadding, the
        // constant false, the constant 1, flingBehavior, userScrollEnabled, overscrollEffect,
        // beyondViewportPageCount and pageSpacing.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.f(modifier)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.d(1)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composerImpl.f(overscrollEffect)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composerImpl.d(beyondViewportPageCount)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composerImpl.c(pageSpacing)) 536870912 else 268435456)
        }
        // changed1 holds seven groups, from group 1 to group 7: pageSize,
        // pageNestedScrollConnection, the constant null, horizontalAlignment, verticalAlignment,
        // snapPosition and pageContent.
        var dirty1 = changed1
        if ((changed1 and 6) == 0) {
            dirty1 = changed1 or (if (composerImpl.f(pageSize)) 4 else 2)
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composerImpl.h(pageNestedScrollConnection)) 32 else 16)
        }
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composerImpl.h(null)) 256 else 128)
        }
        if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (composerImpl.f(horizontalAlignment)) 2048 else 1024)
        }
        if ((changed1 and 0x6000) == 0) {
            dirty1 = dirty1 or (if (composerImpl.f(verticalAlignment)) 16384 else 8192)
        }
        if ((changed1 and 0x30000) == 0) {
            dirty1 = dirty1 or (if (composerImpl.f(snapPosition)) 131072 else 65536)
        }
        val dirty1All = if ((changed1 and 0x180000) == 0) {
            dirty1 or (if (composerImpl.h(pageContent)) 1048576 else 524288)
        } else {
            dirty1
        }
        // changed1 is tested over its seven groups, 0x92493 against 0x92492 (599186), and the full
        // pass runs when either mask fails its test. Bit 0 is taken from changed only.
        if (composerImpl.O(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1All) != 599186
            )
        ) {
            // A negative beyondViewportPageCount is reported through H.a_2.a before anything
            // is remembered.
            if (beyondViewportPageCount < 0) {
                H.a_2.a(
                    "beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount"
                )
            }
            val stateBits = dirty and 0x70
            val stateChanged = stateBits == 32
            var rememberedPageCount = composerImpl.L()
            val empty = i0.l.a
            // stateChanged looks for exactly 32 in state's group. A computed high value rebuilds,
            // while a caller-supplied 48 (both bits) or 16 keeps the stored provider. The same
            // flag keys the second provider, the fling wrapper and the spec below.
            if (stateChanged || rememberedPageCount === empty) {
                rememberedPageCount = Ba.m(state, 3)
                composerImpl.i0(rememberedPageCount)
            }
            val pageCountProvider = rememberedPageCount as () -> Int
            val shifted = dirty shr 3
            val shiftedStateBits = shifted and 0xe
            // shifted1 brings snapPosition down from group 6 of dirty1All (bits 16–18) to
            // group 1, which is where the snapPosition key test reads it.
            val shifted1 = dirty1All shr 15
            val contentState = s_2.C(pageContent, composerImpl)
            // keyBits holds state in group 1, pageContent (bits 19–21 of dirty1All, brought down
            // with shifted1) in group 2 and the null argument in group 3. Only group 1 is tested
            // below, and pageContent is reached through f(contentState) instead.
            val keyBits = shiftedStateBits or (shifted1 and 0x70) or (dirty1All and 0x380)
            val keyState = s_2.C(null, composerImpl)
            // This key test is used for every remembered value below. A group holding 4 forces
            // a rebuild. A group holding only 2 skips the comparison. A group of 0, or one
            // with bit 3 set, falls back to comparing. For example, (0 xor 6) = 6 > 4
            // compares, (2 xor 6) = 4 does not, and (4 and 6) == 4 rebuilds.
            val providerInvalid =
                ((((keyBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (keyBits and 6) == 4) or
                    composerImpl.f(contentState) or composerImpl.f(keyState) or composerImpl.f(pageCountProvider)
            var rememberedProvider = composerImpl.L()
            if (providerInvalid || rememberedProvider === empty) {
                val stateClass = i0.b1_2::class.java
                val policy = i0.e_2.e
                val latestContent = s_2.r(D9.i_2(contentState, keyState, pageCountProvider, 8), policy)
                val itemProvider = s_2.r(A.f_2(15, latestContent, state), policy)
                // Both wrappers are made only when this slot is rebuilt. latestContent captures
                // contentState, keyState and pageCountProvider, and itemProvider captures
                // latestContent and state. K.m pairs i0.b1_2 with itemProvider under the name
                // value and its getter signature.
                rememberedProvider =
                    K.m(0, 2, stateClass, itemProvider, "value", "getValue()Ljava/lang/Object;")
                composerImpl.i0(rememberedProvider)
            }
            val itemProviderLambda = rememberedProvider as Jc.s_2<*>
            var rememberedScope = composerImpl.L()
            if (rememberedScope === empty) {
                // The scope has no key: it is made only when the slot read returns i0.l.a, so no
                // argument change replaces it.
                rememberedScope = s_2.o(composerImpl)
                composerImpl.i0(rememberedScope)
            }
            val coroutineScope = rememberedScope as Zd.A_2
            var rememberedPageCount2 = composerImpl.L()
            if (stateChanged || rememberedPageCount2 === empty) {
                rememberedPageCount2 = Ba.m(state, 4)
                composerImpl.i0(rememberedPageCount2)
            }
            val pageCount = rememberedPageCount2 as () -> Int
            val shifted9 = dirty shr 9
            val shifted15 = dirty1All shl 15
            // policyBits gathers groups from both masks into the order the keys below test.
            // Bits 4–15 stay put (state, contentPadding and the two constant arguments).
            // beyondViewportPageCount and pageSpacing move down 9 bits into groups 6 and 7.
            // pageSize moves up 21 bits into group 8. horizontalAlignment and
            // verticalAlignment move up 15 bits into groups 9 and 10.
            val policyBits = (dirty and 0xfff0) or (shifted9 and 0x70000) or (shifted9 and 0x380000) or
                ((dirty1All shl 21) and 0x1c00000) or (shifted15 and 0xe000000) or (shifted15 and 0x70000000)
            // For example, a low pageSpacing group, 0x10000000 in dirty, sits at 0x80000 here.
            // 0x80000 xor 0x180000 is 0x100000, which is not above 1048576, and 0x80000 and
            // 0x180000 is not 1048576. That key therefore adds false without calling
            // c(pageSpacing) again.
            val stateInvalid =
                (((policyBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (policyBits and 0x30) == 32
            val policyInvalidPartial =
                ((((policyBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) ||
                    (policyBits and 0x180) == 256) or stateInvalid or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) ||
                        (policyBits and 0xc00) == 2048) or
                    ((((0xe000 and policyBits) xor 0x6000) > 16384 && composerImpl.d(1)) ||
                        (policyBits and 0x6000) == 16384) or
                    ((((policyBits and 0xe000000) xor 0x6000000) > 67108864 &&
                        composerImpl.f(horizontalAlignment)) || (policyBits and 0x6000000) == 67108864) or
                    ((((policyBits and 0x70000000) xor 0x30000000) > 536870912 &&
                        composerImpl.f(verticalAlignment)) || (policyBits and 0x30000000) == 536870912) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.c(pageSpacing)) ||
                        (policyBits and 0x180000) == 1048576) or
                    ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(pageSize)) ||
                        (policyBits and 0xc00000) == 8388608) or
                    ((((shifted1 and 0xe) xor 6) > 4 && composerImpl.f(snapPosition)) || (shifted1 and 6) == 4) or
                    composerImpl.f(pageCount)
            // coroutineScope, pageCount and pageCountProvider have no group, so they are
            // compared on every full pass.
            val policyInvalid =
                ((((policyBits and 0x70000) xor 0x30000) > 131072 && composerImpl.d(beyondViewportPageCount)) ||
                    (policyBits and 0x30000) == 131072) or policyInvalidPartial or composerImpl.f(coroutineScope)
            var rememberedPolicy = composerImpl.L()
            if (policyInvalid || rememberedPolicy === empty) {
                // horizontalAlignment and the two constants, false and 1, are keys of this policy
                // even though N.u_2 does not receive them. flingBehavior, overscrollEffect and
                // userScrollEnabled are neither keys nor arguments here.
                rememberedPolicy = N.u_2(
                    state, contentPadding, pageSpacing, pageSize, itemProviderLambda, pageCount,
                    verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
                )
                composerImpl.i0(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as E_2
            // The semantics state takes state and a constant false. Both of its key tests read
            // state's group in dirty, because shiftedStateBits and (shifted and 6) cover the same
            // bits, and g(false) is or-ed in without a group.
            val semanticsInvalid =
                (((shiftedStateBits xor 6) > 4 && composerImpl.f(state)) || (shifted and 6) == 4) or
                    composerImpl.g(false)
            var rememberedSemantics = composerImpl.L()
            if (semanticsInvalid || rememberedSemantics === empty) {
                rememberedSemantics = N.f_2(state, false)
                composerImpl.i0(rememberedSemantics)
            }
            val semanticsState = rememberedSemantics as M.V_2
            // The fling wrapper is rebuilt only when flingBehavior's group (group 6, bits 16–18)
            // is exactly 131072 or stateChanged holds. No comparison runs here, so the group value
            // alone decides.
            val flingInvalid = ((dirty and 0x70000) == 131072) or stateChanged
            var rememberedFling = composerImpl.L()
            if (flingInvalid || rememberedFling === empty) {
                rememberedFling = K_2(flingBehavior, state)
                composerImpl.i0(rememberedFling)
            }
            val pagerFlingBehavior = rememberedFling as K_2
            val bringIntoViewSpec = composerImpl.j(E.f_2.a) as E.d_2
            // The spec is read through j(E.f_2.a) on each full pass and compared with f, and
            // together with stateChanged that comparison decides whether N.j_2 is rebuilt.
            val specInvalid = stateChanged or composerImpl.f(bringIntoViewSpec)
            var rememberedSpec = composerImpl.L()
            if (specInvalid || rememberedSpec === empty) {
                rememberedSpec = N.j_2(state, bringIntoViewSpec)
                composerImpl.i0(rememberedSpec)
            }
            val pagerBringIntoViewSpec = rememberedSpec as N.j_2
            val companion = o_2.a
            // The beyond-bounds state is created and used only while userScrollEnabled is
            // true. Otherwise companion takes its place.
            val beyondBoundsModifier: r_2
            if (userScrollEnabled) {
                composerImpl.X(-853822717)
                // beyondBits puts state in group 1 and beyondViewportPageCount in group 2; the
                // latter moves down 21 bits from group 9 of dirty.
                val beyondBits = shiftedStateBits or ((dirty shr 21) and 0x70)
                val beyondInvalid =
                    ((((beyondBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (beyondBits and 6) == 4) or
                        ((((beyondBits and 0x70) xor 0x30) > 32 && composerImpl.d(beyondViewportPageCount)) ||
                            (beyondBits and 0x30) == 32)
                var rememberedBeyondState = composerImpl.L()
                if (beyondInvalid || rememberedBeyondState === empty) {
                    rememberedBeyondState = N.i_2(state, beyondViewportPageCount)
                    composerImpl.i0(rememberedBeyondState)
                }
                // M.n_2.m receives the stored beyond-bounds state, state.x and the fixed
                // horizontal orientation.
                beyondBoundsModifier = M.n_2.m(rememberedBeyondState as N.i_2, state.x, orientation)
                composerImpl.p(false)
            } else {
                composerImpl.X(-853392933)
                composerImpl.p(false)
                beyondBoundsModifier = companion
            }
            val layoutModifier = M.n_2.n(
                modifier.f(state.A_3).f(state.y), itemProviderLambda, semanticsState, orientation,
                userScrollEnabled
            )
            // Without user scrolling, the e1.q_2.a layer built from N.n_2 is not added either.
            val gestureModifier = if (userScrollEnabled) {
                layoutModifier.f(e1.q_2.a(companion, false, N.n_2(false, state, coroutineScope)))
            } else {
                layoutModifier.f(companion)
            }
            // The chain is built in this order: the layout chain from M.n_2.n, the e1.q_2.a layer
            // when scrolling is on, the beyond-bounds modifier, A_2.r with the fling wrapper,
            // state.r and the spec, then Q0.K_2.b. All of it is wrapped by P0.f_2.a with
            // pageNestedScrollConnection, and state.v and the measure policy go to M.n_2.a beside
            // it.
            M.n_2.a(
                itemProviderLambda,
                P0.f_2.a(
                    A_2.r(
                        gestureModifier.f(beyondBoundsModifier), state, orientation, overscrollEffect,
                        userScrollEnabled, pagerFlingBehavior, state.r, pagerBringIntoViewSpec
                    ).f(Q0.K_2.b(companion, state, C.u_2(state, 2))),
                    pageNestedScrollConnection, null
                ),
                state.v, measurePolicy, composerImpl, 0
            )
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // changed gets bit 0 set, while changed1 only passes through s_2.H.
            scope.updateScope { c, _ ->
                PagerLayout(
                    modifier, state, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, verticalAlignment,
                    snapPosition, pageContent, c, i0.s_2.H(changed or 1), i0.s_2.H(changed1)
                )
            }
        }
    }

    /**
     * Lays out a padded column with info.a as a title and info.b as a description. Below them is a
     * row with info.c as the switch label and a switch whose checked value lives in a stored state
     * seeded from info.d. u0_2.n receives that value and an onCheckedChange built by O9.c_2 over
     * info and the state.
     */
    @JvmStatic
    fun ExemptionInfo(info: Y8.f_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1393503313)
        // info is compared on every pass, whatever the caller set, and the result is or-ed onto
        // changed.
        val dirty = changed or (if (composerImpl.f(info)) 4 else 2)
        if ((dirty and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val fillModifier = D0_2.a
            val columnModifier = I.b_2.B(
                I.b_2.z(D0_2.r(fillModifier, 3), F_2.q(composerImpl, 2131100254), 0.0f, 2), 0.0f,
                F_2.q(composerImpl, 2131100255), 0.0f, 0.0f, 13
            )
            val columnPolicy = I.x_2.a(h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, columnModifier)
            val nodeFactory = g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = g_2.g
            s_2.E(setMeasurePolicy, composerImpl, columnPolicy)
            val setLocalMap = g_2.f
            s_2.E(setLocalMap, composerImpl, localMap)
            val setCompositeKeyHash = g_2.j
            s_2.w(composerImpl, compositeKeyHash, setCompositeKeyHash)
            val applyModifierCheck = g_2.k
            s_2.A(composerImpl, applyModifierCheck)
            val setModifier = g_2.d
            s_2.E(setModifier, composerImpl, materializedModifier)
            val title = info.a
            val colors = LocalThemeColors
            J_2.o(null, title, (composerImpl.j(colors) as ThemeColors).contrastHighest, 0, 0, 0, composerImpl, 0, 57)
            val description = info.b
            val descriptionColor = (composerImpl.j(colors) as ThemeColors).contrastHighest
            val descriptionTopPadding = F_2.q(composerImpl, 2131100257)
            g6.b_2.f(
                I.b_2.B(o_2.a, 0.0f, descriptionTopPadding, 0.0f, 0.0f, 13), description, descriptionColor, null,
                0, null, composerImpl, 0, 56
            )
            val rowModifier = I.b_2.B(
                D0_2.r(fillModifier, 3), 0.0f, F_2.q(composerImpl, 2131100256), 0.0f, 0.0f, 13
            )
            val rowPolicy = x0_2.a(h_2.f, w0.c_2.j, composerImpl, 6)
            val rowCompositeKeyHash = composerImpl.T.hashCode()
            val rowLocalMap = composerImpl.l()
            val rowMaterializedModifier = w0.a_2.c(composerImpl, rowModifier)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(setMeasurePolicy, composerImpl, rowPolicy)
            s_2.E(setLocalMap, composerImpl, rowLocalMap)
            // The row reuses nodeFactory and the setters from the column. M2.a_2.r stands in
            // for the s_2.w and s_2.A pair used for the column.
            M2.a_2.r(rowCompositeKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyModifierCheck)
            s_2.E(setModifier, composerImpl, rowMaterializedModifier)
            composerImpl.X(305051009)
            var rememberedChecked = composerImpl.L()
            val empty = i0.l.a
            if (rememberedChecked === empty) {
                // The switch starts from info.d and is seeded only once. A later info with a
                // different d does not move the switch, although onChange is rebuilt with the
                // new info.
                rememberedChecked = s_2.y(info.d)
                composerImpl.i0(rememberedChecked)
            }
            val checkedState = rememberedChecked as Y_2<Boolean>
            composerImpl.p(false)
            val switchLabel = info.c
            val labelColor = (composerImpl.j(colors) as ThemeColors).contrastHighest
            val centerVertically = w0.c_2.k
            // The label and the switch each get their own L0_2 with the same vertical alignment,
            // w0.c_2.k.
            g6.b_2.d(L0_2(centerVertically), switchLabel, labelColor, null, 1, 2, composerImpl, 221184, 8)
            val switchModifier = L0_2(centerVertically)
            val isChecked: Boolean = checkedState.value
            composerImpl.X(305068337)
            // info's group is bits 1–3, and 4 is its high value.
            val infoChanged = (dirty and 0xe) == 4
            var rememberedOnChange = composerImpl.L()
            // For example, ExemptionContent passes changed 0, so the group is 4 exactly when
            // f(info) returns true, and onChange is then rebuilt. A caller that passed 2 would get
            // 6 on a true comparison, which is not 4, and the stored onChange would stay.
            if (infoChanged || rememberedOnChange === empty) {
                rememberedOnChange = O9.c_2(10, info, checkedState)
                composerImpl.i0(rememberedOnChange)
            }
            val onCheckedChange = rememberedOnChange as (Boolean) -> Unit
            composerImpl.p(false)
            u0_2.n(switchModifier, isChecked, false, onCheckedChange, composerImpl, 0, 4)
            // There are two p(true) calls: one for the row and one for the column opened
            // above.
            composerImpl.p(true)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ExemptionInfo(info, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Lays out a column with the image from header.a on top and header.b as text under it. The
     * text is padded by two dimension resources, one of them passed twice, and coloured with the
     * theme's contrastHighest.
     */
    @JvmStatic
    fun HeaderSection(header: Da.b_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(783433200)
        if ((((if (composerImpl.h(header)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val fillModifier = D0_2.a
            val columnModifier = D0_2.r(fillModifier, 3)
            val columnPolicy = I.x_2.a(h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = w0.a_2.c(composerImpl, columnModifier)
            val nodeFactory = g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            s_2.E(g_2.g, composerImpl, columnPolicy)
            s_2.E(g_2.f, composerImpl, localMap)
            s_2.w(composerImpl, compositeKeyHash, g_2.j)
            s_2.A(composerImpl, g_2.k)
            s_2.E(g_2.d, composerImpl, materializedModifier)
            // ImageFromUri receives changed 0, so its own comparison of header.a decides whether
            // it lays out again.
            ImageFromUri(header.a, composerImpl, 0)
            val textModifier = D0_2.r(fillModifier, 3)
            val topPadding = F_2.q(composerImpl, 2131101384)
            J_2.o(
                I.b_2.B(
                    textModifier, F_2.q(composerImpl, 2131101383), topPadding, F_2.q(composerImpl, 2131101383),
                    0.0f, 8
                ),
                header.b, (composerImpl.j(LocalThemeColors) as ThemeColors).contrastHighest, 3, 2, 2, composerImpl, 221184, 0
            )
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> HeaderSection(header, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * On each full pass, resolves a Ba.v_2 from the current ViewModelStoreOwner. It shows
     * PagerContent once the contract's a0 state is a LoadedState and com.bumptech.glide.c_2.j
     * until then. It starts the launch on viewModel when the contract's c0 value becomes true.
     */
    @JvmStatic
    fun BindViewModel(pageContract: Ba.v_2?, viewModel: ComposeHost, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-167352999)
        var currentContract = pageContract
        // pageContract's group is forced to 2 and never compared, so only viewModel decides
        // the skip.
        if (((changed or 2 or (if (composerImpl.h(viewModel)) 32 else 16)) and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.T()
            // A full run always resolves the contract from the owner; pageContract is kept
            // only on the R() path.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            } else {
                composerImpl.Y(1890788296)
                // This throws IllegalStateException when no owner is provided.
                val owner = B2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = be.m.u(owner, composerImpl)
                composerImpl.Y(1729797275)
                // Creation extras come from the owner only when it is an androidx.lifecycle.k_2;
                // any other owner uses A2.a_2.b. The factory comes from be.m.u over the owner.
                val extras = if (owner is androidx.lifecycle.k_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    A2.a_2.b
                }
                val created = J_2.m0(Ba.v_2::class.java, owner, factory, extras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                currentContract = created as Ba.v_2
            }
            composerImpl.q()
            // On the full path the contract was just created. On the R() path it is the
            // pageContract passed in, by the caller or by the restart lambda, and the !! throws if
            // that is null.
            val contract = currentContract!!
            val state = s_2.m(contract.a0, composerImpl).value as LoadState
            // Any LoadState other than LoadedState falls through to c_2.j. state.a must be a
            // Da.c_2.
            if (state is LoadedState) {
                composerImpl.X(612140576)
                PagerContent(state.a as Da.c_2, composerImpl, 0)
                composerImpl.p(false)
            } else {
                composerImpl.X(612142771)
                com.bumptech.glide.c_2.j(null, composerImpl, 0, 1)
                composerImpl.p(false)
            }
            // The launch runs once each time the c0 value turns true for this viewModel.
            val launchRequested = s_2.l(contract.c0, false, null, composerImpl, 48, 2).value as Boolean
            var rememberedLaunch = composerImpl.L()
            if (rememberedLaunch === i0.l.a) {
                // A one-element array, made once, records which viewModel the last launch was for.
                // For example, c0 true on two passes in a row launches once, while c0 false in
                // between clears the entry, so the next true launches again.
                rememberedLaunch = arrayOfNulls<Any>(1)
                composerImpl.i0(rememberedLaunch)
            }
            val launchedFor = rememberedLaunch as Array<Any?>
            if (launchRequested && launchedFor[0] !== viewModel) {
                Zd.C_2.v(Z_2.i(viewModel), null, null, com.ldf.tele7.ui.z_2(viewModel, null), 3)
            }
            launchedFor[0] = if (launchRequested) viewModel else null
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart passes currentContract, so a restarted pass that takes the R() path
            // reuses the contract resolved on the last full pass instead of the caller's
            // pageContract.
            scope.updateScope { c, _ -> BindViewModel(currentContract, viewModel, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Builds a pager state through N.I_2.b from 0 and a page-count provider over contents, and
     * keeps an isLastPage flag. It passes Ba.o_2 over both to s_2.f together with the pager state.
     * It then lays out a constraint block on the theme's baseBg whose content lambda, Ba.l, gets
     * contents, the pager state and the flag.
     */
    @JvmStatic
    fun PagerContent(contents: Da.c_2, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1181786293)
        if ((((if (composerImpl.h(contents)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.X(612158608)
            // contents is compared a second time here, apart from the skip test, so the provider's
            // key does not depend on the group the caller passed for contents.
            val contentsChanged = composerImpl.h(contents)
            var rememberedPageCount = composerImpl.L()
            val empty = i0.l.a
            // pageCountProvider is rebuilt whenever composerImpl.h(contents) returns true.
            if (contentsChanged || rememberedPageCount === empty) {
                rememberedPageCount = Ba.g_2(contents, 0)
                composerImpl.i0(rememberedPageCount)
            }
            val pageCountProvider = rememberedPageCount as () -> Int
            composerImpl.p(false)
            val pagerState = N.I_2.b(0, pageCountProvider, composerImpl, 54)
            composerImpl.X(612160858)
            var rememberedLastPage = composerImpl.L()
            // isLastPage is computed from the pager only when it is first created: with m() =
            // 4 it is true at p() = 3 and false at p() = 0. After that the stored state is
            // reused and not recomputed here.
            if (rememberedLastPage === empty) {
                rememberedLastPage = s_2.y(pagerState.p() == pagerState.m() - 1)
                composerImpl.i0(rememberedLastPage)
            }
            val isLastPage = rememberedLastPage as Y_2<Boolean>
            composerImpl.p(false)
            composerImpl.X(612164480)
            val pagerChanged = composerImpl.f(pagerState)
            var rememberedEffect = composerImpl.L()
            if (pagerChanged || rememberedEffect === empty) {
                // Rebuilt only when f(pagerState) returns true or the slot is empty. isLastPage is
                // captured but is not a key, and its stored state object is the same on every pass
                // after the first.
                rememberedEffect = Ba.o_2(pagerState, isLastPage, null)
                composerImpl.i0(rememberedEffect)
            }
            val pageEffect = rememberedEffect as Function2<Any?, Any?, Any?>
            composerImpl.p(false)
            s_2.f(pageEffect, composerImpl, pagerState)
            val layoutModifier = A_2.g(D0_2.c, (composerImpl.j(LocalThemeColors) as ThemeColors).baseBg, D0.A_2.b)
            composerImpl.Y(-270267587)
            composerImpl.Y(-3687241)
            var rememberedMeasurer = composerImpl.L()
            if (rememberedMeasurer === empty) {
                rememberedMeasurer = A1.B_2()
                composerImpl.i0(rememberedMeasurer)
            }
            composerImpl.p(false)
            val measurer = rememberedMeasurer as A1.B_2
            composerImpl.Y(-3687241)
            var rememberedScope = composerImpl.L()
            if (rememberedScope === empty) {
                rememberedScope = A1.r_2()
                composerImpl.i0(rememberedScope)
            }
            composerImpl.p(false)
            val constraintScope = rememberedScope as A1.r_2
            composerImpl.Y(-3687241)
            var rememberedFlag = composerImpl.L()
            if (rememberedFlag === empty) {
                rememberedFlag = s_2.y(false)
                composerImpl.i0(rememberedFlag)
            }
            composerImpl.p(false)
            val measurePair = Ec.a_2.U(constraintScope, rememberedFlag as Y_2<Boolean>, measurer, composerImpl)
            val measurePolicy = measurePair.a as U_2
            val onHelpersChanged = measurePair.b as () -> Unit
            // Same constraint structure as AdditionalInfoSection, with the theme's baseBg in the
            // modifier, Ba.k_2(measurer, 0) for the layer and Ba.l with 0 as its last argument for
            // the content lambda.
            U0.y_2.a(
                e1.q_2.a(layoutModifier, false, Ba.k_2(measurer, 0)),
                q0.d_2.b(
                    composerImpl, -819894182,
                    Ba.l(constraintScope, onHelpersChanged, contents, pagerState, isLastPage, 0)
                ),
                measurePolicy, composerImpl, 48
            )
            composerImpl.p(false)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> PagerContent(contents, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Passes x1.k_2.b a factory, A.a0_2 over a holder and uri, with a modifier from D0_2.r. It
     * then passes uri.toString() and a callback, Ba.i_2 over the same holder, to M_2.D.
     */
    @JvmStatic
    fun ImageFromUri(uri: Uri, composer: m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1330727653)
        if ((((if (composerImpl.h(uri)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            // One holder instance is given to both A.a0_2 and Ba.i_2, so they share whatever
            // is stored in it. A new holder is created on every full pass.
            val viewHolder = kotlin.jvm.internal.A_2<Any?>()
            val viewModifier = D0_2.r(D0_2.a, 2)
            x1.k_2.b(A.a0_2(4, viewHolder, uri), viewModifier, null, composerImpl, 48, 4)
            M_2.D(uri.toString(), null, Ba.i_2(viewHolder, 0), composerImpl, 0)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> ImageFromUri(uri, c, i0.s_2.H(changed or 1)) }
        }
    }
}
