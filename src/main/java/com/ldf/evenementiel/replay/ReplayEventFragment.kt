/*
 * Runs the replay list screen. It turns becoming visible, swipe-to-refresh and tapping a replay
 * into events on three subjects and hands them as Flowables to a presenter built with this view.
 * It carries out the presenter's render calls by toggling the list, spinner and empty view, or by
 * opening the show screen. The presenter is created in onViewCreated and detached in
 * onDestroyView, so each one lasts as long as one view.
 */
package com.ldf.evenementiel.replay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ldf.evenementiel.extension.gone
import com.ldf.evenementiel.extension.isTablet
import com.ldf.evenementiel.extension.visible
import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.evenementiel.replay.state.ReplayEventState
import com.ldf.tele7.replay.ActivityReplayShow
import com.ldf.tele7.view.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject


class ReplayEventFragment : Fragment(), ReplayEventContract.View {
    private lateinit var presenter: ReplayEventPresenter
    /**
     * These views are looked up again on every access through requireView(), so the getters work
     * only while the view exists and throw before onCreateView or after onDestroyView.
     */
    private val replaysRecyclerView: RecyclerView get() = requireView().requireViewById(R.id.replaysRecyclerView)
    private val swipeRefreshReplay: SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshReplay)
    private val loadingReplay: ProgressBar get() = requireView().requireViewById(R.id.loadingReplay)
    private val noReplay: View get() = requireView().requireViewById(R.id.noReplay)
    /**
     * The subjects belong to the fragment instance and outlive a destroyed view, so each new
     * presenter subscribes to the same ones.
     */
    override val eventView: PublishSubject<Unit> = PublishSubject.create()
    override val eventRefresh: PublishSubject<Unit> = PublishSubject.create()
    override val eventClickItem: PublishSubject<Replay> = PublishSubject.create()


    /**
     * Passed to every adapter so that a row tap becomes an eventClickItem emission.
     */
    private val clickItemListener: (Replay) -> Unit = { replay: Replay ->
        eventClickItem.onNext(replay)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_event_replays, container, false)

    /**
     * Called when the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        presenter = ReplayEventPresenter(this)
        // View and refresh signals are dropped when downstream has no demand, while clicks are
        // buffered so none is lost. The URL is null unless the fragment came from newInstance.
        presenter.onAttach(eventView.toFlowable(BackpressureStrategy.DROP), eventRefresh.toFlowable(BackpressureStrategy.DROP), eventClickItem.toFlowable(BackpressureStrategy.BUFFER), arguments?.getString(replayUrlKey))
    }


    private fun initUi() {
        // Three columns on a tablet and one otherwise; a null context also gives one column.
        replaysRecyclerView.layoutManager = GridLayoutManager(context, if(context?.isTablet() == true) 3 else 1)
        swipeRefreshReplay.setOnRefreshListener { eventRefresh.onNext(Unit) }
    }

    override fun onResume() {
        super.onResume()
        // launch the events
        eventView.onNext(Unit)
    }

    override fun onDestroyView() {
        // The presenter is detached before super, while the views its render calls touch still
        // exist.
        presenter.onDetach()
        super.onDestroyView()
    }

    companion object {
        private const val replayUrlKey = "replayUrlKey"

        fun newInstance(replayUrl : String) = ReplayEventFragment().apply {
            arguments = bundleOf(replayUrlKey to replayUrl)
        }
    }

    override fun renderData(state: ReplayEventState.Data) {
        loadingReplay.gone()
        // A new adapter is built for each data state instead of updating the old one.
        replaysRecyclerView.adapter = ReplayEventAdapter(state.data, clickItemListener)
        replaysRecyclerView.visible()
    }

    override fun renderEmptyData() {
        replaysRecyclerView.gone()
        loadingReplay.gone()
        noReplay.visible()
    }

    override fun renderEmptyRefreshData() {
        swipeRefreshReplay.isRefreshing = false
        replaysRecyclerView.gone()
        noReplay.visible()
    }

    // Ends the spinners and shows a toast; the other views stay as they are.
    override fun renderError(state: ReplayEventState.Error) {
        swipeRefreshReplay.isRefreshing = false
        loadingReplay.gone()
        Toast.makeText(context, R.string.errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun renderLoading() {
        replaysRecyclerView.gone()
        noReplay.gone()
        loadingReplay.visible()
    }

    override fun renderNavigate(state: ReplayEventState.NavigateReplay) {
        val intent = Intent(context, ActivityReplayShow::class.java)
        // The show's encoding name and title travel under the keys "idShow" and "nomShow".
        intent.putExtra("idShow", state.replay.showEncodingName)
        intent.putExtra("nomShow", state.replay.title)
        startActivity(intent)
    }

    override fun renderRefreshData(state: ReplayEventState.RefreshData) {
        swipeRefreshReplay.isRefreshing = false
        noReplay.gone()
        replaysRecyclerView.adapter = ReplayEventAdapter(state.data, clickItemListener)
        replaysRecyclerView.visible()
    }

    /**
     * Same as renderError: it ends both spinners and shows the error toast, leaving the list as it
     * was.
     */
    override fun renderRefreshError(state: ReplayEventState.RefreshError) {
        swipeRefreshReplay.isRefreshing = false
        loadingReplay.gone()
        Toast.makeText(context, R.string.errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun renderRefreshLoading() {
        // The swipe spinner is left as is here; renderRefreshData, renderEmptyRefreshData and both
        // error renders turn it off.
        replaysRecyclerView.gone()
        noReplay.gone()
    }
}
