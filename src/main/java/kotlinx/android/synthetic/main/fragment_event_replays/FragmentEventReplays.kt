package kotlinx.android.synthetic.main.fragment_event_replays

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ldf.tele7.view.R

/**
 * The views of fragment_event_replays, looked up in the fragment's view by id, as the removed
 * Kotlin Android Extensions plugin gave them.
 */
val Fragment.replaysRecyclerView: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.replaysRecyclerView)

val Fragment.swipeRefreshReplay: SwipeRefreshLayout
    get() = requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshReplay)

val Fragment.loadingReplay: ProgressBar
    get() = requireView().requireViewById<ProgressBar>(R.id.loadingReplay)
