package navigation

import com.ldf.tele7.ui.BaseBindingActivity
import G2.C_2

internal class NavigationCollector(
    private val flow: C_2,
    private val fragment: BaseBindingActivity,
    private val owner: Navigator
){

     /**
      * Forwards each navigation event to flow, always passing the same activity.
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
