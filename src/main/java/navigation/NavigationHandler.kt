package navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * Carries out the navigation events on the activity's NavController.
 */
internal class NavigationHandler(private val navController: NavController) {
    fun handle(directions: NavDirections, activity: FragmentActivity) {
        when (directions) {
            is Destination -> if (!directions.safe || knows(directions.resIdRes)) {
                navController.navigate(directions.resIdRes, directions.args, directions.navOptions)
            }
            is Deeplink -> navController.navigate(directions.uri, directions.navOptions)
        }
    }

    /** Whether the current screen has the action id, or the graph the destination id. */
    private fun knows(id: Int): Boolean =
        navController.currentDestination?.getAction(id) != null || navController.graph.findNode(id) != null

    fun handle(destinationId: Int, inclusive: Boolean, activity: FragmentActivity) {
        navController.popBackStack(destinationId, inclusive)
    }

    /** Up from the start destination leaves the activity. */
    fun handle(activity: FragmentActivity) {
        if (!navController.navigateUp()) activity.finish()
    }
}
