/*
 * Records on the controller whether the app bar is fully collapsed, except on the all-day
 * timeline.
 */
package app.tvgrid

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import state.SubNavAll

public class AppBarOffsetListener(private val controller: TvGridController) : AppBarLayout.OnOffsetChangedListener {

	override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
		if (controller.viewModel.subNavSelected != SubNavAll) {
			// The offset runs from 0 down to minus totalScrollRange; with a range of 200, an
			// offset of -200 gives collapsed.
			controller.isAppBarCollapsed = abs(offset) - appBarLayout.totalScrollRange == 0
		}
	}
}
