package collectors

import android.app.Activity
import androidx.navigation.NavController
import com.ldf.tele7.R
import kotlinx.coroutines.flow.FlowCollector
import modal.InitDestinationNavGraph

/**
 * Collects the modal activity's start state (kind 14, ModalStartCollector): a start destination
 * sets the modal screens' graph on it, with the arguments handed to that destination; any other
 * state leaves the activity as it is.
 */
class NavigationCollector(
    private val kind: Int,
    private val navController: NavController,
    private val activity: Activity,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is InitDestinationNavGraph) {
            val graph = navController.navInflater.inflate(R.xml.modal_nav_graph)
            graph.setStartDestination(value.startNavigationId)
            navController.setGraph(graph, value.argumentForStartGraph)
        }
    }
}
