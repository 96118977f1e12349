/*
 * Draws the program detail screen from a DetailProgramViewModel, which is either passed in or
 * created from the current ViewModelStoreOwner. The view model's uiState picks the content, error
 * or loading view, and its where-to-watch and casting states each add a bottom sheet while they
 * are non-null. Sheet callbacks are references to view model methods, kept in composer slots and
 * rebuilt only when h(vm) returns true or the slot equals i0.l.a. Each function ends by handing
 * the scope from r a lambda that calls itself again with changed or 1.
 */
package app.compose.helpers

import android.content.Context
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import detailprogram.CastingBottomSheetState
import detailprogram.CastingSheetContent
import app.detail.DetailProgramUiData
import app.detail.DetailProgramViewModel
import detailprogram.SideEventCollector
import detailprogram.WhereToWatchBottomSheetState
import detailprogram.WhereToWatchSheetContent
import i0.*
import references.ViewModelActionReference
import references.ViewModelCallbackReference
import app.theme.ThemeColors
import theme.LocalThemeColors

/**
 * The program detail screen's route and its two sheets (casting, where to watch), with the
 * collector of its side events, all driven by the detail screen's view model (its sheet states,
 * side events and sheet callbacks).
 */
object DetailProgramRoute {

    /**
     * Shows the casting items in a bottom sheet padded above the navigation bar, with onDismiss as
     * its dismiss action.
     */
    @JvmStatic
    fun CastingBottomSheet(items: ArrayList<*>, onDismiss: Cc.a_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-467793567)
        // Items add 4 or 2 and onDismiss adds 32 or 16. With changed 0 and h false for both, dirty
        // is 18, and 18 and 0x13 is 18, so drawing is skipped when A() is true. If h(items) is
        // true, dirty is 20, and 20 and 0x13 is 16, so the sheet is drawn. Bit 1 in changed always
        // forces drawing.
        val dirty = changed or (if (composerImpl.h(items)) 4 else 2) or (if (composerImpl.h(onDismiss)) 32 else 16)
        if ((dirty and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val modifier = w0.o_2.a.navigationBarsPadding()
            val colorsLocal = LocalThemeColors
            // The two colour arguments are the same contrastLowest value, read twice from
            // LocalThemeColors.
            HelperCalls.bottomSheet(onDismiss, modifier, (composerImpl.j(colorsLocal) as ThemeColors).contrastLowest,
                (composerImpl.j(colorsLocal) as ThemeColors).contrastLowest,
                q0.d_2.d(381396108, CastingSheetContent(0, items), composerImpl), composerImpl)
        }
        // The restart captures the original changed, not dirty.
        val scope = composerImpl.r()
        // With no scope, no restart lambda is registered.
        if (scope != null) {
            scope.updateScope { c, _ -> CastingBottomSheet(items, onDismiss, c, i0.s_2.H(changed or 1)) }
        }
    }

