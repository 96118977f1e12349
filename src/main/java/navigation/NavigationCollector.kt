/*
 * Routes each navigation event from the navigator to the matching NavigationHandler.handle
 * overload, passing the activity along.
 */
package navigation

import androidx.fragment.app.FragmentActivity

internal class NavigationCollector(
    private val flow: NavigationHandler,
    private val fragment: FragmentActivity,
    private val owner: Navigator
){

     /**
      * Any Navigator other than NavigatorImpl makes this cast throw ClassCastException.
      */
     suspend operator fun invoke() {
            (owner as NavigatorImpl).events.collect { event ->
                when(event) {
                    is NavigationEvent.ToWithDirection -> flow.handle(event.directions, fragment)
                    is NavigationEvent.BackToDestination -> flow.handle(event.destinationId, event.inclusive, fragment)
                    is NavigationEvent.Back -> flow.handle(fragment)
                }
            }
    }

}
