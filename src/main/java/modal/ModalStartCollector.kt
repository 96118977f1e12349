package modal

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.ldf.tele7.R
import com.ldf.tele7.ui.modal.ModalActivity

class ModalStartCollector(
    private val activity: ModalActivity,
    private val navController: NavController,
) {
    // Collects the modal UI state for as long as the activity is at least created.
    suspend operator fun invoke() {
        // repeatOnLifecycle only returns once the activity is destroyed, and it restarts
        // collection whenever the activity reaches CREATED again.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.uiState.collect(::open)
        }
    }

    // A destination starts the modal graph there, with its arguments (a signing form starts its
    // auth graph, where the modal starts); a link goes to the system; anything else leaves
    // nothing to show.
    private fun open(state: Any) {
        when (state) {
            is InitDestinationNavGraph -> navController.setGraph(
                navController.navInflater.inflate(R.xml.modal_graph).apply {
                    val nested = filterIsInstance<NavGraph>().firstOrNull { graph -> graph.any { it.id == state.startNavigationId } }
                    nested?.setStartDestination(state.startNavigationId)
                    setStartDestination(nested?.id ?: state.startNavigationId)
                },
                state.argumentForStartGraph,
            )
            is UriDestination -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, state.uri))
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
