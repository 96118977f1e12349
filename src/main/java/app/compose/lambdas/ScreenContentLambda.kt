/*
 * Bundles six list-item and pager-page bodies into one Function4, picking one by tag. Each body
 * reads source, handler and data as different types. Tags 0, 2, 3 and the fallback draw one row
 * per index from a list or state; tags 1 and 4 draw one pager page each. Click and state callbacks
 * are read back with r.L() and rebuilt with r.i0 only when their keys change or the stored value
 * is the i0.l.a marker. As a result, the same callback object survives recomposition.
 */
package app.compose.lambdas

import app.actions.ItemClickAction
import app.callbacks.SelectionCallback
import app.selrodor.model.SelroDor
import app.selrodor.model.SelroDorState
import app.channels.OnboardingChannelFavouriteViewModel
import app.channels.model.FavouriteChannel
import app.channels.model.FavouriteChannelsState
import app.detail.ui.DetailProgramScreenViewModel
import app.model.view.Episode
import app.pager.PageStateCallback
import app.program.ProgramViewModel
import app.program.RetryAction
import app.program.model.ProgramDetails
import app.selection.SelectionViewModel
import app.selection.model.SelectionItem
import app.selection.model.SelectionState
import app.ui.common.UiHelpers
import app.ui.compose2.ActivityOps
import app.ui.compose2.ComposeScreens
import ui.onboarding.selrodor.SelroDorViewModel
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase

/**
 * What the fields hold depends on tag. For tag 0, source is the episode List and data the
 * DetailProgramScreenViewModel. For tag 2, data is FavouriteChannelsState and source the list of
 * selected ids. For tag 4, source is the pager state and handler holds the UiBase.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda private constructor(
    val tag: Int,
    val source: Any?,
    val handler: Any?,
    val data: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes tag 1: handler is the state for page 0 and data is the state for page 1.
     */
    constructor(source: SelroDorViewModel, handler: i0.Y_2, data: i0.Y_2) : this(1, source, handler, data)

    /**
     * The parameters come in the order source, data, handler, which is not the order they are
     * stored in, so callers must match this order.
     */
    constructor(source: Any?, data: Any?, handler: Any?, tag: Int) : this(tag, source, handler, data)

    /**
     * Takes data first and a List for source, suited to the tags that index or search source as a
     * list.
     */
    constructor(data: Any?, source: List<*>, handler: androidx.lifecycle.f0_2, tag: Int) : this(tag, source, handler, data)

    /**
     * p1 is the item or page scope, p2 the index or page number, p3 the composer and p4 the
     * changed bits; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (tag) {
            0 -> {
                val itemScope = p1 as K.d_2
                val index = (p2 as Number).toInt()
                val composer = p3 as i0.m
                val changed = (p4 as Number).toInt()
                val viewModel = data as DetailProgramScreenViewModel
                // When the low bits of changed are clear, bit 4 or 2 records whether itemScope
                // changed; the same is then done for index with 32 or 16.
                var flags = if ((changed and 6) == 0) {
                    (if ((composer as i0.r_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as i0.r_2).d(index)) 32 else 16)
                }
                // Example: changed = 0 with nothing changed gives flags 2 or 16 = 18, and 18 and
                // 0x93 = 18 ≠ 146, so the row composes. With changed = 128, flags = 146, which
                // masks to 146, so r.O decides.
                val shouldCompose = (flags and 0x93) != 146
                val r = composer as i0.r_2
                if (r.O(flags and 1, shouldCompose)) {
                    // The index must be in range for source; an out-of-range index throws, and so
                    // does an element that is not an Episode.
                    val episode = (source as List<*>)[index] as Episode
                    r.X(924222387)
                    r.X(-1355657029)
                    val viewModelChanged = r.h(viewModel)
                    var onClickEpisode = r.L()
                    val empty = i0.l.a
                    // The method reference is rebuilt only when r.h reports a new viewModel, so a
                    // recreated viewModel gets fresh callbacks.
                    if (viewModelChanged || onClickEpisode === empty) {
                        onClickEpisode = viewModel::onClickEpisode
                        r.i0(onClickEpisode)
                    }
                    r.p(false)
                    r.X(-1355654076)
                    val viewModelChangedForVideo = r.h(viewModel)
                    var onClickPlayVideo = r.L()
                    if (viewModelChangedForVideo || onClickPlayVideo === empty) {
                        onClickPlayVideo = viewModel::onClickEpisodePlayVideo
                        r.i0(onClickPlayVideo)
                    }
                    r.p(false)
                    r.X(-1355651667)
                    var onStateChange = r.L()
                    // Keyed only on the marker, so the StateUpdater is made once and keeps the
                    // handler it first captured.
                    if (onStateChange === empty) {
                        onStateChange = StateUpdater(handler as i0.Y_2, 0)
                        r.i0(onStateChange)
                    }
                    r.p(false)
                    UiHelpers.episodeListItem(
                        episode,
                        onClickEpisode as Function1<Any?, Unit>,
                        onClickPlayVideo as Function1<Any?, Unit>,
                        onStateChange as Function1<Any?, Unit>,
                        r,
                        3072
                    )
                    r.p(false)
                } else {
                    r.R()
                }
            }

            1 -> {
                p1 as N.w_2
                val page = (p2 as Number).toInt()
                val composer = p3 as i0.m
                (p4 as Number).toInt()
                val empty = i0.l.a
                // Page 0 shows the onboarding content, with source as the view model and handler
                // as its state. Page 1 shows selroDorContent with data as its state. Any other
                // page emits an empty group.
                if (page != 0) {
                    if (page != 1) {
                        val r = composer as i0.r_2
                        r.X(-1444409163)
                        r.p(false)
                    } else {
                        val r = composer as i0.r_2
                        r.X(-1444628705)
                        r.X(1061779418)
                        val state = data as i0.Y_2
                        var onChange = r.L()
                        if (onChange === empty) {
                            // Like page 0's callback, this one is keyed only on the marker, so it
                            // is created once and kept.
                            onChange = PageStateCallback(state, 14)
                            r.i0(onChange)
                        }
                        r.p(false)
                        ActivityOps.selroDorContent(null, onChange as Function1<Any?, Unit>, r, 48)
                        r.p(false)
                    }
                } else {
                    val r = composer as i0.r_2
                    r.X(-1444915827)
                    val content = source as SelroDorViewModel
                    r.X(1061770993)
                    val state = handler as i0.Y_2
                    var onChange = r.L()
                    if (onChange === empty) {
                        onChange = PageStateCallback(state, 13)
                        r.i0(onChange)
                    }
                    r.p(false)
                    ComposeScreens.onboardingSelroDorContent(content, onChange as Function1<Any?, Unit>, r, 48)
                    r.p(false)
                }
            }

            2 -> {
                p1 as L.m
                val index = (p2 as Number).toInt()
                val composer = p3 as i0.m
                val changed = (p4 as Number).toInt()
                val viewModel = handler as OnboardingChannelFavouriteViewModel
                // Only index bits are added here; p1 adds none. Example: changed = 0 with index
                // unchanged gives 16, and 16 and 0x91 = 16 ≠ 144, so the row composes. With
                // changed = 128, flags become 144, and the row is skipped via r.R() if r.A() also
                // holds.
                val flags = if ((changed and 0x30) == 0) {
                    changed or (if ((composer as i0.r_2).d(index)) 32 else 16)
                } else {
                    changed
                }
                if ((flags and 0x91) == 144 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // The channel is taken from the state at index, and it is marked selected when
                    // source contains its id.
                    val channel = (data as FavouriteChannelsState).channels[index] as FavouriteChannel
                    val isSelected = (source as List<*>).contains(channel.id)
                    val r = composer as i0.r_2
                    r.X(-597440972)
                    // onClick is rebuilt when either the view model or the channel changes, so
                    // each row's ItemClickAction captures its own channel.
                    val inputsChanged = r.h(viewModel) or r.f(channel)
                    var onClick = r.L()
                    if (inputsChanged || onClick === i0.l.a) {
                        onClick = ItemClickAction(3, viewModel, channel)
                        r.i0(onClick)
                    }
                    r.p(false)
                    ActivityOps.onboardingFavouritesListItem(channel, isSelected, onClick as Function0<Unit>, r, 0)
                }
            }

            3 -> {
                p1 as L.m
                val index = (p2 as Number).toInt()
                val composer = p3 as i0.m
                val changed = (p4 as Number).toInt()
                val onSelect = handler as Function2<Any?, Any?, Any?>
                val flags = if ((changed and 0x30) == 0) {
                    changed or (if ((composer as i0.r_2).d(index)) 32 else 16)
                } else {
                    changed
                }
                if ((flags and 0x91) == 144 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val pack = (source as SelroDorState).packs[index] as SelroDor
                    // data is the selected pack id; Kotlin == makes a null data match only a pack
                    // whose id is also null.
                    val isSelected = (data as String?) == pack.id
                    val r = composer as i0.r_2
                    r.X(-1497246798)
                    // The click callback is keyed on both onSelect and pack, so a changed pack at
                    // the same index gets a new SelectionCallback.
                    val inputsChanged = r.f(onSelect) or r.f(pack)
                    var onClick = r.L()
                    if (inputsChanged || onClick === i0.l.a) {
                        onClick = SelectionCallback(20, onSelect, pack)
                        r.i0(onClick)
                    }
                    r.p(false)
                    ComposeScreens.selroDorListItem(pack, isSelected, onClick as Function1<Any?, Unit>, r, 0)
                }
            }

            4 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as i0.m
                (p4 as Number).toInt()
                val center = w0.c_2.e
                val topStart = w0.c_2.a
                val viewModel = data as ProgramViewModel
                p1 as N.w_2
                // The page number from p2 is compared with currentPage, read from the pager state
                // in source.
                val currentPage = (source as N.F_2).p()
                val modifier = w0.o_2.a
                val boxScope = I.u_2.b
                if (page != currentPage) {
                    // Pages other than the current one only show a centered box over the full size
                    val r = composer as i0.r_2
                    r.X(162731969)
                    val fillModifier = I.D0_2.c
                    val boxPolicy = I.p_2.d(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(r.T)
                    val localMap = r.l()
                    val boxModifier = w0.a_2.c(r, fillModifier)
                    val nodeFactory = W0.g_2.b
                    r.b0()
                    if (r.S) {
                        r.k(nodeFactory)
                    } else {
                        r.l0()
                    }
                    i0.s_2.E(W0.g_2.g, r, boxPolicy)
                    i0.s_2.E(W0.g_2.f, r, localMap)
                    i0.s_2.w(r, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(r, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, r, boxModifier)
                    com.bumptech.glide.c_2.j(boxScope.b(I.D0_2.s(modifier, 3), center), r, 0, 0)
                    r.p(true)
                    r.p(false)
                } else {
                    val r = composer as i0.r_2
                    r.X(162999406)
                    // The UiBase in handler is read on each call. DataWrapper shows the details,
                    // ErrorState shows an error with retry, and LoadingState shows the same
                    // centred box that off-screen pages get.
                    val value = (handler as i0.b1_2).value as UiBase
                    if (value is DataWrapper) {
                        r.X(-1380213305)
                        ComposeScreens.detailContent(value.data as ProgramDetails, viewModel, r, 0)
                        r.p(false)
                    } else if (value is ErrorState) {
                        r.X(-1380210014)
                        r.X(-1380209828)
                        val viewModelChanged = r.h(viewModel)
                        var onRetry = r.L()
                        if (viewModelChanged || onRetry === i0.l.a) {
                            // RetryAction is rebuilt only when r.h reports a different viewModel.
                            onRetry = RetryAction(viewModel, 1)
                            r.i0(onRetry)
                        }
                        r.p(false)
                        ComposeScreens.errorContent(onRetry as Function0<Unit>, r, 0)
                        r.p(false)
                    } else {
                        // Any other UiBase subtype opens and closes its group, then throws
                        // NoWhenBranchMatchedException.
                        if (value !is LoadingState) {
                            r.X(-1380214852)
                            r.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        r.X(163239873)
                        val fillModifier = I.D0_2.c
                        val boxPolicy = I.p_2.d(topStart, false)
                        val compositeKeyHash = java.lang.Long.hashCode(r.T)
                        val localMap = r.l()
                        val boxModifier = w0.a_2.c(r, fillModifier)
                        val nodeFactory = W0.g_2.b
                        r.b0()
                        if (r.S) {
                            r.k(nodeFactory)
                        } else {
                            r.l0()
                        }
                        i0.s_2.E(W0.g_2.g, r, boxPolicy)
                        i0.s_2.E(W0.g_2.f, r, localMap)
                        i0.s_2.w(r, compositeKeyHash, W0.g_2.j)
                        i0.s_2.A(r, W0.g_2.k)
                        i0.s_2.E(W0.g_2.d, r, boxModifier)
                        com.bumptech.glide.c_2.j(boxScope.b(I.D0_2.s(modifier, 3), center), r, 0, 0)
                        r.p(true)
                        r.p(false)
                    }
                    // Closes the group opened when the current-page branch began.
                    r.p(false)
                }
            }

            else -> {
                // The fallback covers every tag above 4. It draws a selection row whose isSelected
                // comes from source containing item.id, and whose ItemClickAction is keyed on the
                // viewModel and the item.
                p1 as L.m
                val index = (p2 as Number).toInt()
                val composer = p3 as i0.m
                val changed = (p4 as Number).toInt()
                val viewModel = handler as SelectionViewModel
                val flags = if ((changed and 0x30) == 0) {
                    changed or (if ((composer as i0.r_2).d(index)) 32 else 16)
                } else {
                    changed
                }
                if ((flags and 0x91) == 144 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val item = (data as SelectionState).items[index] as SelectionItem
                    val isSelected = (source as List<*>).contains(item.id)
                    val r = composer as i0.r_2
                    r.X(-1343114188)
                    val inputsChanged = r.h(viewModel) or r.f(item)
                    var onClick = r.L()
                    if (inputsChanged || onClick === i0.l.a) {
                        onClick = ItemClickAction(9, viewModel, item)
                        r.i0(onClick)
                    }
                    r.p(false)
                    ComposeScreens.selectableListItem(item, isSelected, onClick as Function0<Unit>, r, 0)
                }
            }
        }
        return Unit
    }
}