    @JvmStatic
    fun WhereToWatchBottomSheet(items: ArrayList<*>, onDismiss: Cc.a_2, onClickLocation: Cc.l, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(780217080)
        // This adds a third argument bit, 256 or 128, for onClickLocation. With changed 0 and h
        // false for all three, dirty is 2+16+128 = 146, which equals dirty and 0x93, so drawing
        // can be skipped.
        val dirty = changed or (if (composerImpl.h(items)) 4 else 2) or (if (composerImpl.h(onDismiss)) 32 else 16) or
                (if (composerImpl.h(onClickLocation)) 256 else 128)
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val modifier = w0.o_2.a.navigationBarsPadding()
            val colorsLocal = LocalThemeColors
            HelperCalls.bottomSheet(onDismiss, modifier, (composerImpl.j(colorsLocal) as ThemeColors).contrastLowest,
                (composerImpl.j(colorsLocal) as ThemeColors).contrastLowest,
                q0.d_2.d(52065389, WhereToWatchSheetContent(0, items, onClickLocation), composerImpl), composerImpl)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> WhereToWatchBottomSheet(items, onDismiss, onClickLocation, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Obtains the view model, draws the view that matches its uiState, and adds the where-to-watch
     * sheet, the casting sheet and the side-event collector.
     */
    @JvmStatic
    fun WhereToWatchRoute(viewModel: DetailProgramViewModel?, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(2081450132)
        var screenViewModel: DetailProgramViewModel?
        if (((changed or 2) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
            screenViewModel = viewModel
        } else {
            composerImpl.T()
            // With bit 1 set and y() false, the passed view model is kept. Otherwise the argument
            // is ignored and a view model is created.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                screenViewModel = viewModel
            } else {
                composerImpl.Y(1890788296)
                // A missing owner throws, so this route needs a ViewModelStoreOwner in its
                // composition.
                val owner = B2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = be.m.u(owner, composerImpl)
                composerImpl.Y(1729797275)
                // Uses the owner's default creation extras when it has a default factory, else
                // A2.a_2.b.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else A2.a_2.b
                val created = Jc.J_2.m0(DetailProgramViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                screenViewModel = created as DetailProgramViewModel
            }
            composerImpl.q()
            val vm = screenViewModel!!
            val uiState = i0.s_2.m(vm.uiState, composerImpl).value as UiBase?
            val empty = i0.l.a
            // DataWrapper draws the content with vm as all five callbacks, ErrorState draws the
            // error view with a back action, and LoadingState draws the loading view. Any other
            // value, null included, throws what M2.a_2.g returns.
            if (uiState is DataWrapper<*>) {
                composerImpl.X(141135333)
                com.bumptech.glide.c_2.d(uiState.data as DetailProgramUiData, vm, vm, vm, vm, vm, composerImpl, 0)
                composerImpl.p(false)
            } else if (uiState is ErrorState) {
                composerImpl.X(420208568)
                composerImpl.X(420209590)
                val vmChanged = composerImpl.h(vm)
                var onClickBack = composerImpl.L()
                // The onClickBack reference is built once and stored by i0, then reused until
                // h(vm) returns true.
                if (vmChanged || onClickBack === empty) {
                    onClickBack = ViewModelActionReference(0, vm, DetailProgramViewModel::class.java, "onClickBack",
                        "onClickBack()V", 0, 2)
                    composerImpl.i0(onClickBack)
                }
                val reference = onClickBack as Jc.g_2
                composerImpl.p(false)
                com.bumptech.glide.c_2.e(reference as Cc.a_2, composerImpl, 0)
                composerImpl.p(false)
            } else {
                if (uiState !is LoadingState) {
                    throw M2.a_2.g(420192725, composerImpl, false)
                }
                composerImpl.X(420211350)
                com.bumptech.glide.c_2.g(composerImpl, 0)
                composerImpl.p(false)
            }
            val whereToWatch = i0.s_2.m(vm.whereToWatchBottomSheet, composerImpl).value as WhereToWatchBottomSheetState?
            composerImpl.X(420216599)
            // The where-to-watch sheet is shown only while its state is non-null, and it lists
            // that state's items.
            if (whereToWatch != null) {
                val locations = whereToWatch.items
                composerImpl.X(-1306912185)
                val vmChanged = composerImpl.h(vm)
                var onHide = composerImpl.L()
                if (vmChanged || onHide === empty) {
                    val reference = ViewModelActionReference(0, vm, DetailProgramViewModel::class.java,
                        "onHideWhereToWatchBottomSheet", "onHideWhereToWatchBottomSheet()V", 0, 3)
                    composerImpl.i0(reference)
                    onHide = reference
                }
                val hideReference = onHide as Jc.g_2
                composerImpl.p(false)
                val onDismiss = hideReference as Cc.a_2
                composerImpl.X(-1306909568)
                val vmChangedAgain = composerImpl.h(vm)
                var onClickLocation = composerImpl.L()
                if (vmChangedAgain || onClickLocation === empty) {
                    // Unlike the no-argument dismiss references, this reference takes one
                    // argument, the clicked LocationProgram.
                    val reference = ViewModelCallbackReference(1, vm, DetailProgramViewModel::class.java, "onClickLocationProgram",
                        "onClickLocationProgram(Lcom/ldf/tele7/ui/feature/detailprogram/viewitem/WhereToWatchViewItem\$LocationProgram;)V",
                        0, 1)
                    composerImpl.i0(reference)
                    onClickLocation = reference
                }
                val clickReference = onClickLocation as Jc.g_2
                composerImpl.p(false)
                // Passing changed 0 leaves the sheet's skip check to its own h results.
                WhereToWatchBottomSheet(locations, onDismiss, clickReference as Cc.l, composerImpl, 0)
            }
            composerImpl.p(false)
            val casting = i0.s_2.m(vm.castingBottomSheet, composerImpl).value as CastingBottomSheetState?
            composerImpl.X(420230732)
            // The casting sheet depends only on its own state, so both sheets can be present at
            // once.
            if (casting != null) {
                val castings = casting.items
                composerImpl.X(-1306899806)
                val vmChanged = composerImpl.h(vm)
                var onHide = composerImpl.L()
                if (vmChanged || onHide === empty) {
                    val reference = ViewModelActionReference(0, vm, DetailProgramViewModel::class.java,
                        "onHideCastingBottomSheet", "onHideCastingBottomSheet()V", 0, 4)
                    composerImpl.i0(reference)
                    onHide = reference
                }
                val hideReference = onHide as Jc.g_2
                composerImpl.p(false)
                CastingBottomSheet(castings, hideReference as Cc.a_2, composerImpl, 0)
            }
            composerImpl.p(false)
            // The null context is replaced inside SideEffectHandler unless that handler skips.
            SideEffectHandler(vm.sideEvents, null, composerImpl, 0)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart passes screenViewModel with bit 1 set, so a created view model is the
            // one kept by the keep-the-passed branch.
            scope.updateScope { c, _ -> WhereToWatchRoute(screenViewModel, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Builds a SideEventCollector for the side events and the context, and hands it to i0.s_2.f
     * under the name "sideEvent".
     */
    @JvmStatic
    fun SideEffectHandler(sideEvents: coroutine.W_2, context: Context?, composer: i0.m, changed: Int) {
        var currentContext = context
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-967168675)
        // The 0x10 bit is always set. With h(sideEvents) false and changed 0, the value is 2 or
        // 16, which is 18, so collecting can be skipped when A() is true.
        if ((((if (composerImpl.h(sideEvents)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.T()
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            } else {
                // Outside that skip path, the passed context is replaced by the one read from
                // X0.M_2.b.
                currentContext = composerImpl.j(X0.M_2.b) as Context
            }
            composerImpl.q()
            composerImpl.X(-1176119531)
            val argumentsChanged = composerImpl.h(sideEvents) or composerImpl.h(currentContext)
            var effectSlot = composerImpl.L()
            // The collector is rebuilt when either argument reports a change or the slot equals
            // i0.l.a.
            if (argumentsChanged || effectSlot === i0.l.a) {
                effectSlot = SideEventCollector(sideEvents, currentContext, null)
                composerImpl.i0(effectSlot)
            }
            val effect = effectSlot as Cc.o_2
            composerImpl.p(false)
            i0.s_2.f(effect, composerImpl, "sideEvent")
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart passes currentContext, so the context read from X0.M_2.b is the one
            // handed back.
            scope.updateScope { c, _ -> SideEffectHandler(sideEvents, currentContext, c, i0.s_2.H(changed or 1)) }
        }
    }
}
