package navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Carries out the navigation events on the activity's NavController.
 */
internal class NavigationHandler(private val navController: NavController) {
    fun handle(directions: NavDirections, activity: FragmentActivity) {
        when (directions) {
            is Destination -> if (!directions.safe || knows(directions.resIdRes)) {
                navController.navigate(entry(directions.resIdRes), directions.args, directions.navOptions)
            }
            is Deeplink -> navController.navigate(directions.uri, directions.navOptions)
        }
    }

    /**
     * A destination of a nested graph (the signing forms' auth graph) that the current screen's
     * graph can't reach is entered through that graph, which then starts there.
     */
    private fun entry(id: Int): Int {
        val current = navController.currentDestination ?: return id
        val target = current.getAction(id)?.destinationId ?: id
        if ((current as? NavGraph ?: current.parent)?.findNode(target) != null) return id
        val graph = navController.graph.filterIsInstance<NavGraph>().firstOrNull { nested -> nested.any { it.id == target } } ?: return id
        graph.setStartDestination(target)
        return graph.id
    }

    /** Whether the current screen has the action id, or the graph the destination id. */
    private fun knows(id: Int): Boolean =
        navController.currentDestination?.getAction(id) != null || navController.graph.findNode(id) != null ||
            navController.graph.filterIsInstance<NavGraph>().any { nested -> nested.findNode(id) != null }

    fun handle(destinationId: Int, inclusive: Boolean, activity: FragmentActivity) {
        navController.popBackStack(destinationId, inclusive)
    }

    /** Up from the start destination leaves the activity. */
    fun handle(activity: FragmentActivity) {
        if (!navController.navigateUp()) activity.finish()
    }
}
