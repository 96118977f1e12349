/*
 * Tests NavigatorImpl against a real NavController whose graph has two plain destinations served
 * by the Screens navigator. One test asks to navigate before attach and expects the request to run
 * once an activity and controller are attached and the main looper idles; navigateUp then returns
 * to the start. The other expects navigateSafely to pass over an id absent from the graph and
 * still perform a later valid one.
 */
package navigation

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorImplTest {

    /**
     * A minimal navigator registered under the name "screen", so destinations 1 and 2 can be
     * navigated to without fragments or activities.
     */
    @androidx.navigation.Navigator.Name("screen")
    class Screens : androidx.navigation.Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun aViewModelsNavigationRunsOnTheAttachedActivityOnceItIsStarted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = twoScreenController(activity)
        val navigator = NavigatorImpl()

        // Asked before any activity is attached, as the splash's view model may.
        navigateWithDefaults(navigator, 2)
        navigator.attach(activity, navController)
        // Idling the main looper runs any work the navigator posted; the destination is checked
        // only after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, navController.currentDestination?.id)

        navigator.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, navController.currentDestination?.id)
    }

    @Test
    fun aSafeNavigationToADestinationTheGraphLacksIsLeftBe() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = twoScreenController(activity)
        val navigator = NavigatorImpl()
        navigator.attach(activity, navController)

        navigator.navigateSafely(3)
        navigator.navigateSafely(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, navController.currentDestination?.id)
    }

    /** A controller on [activity] whose graph holds screens 1 (the start) and 2. */
    private fun twoScreenController(activity: FragmentActivity): NavController {
        val navController = NavController(activity)
        val screens = Screens()
        navController.navigatorProvider.addNavigator(screens)
        // The graph needs the provider's NavGraphNavigator; destination 1 is the start, so the
        // back stack begins there and navigateUp from 2 lands on 1.
        navController.graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(NavDestination(screens).apply { id = 1 })
            addDestination(NavDestination(screens).apply { id = 2 })
            setStartDestination(1)
        }
        return navController
    }
}
