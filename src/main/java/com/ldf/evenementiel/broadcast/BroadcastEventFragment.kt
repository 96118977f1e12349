/*
 * Shows a list of broadcasts loaded from a URL given at creation and, on extra-large screens,
 * narrows that list to leave room for a detail pane. The fragment exposes four PublishProcessors
 * that BroadcastEventPresenter receives in onAttach. Lifecycle callbacks and user actions push
 * into them, and the render methods take the resulting BroadcastEventState values to update the
 * views. The presenter must be created and attached in onViewCreated before onResume emits on
 * eventView, and it is detached in onDestroyView. Every render method looks its views up through
 * requireView, so each works only while the fragment's view exists.
 */
package com.ldf.evenementiel.broadcast

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ldf.evenementiel.broadcast.state.BroadcastEventState
import com.ldf.evenementiel.extension.gone
import com.ldf.evenementiel.extension.isTablet
import com.ldf.evenementiel.extension.visible
import com.ldf.evenementiel.model.mobile.Broadcast
import com.ldf.tele7.dao.mobile.Diffusion
import com.ldf.tele7.utils.Utils
import com.ldf.tele7.view.PagerActivity
import com.ldf.tele7.view.ProgrammeFragment
import com.ldf.tele7.view.R
import io.reactivex.processors.PublishProcessor

class BroadcastEventFragment : Fragment(), BroadcastEventContract.View {

    /**
     * Assigned only in onViewCreated, and only when a context is present; any access before that
     * assignment throws.
     */
    private lateinit var presenter: BroadcastEventPresenter

    companion object {
        private const val broadcastUrlKey = "broadcastUrlKey"

        /**
         * The URL is stored under broadcastUrlKey and read back in onViewCreated; a fragment built
         * without this factory passes a null URL to the presenter.
         */
        fun newInstance(broadcastUrl: String): BroadcastEventFragment {
            return BroadcastEventFragment().apply {
                arguments = bundleOf(broadcastUrlKey to broadcastUrl)
            }
        }
    }

    /**
     * PublishProcessor does not replay, so an emission made before the presenter subscribes is
     * lost; onViewCreated attaches before onResume, which keeps the first emission.
     */
    override val eventView: PublishProcessor<Unit> = PublishProcessor.create()
    override val eventRefresh: PublishProcessor<Unit> = PublishProcessor.create()
    /**
     * Each item pairs the clicked Int from the adapter with the full dataToSend list of the
     * current state.
     */
    override val eventClickItemMobile: PublishProcessor<Pair<Int, List<Broadcast>>> =
        PublishProcessor.create()
    /**
     * Each item pairs the selected position with the Broadcast at that position, used to fill the
     * detail pane.
     */
    override val eventClickItemTablet: PublishProcessor<Pair<Int, Broadcast>> =
        PublishProcessor.create()

    /**
     * Returns the diffusion of the ProgrammeFragment in the detail container, or null when the
     * container is empty or holds another fragment type.
     */
    private fun getCurrentDiffusion(): Diffusion? {
        val broadcastDetailFragment = childFragmentManager.findFragmentById(
            R.id.broadcastDetailContainer
        )
        return (broadcastDetailFragment as? ProgrammeFragment)?.diffusion
    }

