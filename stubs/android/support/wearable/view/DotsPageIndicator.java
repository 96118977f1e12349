// Stand-in for the Wear support library (android.support.wearable, Google Maven only): the watch
// screens' widgets as plain Android views.
// One dot per column of the pager's first row, the current one filled.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsPageIndicator extends TextView {
	private GridViewPager pager;

	public DotsPageIndicator(Context context) {
		this(context, null);
	}

	public DotsPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPager(GridViewPager pager) {
		this.pager = pager;
		pager.addPageListener(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		});
		refresh();
	}

	private void refresh() {
		GridPagerAdapter adapter = pager.getAdapter();
		int count = adapter == null || adapter.getRowCount() == 0 ? 0 : adapter.getColumnCount(0);
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < count; i++) dots.append(i == pager.getCurrentColumn() ? '\u25CF' : '\u25CB');
		setText(dots);
	}
}
