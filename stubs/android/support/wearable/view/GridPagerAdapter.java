// Stand-in for the Wear support library (android.support.wearable, Google Maven only): the watch
// screens' widgets as plain Android views.
// The pages of a GridViewPager, by row and column.
package android.support.wearable.view;

public abstract class GridPagerAdapter {
	public abstract int getRowCount();

	public abstract int getColumnCount(int row);
}