    private fun initUi() {
        requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        ).layoutManager =
            LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)

        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        ).setOnRefreshListener {
            // A pull gesture only signals the presenter; the spinner is turned off again by
            // whichever render method runs next.
            eventRefresh.onNext(Unit)
        }

        // The height of -1 is MATCH_PARENT; for a 1200 px wide screen the list gets 400 px, with 8
        // dp margins on the left and top only.
        if (Utils.isXLarge(context)) {
            // On large screens the list only takes a third of the screen width
            val sizeOfScreenWith = resources.displayMetrics.widthPixels
            requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
                R.id.swipeRefreshBroadcast
            ).layoutParams = RelativeLayout.LayoutParams(
                sizeOfScreenWith / 3,
                -1
            ).apply {
                this.setMargins(
                    Utils.convertDpToPixel(8F, resources),
                    Utils.convertDpToPixel(8F, resources), 0, 0
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_broadcasts, container, false)
    }

    override fun onDestroyView() {
        // The presenter is detached first so that later emissions cannot reach render methods once
        // requireView would fail.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not just the first, so returning to this fragment signals the
        // presenter again.
        eventView.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // The tablet flag is fixed when the presenter is created and is not recomputed afterwards.
        context?.let {
            presenter =
                BroadcastEventPresenter(this, isTablet = it.isTablet())
        }
        presenter.onAttach(
            eventView = eventView,
            eventRefresh = eventRefresh,
            eventClickMobile = eventClickItemMobile,
            eventClickTablet = eventClickItemTablet,
            broadcastUrl = arguments?.getString(broadcastUrlKey)
        )
    }

    /**
     * Stops both spinners and replaces the adapter with a new one for each state, so the previous
     * selection is not carried over.
     */
    override fun renderData(state: BroadcastEventState.Data) {
        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        ).isRefreshing = false
        val progressBar =
            requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast)
        progressBar.gone()
        // The block runs only while a context is attached, and `it` is the tablet flag; without a
        // context the old adapter stays but the list is still made visible.
        context?.isTablet()?.let {
            requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
                R.id.broadcastsRecyclerView
            ).adapter =
                BroadcastEventAdapter(
                    dataList = state.dataToDisplay,
                    clickEventListenerMobile = { eventClickItemMobile.onNext(it to state.dataToSend) },
                    clickEventListenerTablet = { selectedPosition, broadcast ->
                        eventClickItemTablet.onNext(
                            selectedPosition to broadcast
                        )
                    },
                    isTablet = it
                )
        }
        requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        ).visible()
    }

    /**
     * Relies on renderData or renderRefreshData having set a BroadcastEventAdapter first,
     * otherwise the cast fails.
     */
    override fun renderDisplayBroadcast(state: BroadcastEventState.DisplayTabletBroadcast) {
        (requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        ).adapter as BroadcastEventAdapter).selectItem(position = state.selectedPosition)

        // commitAllowingStateLoss lets the swap run even after the state has been saved, at the
        // cost of the change possibly not surviving a restore.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.broadcastDetailContainer,
                ProgrammeFragment.newInstance(state.broadcast)
            )
            .commitAllowingStateLoss()
    }

    /**
     * Stops both spinners and shows a short toast; the list is left as it was.
     */
    override fun renderError(state: BroadcastEventState.Error) {
        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        )
            .isRefreshing = false
        val progressBar =
            requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast)
        progressBar.gone()
        Toast.makeText(
            context,
            R.string.errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Full loading swaps the list out for the central progress bar and stops the swipe spinner, so
     * only one indicator shows.
     */
    override fun renderLoading() {
        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        )
            .isRefreshing = false
        requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        )
            .gone()
        requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast).visible()
    }

    /**
     * The list is cast to ArrayList for the parcelable extra, so it must already be one; the
     * activity reads it under "listBroadcasts" along with "idDiffusion".
     */
    override fun renderNavigateBroadcast(state: BroadcastEventState.NavigateMobileBroadcast) {
        Log.d("StateBroadcast", "Broadcasts = ${state.broadcasts}")
        val intent = Intent(activity, PagerActivity::class.java).apply {
            putParcelableArrayListExtra("listBroadcasts", state.broadcasts as ArrayList<Broadcast>)
            putExtra("idDiffusion", state.idBroadcastToShow)
        }
        startActivity(intent)
    }

    /**
     * Same steps as renderData, applied to the state produced by a pull-to-refresh.
     */
    override fun renderRefreshData(state: BroadcastEventState.RefreshData) {
        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        ).isRefreshing = false
        val progressBar =
            requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast)
        progressBar.gone()
        context?.isTablet()?.let {
            requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
                R.id.broadcastsRecyclerView
            ).adapter = BroadcastEventAdapter(
                dataList = state.dataToDisplay,
                clickEventListenerMobile = { eventClickItemMobile.onNext(it to state.dataToSend) },
                clickEventListenerTablet = { selectedPosition, broadcast ->
                    eventClickItemTablet.onNext(selectedPosition to broadcast)
                },
                isTablet = it
            )
        }
        requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        ).visible()
    }

    /**
     * Handles a failed refresh the same way renderError handles a failed initial load.
     */
    override fun renderRefreshError(
        state: BroadcastEventState.RefreshError
    ) {
        requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            R.id.swipeRefreshBroadcast
        )
            .isRefreshing = false
        val progressBar =
            requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast)
        progressBar.gone()
        Toast.makeText(
            context,
            R.string.errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Hides both the list and the central progress bar; the swipe layout's own spinner is left
     * untouched and acts as the only indicator during a refresh.
     */
    override fun renderRefreshLoading() {
        requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.broadcastsRecyclerView
        )
            .gone()
        requireView().requireViewById<ProgressBar>(R.id.loadingBroadcast).gone()
    }
}
