package app.navigation

import app.navigation.api.DestinationChangedListener
import app.navigation.api.NavControllerHolder
import app.navigation.api.NavDestination
import app.navigation.api.NavGraph
import app.navigation.view.NavigationMenuHost
import app.ui3.UiUtils
import java.lang.ref.WeakReference

class NavMenuSelector(
	val viewRef:WeakReference<NavigationMenuHost>,
	val controller:NavControllerHolder,
):DestinationChangedListener {
	override fun onDestinationChanged(
		navController: NavControllerHolder,
		destination: NavDestination,
	) {
		// The view is held weakly and can be collected while this listener is still registered;
		// the next event then unregisters it.
		val view=viewRef.get()
		if(view==null) {
			// the view is gone, stop listening
			controller.listeners.remove(this)
			return
		}
		// graphs are never marked in the menu
		if(destination is NavGraph) return

		val menu=view.menu
		// Every item that matches is checked, not only the first one.
		for(index in 0 until menu.size()) {
			val item=menu.getItem(index)
			if(UiUtils.matchDestination(destination,item.itemId))
				item.isChecked=true
		}
	}
}
