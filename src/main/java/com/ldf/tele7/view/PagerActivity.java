/*
 * Builds the programme pages once in onCreate, then serves them through two shared hooks. Calls on
 * the toolbar interface show the toolbar and schedule or cancel the one fade runnable on the
 * main-thread handler. User moves of the seek bar publish a text size factor on the DataManager
 * font size event. The adapter reads the fixed page list by index, so the pager's count and items
 * are always that list's. onDestroy removes the fade runnable so it cannot run once the activity
 * is gone.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.evenementiel.model.mobile.Broadcast;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.MasterPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Programme pages: one ProgrammeFragment for each broadcast of the list it is started with
 * ("listDiffusion", the guide's diffusions, or "listBroadcasts", the event module's), opened on
 * "diffusionPosition" or else on the entry whose id is "idDiffusion"; with no list, the one
 * programme "idDiffusion". The toolbar shows "title" until a page sets its own, and fades out
 * after a delay that the pages ask for; the seek bar sets the pages' text size.
 */
public class PagerActivity extends MasterPagerActivity {

	/**
	 * Seek bar maximum: with 10 steps, each step adds 0.1 to the text factor, so progress 3 gives
	 * 1.3.
	 */
	private static final int FONT_STEPS = 10;

	/**
	 * Bound to the main looper, so the fade posted by the pages always changes the toolbar on the
	 * UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View toolbar;
	private TextView toolbarTitle;
	private SeekBar fontSeekBar;
	/**
	 * While true, a fade that was already posted finds the lock and does nothing, so the toolbar
	 * stays shown.
	 */
	private boolean toolbarLocked;

	private final Runnable fadeToolbar = new Runnable() {
		@Override
		public void run() {
			if (!toolbarLocked && toolbar != null) toolbar.setVisibility(View.GONE);
		}
	};

	private final ToolBarProgrammeInterface toolBarProgrammeInterface = new ToolBarProgrammeInterface() {
		@Override
		public void requestFadeToolbar(int newDelay) {
			// Integer.MIN_VALUE shows the toolbar again without a new fade.
			handler.removeCallbacks(fadeToolbar);
			if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
			// Removing the pending fade first means only the latest request's delay counts; a
			// negative delay is clamped to 0, which fades at the next turn of the loop.
			if (newDelay != Integer.MIN_VALUE) handler.postDelayed(fadeToolbar, Math.max(0, newDelay));
		}

		@Override
		public void lockFadeToolBar(boolean b) {
			toolbarLocked = b;
			// Locking also cancels any pending fade and shows the toolbar; unlocking leaves it
			// visible until the next fade request.
			if (b) refreshState();
		}

		@Override
		public void refreshState() {
			// Shows the toolbar and drops the pending fade without posting a new one, just as
			// requestFadeToolbar(Integer.MIN_VALUE) does.
			handler.removeCallbacks(fadeToolbar);
			if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_activity);
		toolbar = findViewById(R.id.pager_toolbar);
		toolbarTitle = findViewById(R.id.pager_toolbar_title);
		fontSeekBar = findViewById(R.id.pager_font_seekbar);
		fontSeekBar.setMax(FONT_STEPS);
		fontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags publish; progress set in code sends nothing, and the factor is
				// read back from the bar itself.
				if (fromUser) DataManager.getInstance(PagerActivity.this).subscribeFontSizeEvent().onNext(getFactorFromSeekbar());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		setToolbarTitle(getIntent().getStringExtra("title"));

		final List<Fragment> pages = new ArrayList<Fragment>();
		// Defaults to 0 when absent; then found stays 0, the first page, unless an entry has id 0.
		int idDiffusion = getIntent().getIntExtra("idDiffusion", 0);
		int position = getIntent().getIntExtra("diffusionPosition", -1);
		ArrayList<Parcelable> diffusions = getIntent().getParcelableArrayListExtra("listDiffusion");
		ArrayList<Parcelable> broadcasts = getIntent().getParcelableArrayListExtra("listBroadcasts");
		// Index of the last entry whose id equals idDiffusion, so a later duplicate wins; it stays
		// 0 when none matches.
		int found = 0;
		// Guide diffusions take precedence over event broadcasts when both are present, and an
		// empty list counts as absent.
		if (diffusions != null && !diffusions.isEmpty()) {
			for (int i = 0; i < diffusions.size(); i++) {
				Diffusion diffusion = (Diffusion) diffusions.get(i);
				if (diffusion.getIdDiffusion() == idDiffusion) found = i;
				pages.add(ProgrammeFragment.newInstance(diffusion.getIdDiffusion(), i, false));
			}
		} else if (broadcasts != null && !broadcasts.isEmpty()) {
			for (int i = 0; i < broadcasts.size(); i++) {
				Broadcast broadcast = (Broadcast) broadcasts.get(i);
				if (broadcast.getIdDiffusion() == idDiffusion) found = i;
				// Broadcast pages receive the whole Broadcast object rather than just its id.
				pages.add(ProgrammeFragment.newInstance(broadcast, i, false));
			}
		} else {
			// Fallback when neither list is usable: a single page for idDiffusion at index 0, the
			// only page built with the true flag.
			pages.add(ProgrammeFragment.newInstance(idDiffusion, 0, true));
		}
		// Example: with 5 pages, position 7 is out of range and found is used instead, while
		// position 2 opens page 2.
		final int first = position >= 0 && position < pages.size() ? position : found;
		// Marks the opening page in its arguments before the pager shows it; a fragment without an
		// arguments bundle is left unmarked.
		if (pages.get(first).getArguments() != null) pages.get(first).getArguments().putBoolean("isCurrent", true);

		ViewPager viewPager = findViewById(R.id.pager_activity_pager);
		// With this behaviour only the shown page reaches the resumed state, and neighbouring
		// pages stop at started.
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public Fragment getItem(int i) {
				// Returns the pre-built instance, so the isCurrent flag set above reaches the
				// pager's first page.
				return pages.get(i);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				PagerActivity.this.onPageSelected(i);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				PagerActivity.this.onPageScrollStateChanged(state);
			}
		});
		initPagerWithAnim(viewPager, false);
		setViewPageFirstCurrentItem(first);
		// Passing false jumps straight to the page without a scroll animation.
		viewPager.setCurrentItem(first, false);
	}

	public void setToolbarTitle(String title) {
		if (toolbarTitle != null) toolbarTitle.setText(title);
	}

	public ToolBarProgrammeInterface getToolBarProgrammeInterface() {
		return toolBarProgrammeInterface;
	}

	/** The pages' text size factor: 1 at the seek bar's start, 2 at its end. */
	public Float getFactorFromSeekbar() {
		// Example: progress 5 gives 1 + 5/10 = 1.5, and 1 before the bar exists; the float cast
		// matters because integer 5/10 would be 0.
		return 1f + (fontSeekBar == null ? 0 : fontSeekBar.getProgress()) / (float) FONT_STEPS;
	}

	@Override
	protected void onDestroy() {
		// Removing the pending fade keeps it from touching the destroyed activity's views.
		handler.removeCallbacks(fadeToolbar);
		super.onDestroy();
	}
}
