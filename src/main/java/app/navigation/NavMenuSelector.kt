/*
 * Keeps a navigation bar's checked items in step with a NavController. The bar is held weakly, and
 * once it is gone the listener unregisters itself.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavMenuSelector(
	val viewRef:WeakReference<NavigationBarView>,
	val controller:NavController,
):NavController.OnDestinationChangedListener {
	override fun onDestinationChanged(
		navController: NavController,
		destination: NavDestination,
		arguments: Bundle?,
	) {
		val view=viewRef.get()
		if(view==null) {
			// the view is gone, stop listening
			controller.removeOnDestinationChangedListener(this)
			return
		}
		// graphs are never marked in the menu
		if(destination is NavGraph) return

		val menu=view.menu
		for(index in 0 until menu.size()) {
			val item=menu.getItem(index)
			// hierarchy runs from the destination up through its parent graphs, so an item bound
			// to a graph id is checked for any screen inside that graph.
			if(destination.hierarchy.any{it.id==item.itemId})
				item.isChecked=true
		}
	}
}
