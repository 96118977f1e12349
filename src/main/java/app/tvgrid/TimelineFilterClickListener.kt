/*
 * Turns a tap on the grid's top bar into either navigation to the modal or a timeline switch. Each
 * switch saves the scroll state of the current timeline and restores the target's. Only then does
 * it call showTimeline, which records the new timeline on the view model.
 */
package app.tvgrid

import android.view.View
import androidx.core.os.bundleOf
import com.ldf.tele7.R
import modal.ToAccount
import modal.SearchArguments
import navigation.navigateSafely
import state.SubNavAll
import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSecondPart
import state.SubNavSelection

/**
 * type picks the action. 0 opens the account modal and 1 the search modal (same destination, different modal arguments), while
 * 2, 3, 4 and anything else switch the timeline.
 */
public class TimelineFilterClickListener(
    private val controller: TvGridController,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                navigateSafely(
                    controller.viewModel.navigator,
                    R.id.action_global_modal,
                    bundleOf("modalArgs" to ToAccount),
                )
            }
            1 -> {
                val viewModel = controller.viewModel
                // Only the search tap is tracked; the account tap navigates without tracking.
                viewModel.pianoTracking.trackClick()
                navigateSafely(
                    viewModel.navigator,
                    R.id.action_global_modal,
                    bundleOf("modalArgs" to SearchArguments),
                )
            }
            2 -> {
                // This must come before showTimeline, because saveLayoutState keys the state by
                // viewModel.subNavSelected, which showTimeline changes to the target.
                controller.saveLayoutState()
                controller.restoreLayoutState(SubNavSecondPart)
                controller.showTimeline(
                    controller.layoutTvGridSimple.recyclerView,
                    SubNavSecondPart,
                )
            }
            3 -> {
                controller.saveLayoutState()
                controller.restoreLayoutState(SubNavFirstPart)
                controller.showTimeline(
                    controller.layoutTvGridSimple.recyclerView,
                    SubNavFirstPart,
                )
            }
            4 -> {
                controller.saveLayoutState()
                controller.restoreLayoutState(SubNavAll)
                // The all-day timeline uses its own list; the other three share one recycler view.
                controller.showTimeline(
                    controller.layoutTvGridAllDay.tvGridAllDayList,
                    SubNavAll,
                )
            }
            else -> {
                // Reached by type 5 from bind and by any unlisted value.
                controller.saveLayoutState()
                controller.restoreLayoutState(SubNavNow)
                controller.showTimeline(
                    controller.layoutTvGridSimple.recyclerView,
                    SubNavNow,
                )
            }
        }
    }

}
