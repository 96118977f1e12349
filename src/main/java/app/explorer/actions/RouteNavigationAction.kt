/*
 * Adapts an ExplorerView into a (String) -> Unit handler; every branch of the when, else included,
 * binds navigateToRoute and then calls it with the route.
 */
package app.explorer.actions

import app.explorer.ExplorerView

class RouteNavigationAction(val navigator : ExplorerView,val variant:Int): (String) -> Unit {

    override operator fun invoke(route:String) {
        when(variant){
            0->navigator::navigateToRoute
            1->navigator::navigateToRoute
            2->navigator::navigateToRoute
            else->navigator::navigateToRoute
        }(route)
    }

}
