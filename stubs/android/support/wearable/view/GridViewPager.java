// Stand-in for the Wear support library (android.support.wearable, Google Maven only): the watch
// screens' widgets as plain Android views.
// Shows one page of its adapter at a time (row 0, the current column); setCurrentItem moves to
// another page.
package android.support.wearable.view;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends FrameLayout {
	private GridPagerAdapter adapter;
	private int row, col;
	private final List<Runnable> pageListeners = new ArrayList<Runnable>();

	public GridViewPager(Context context) {
		this(context, null);
	}

	public GridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getId() == View.NO_ID) setId(View.generateViewId());
	}

	public void setAdapter(GridPagerAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(0, 0);
	}

	public GridPagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentColumn() {
		return col;
	}

	public void setCurrentItem(int row, int col) {
		this.row = row;
		this.col = col;
		if (adapter instanceof FragmentGridPagerAdapter && adapter.getRowCount() > 0 && adapter.getColumnCount(row) > col) {
			FragmentGridPagerAdapter fragments = (FragmentGridPagerAdapter) adapter;
			Fragment page = fragments.getFragment(row, col);
			fragments.getFragmentManager().beginTransaction().replace(getId(), page).commitAllowingStateLoss();
		}
		for (Runnable listener : pageListeners) listener.run();
	}

	void addPageListener(Runnable listener) {
		pageListeners.add(listener);
	}
}
