/*
 * Builds one TextView tab per page of the pager's adapter inside a single horizontal LinearLayout,
 * and redraws the red underline below the current tab in onDraw. setViewPager registers a
 * page-change listener that selects the tab for each new page, and passes every callback on to the
 * listener set with setOnPageChangeListener. Tabs are rebuilt only by notifyDataSetChanged, so the
 * pager needs its adapter before setViewPager, and any later change to its pages needs a new call.
 * Padding and special-mode changes rebuild the tabs as well.
 */
package com.ldf.tele7.custom.tabindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. A tap on a
 * tab shows its page; the current tab is underlined and kept in view. In special mode (large
 * screens) the tabs share the whole width.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	/**
	 * This receives all three pager callbacks through the strip, because the strip's own listener
	 * is the one registered on the pager.
	 */
	private ViewPager.OnPageChangeListener delegate;
	private int currentPosition;
	private int tabPadding;
	private boolean specialMode;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the underline is drawn there.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(Color.RED);
		// The default horizontal padding is 12 dp, in pixels for the screen's density.
		tabPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (delegate != null)
					delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				// The tab is updated before the caller's listener runs.
				select(position);
				if (delegate != null)
					delegate.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (delegate != null)
					delegate.onPageScrollStateChanged(state);
			}
		});
		// Tabs are built now from the pager's current adapter.
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	public void setTabPaddingLeftRight(int padding) {
		tabPadding = padding;
		notifyDataSetChanged();
	}

	public void setSpecialMode(boolean specialMode) {
		this.specialMode = specialMode;
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Old tabs are cleared first, so with no pager or adapter the strip is left empty.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager's page-change callback then selects this tab.
					pager.setCurrentItem(position);
				}
			});
			// In special mode each tab has width 0 and weight 1, so all tabs share the width
			// equally; otherwise each tab is as wide as its title.
			LinearLayout.LayoutParams params = specialMode
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, params);
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		currentPosition = position;
		// The selected state lets each tab's own styling mark the current one.
		for (int i = 0; i < tabsContainer.getChildCount(); i++)
			tabsContainer.getChildAt(i).setSelected(i == position);
		View tab = tabsContainer.getChildAt(position);
		// This centres the tab: in a 400 px strip, a 100 px tab at left 500 scrolls to 350, so it
		// sits at 150 to 250 on screen.
		if (tab != null)
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getChildAt returns null for an index past the tabs, so no underline is drawn then.
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab != null) {
			// The underline is a twelfth of the strip's height, at least 2 px: a 48 px strip gets
			// 4 px.
			int indicatorHeight = Math.max(2, getHeight() / 12);
			canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
		}
	}
}
