/*
 * Shows the replays of one channel: three tabbed fragments built for the channel id from the
 * launching intent, plus a scrolling list of channel logos. If the shared ReplayManager already
 * holds the channel list, onCreate builds the logo adapter at once and wraps it in a
 * HackyShadowAdapter. Otherwise it registers a local receiver and asks the manager to load the
 * channels, and the receiver builds an unwrapped adapter when the update notification arrives.
 * Tapping a logo pushes that channel's encoding name to every tab fragment, returns the pager to
 * its first page, and updates the title, the selected logo and idChannel.
 */
package com.ldf.tele7.replay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.replay.data.RepChannel;
import com.ldf.tele7.replay.fragment.FragmentGetReplayChanMostViewed;
import com.ldf.tele7.replay.fragment.FragmentGetReplayChanRecent;
import com.ldf.tele7.replay.fragment.FragmentGetReplayChanReco;
import com.ldf.tele7.replay.methods.GetChannel;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ChaineLogoReplayAdapter;
import com.ldf.tele7.replay.presadapter.HackyShadowAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityReplayChannel extends DFPCommonFragmentActivity {

	/**
	 * Tab fragments in pager order; the click listener walks this list to hand each one the newly
	 * chosen channel.
	 */
	private List<FragmentTitled> liste;

	/**
	 * Encoding name of the current channel: it starts from the "idChannel" extra and is replaced
	 * on each logo tap, and it is used to preselect a logo and to look up a title.
	 */
	private String idChannel;
	private ReplayManager replayManager;
	private RecyclerView listChannel;
	private ChaineLogoReplayAdapter channelAdapter;
	private HackyShadowAdapter shadowAdapter;
	/**
	 * Action bar title: it comes from the "title" extra, or is built from replay_title and the
	 * channel name when that extra is empty.
	 */
	private String title;

	private View.OnClickListener onItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (channelAdapter == null)
				return;
			// Adapter position of the tapped logo, read from the view's tag_position tag; the cast
			// requires that the adapter stored an Integer there.
			int tag = (Integer) v.getTag(R.id.tag_position);
			((ViewPager) findViewById(R.id.replayChannelPager)).setCurrentItem(0, false);
			// Title, selection and idChannel are set inside this loop, so they are assigned once
			// per fragment, each time with the same values.
			for (FragmentTitled frag : liste) {
				if (frag instanceof FragmentGetReplayChanReco)
					((FragmentGetReplayChanReco) frag).refreshId(((RepChannel) channelAdapter.getItem(tag)).getEncoding_name());
				else if (frag instanceof FragmentGetReplayChanRecent)
					((FragmentGetReplayChanRecent) frag).refreshId(((RepChannel) channelAdapter.getItem(tag)).getEncoding_name());
				else if (frag instanceof FragmentGetReplayChanMostViewed)
					((FragmentGetReplayChanMostViewed) frag).refreshId(((RepChannel) channelAdapter.getItem(tag)).getEncoding_name());

				title = getString(R.string.replay_title, ((RepChannel) channelAdapter.getItem(tag)).getName());
				if (getSupportActionBar() != null)
					getSupportActionBar().setTitle(title);
				// Marks the tapped logo as the selected one in the adapter.
				channelAdapter.setSelPos(tag);
				// the shadow adapter only exists when the channels were already loaded in onCreate
				if (shadowAdapter != null)
					shadowAdapter.notifyDataSetChanged();
				// Stored so the activity's current channel follows the user's choice.
				idChannel = ((RepChannel) channelAdapter.getItem(tag)).getEncoding_name();
			}
		}
	};

	/**
	 * Registered in onCreate only when the channel list was not loaded yet; it builds the logo
	 * list when the manager signals "notif_GETCHANNEL_update".
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Needs the RecyclerView that onCreate looks up.
			if (listChannel == null)
				return;
			if ("notif_GETCHANNEL_update".equals(intent.getAction())) {
				GetChannel channel = replayManager.getGetChannel();
				// The channelAdapter null check builds the adapter only once, even if the update
				// notification arrives again.
				if (channel != null && channel.getRepChannel() != null && channelAdapter == null) {
					// A title is looked up only when the intent gave none, and the action bar
					// changes only if a channel with a matching encoding name is found.
					if (TextUtils.isEmpty(title) && setTitleFromEncodingName(channel.getRepChannel())) {
						if (getSupportActionBar() != null)
							getSupportActionBar().setTitle(title);
					}
					// Set directly on the list without a HackyShadowAdapter, so shadowAdapter
					// stays null on this path.
					channelAdapter = new ChaineLogoReplayAdapter(context, channel, onItemClick);
					listChannel.setAdapter(channelAdapter);
					LinearLayoutManager lm = (LinearLayoutManager) listChannel.getLayoutManager();
					// setSelChannel marks the logo for idChannel and returns the position to
					// scroll to.
					final int scroll = channelAdapter.setSelChannel(idChannel);

					// Scrolls so the selected logo sits 60 dp, converted to pixels, from the
					// list's start edge.
					lm.scrollToPositionWithOffset(scroll, DataManager.getInstance(context).convertDipToPixel(60));
				}
			}
		}
	};

	private void initActionBar() {
		if (getSupportActionBar() == null)
			return;
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(title);
	}

	/**
	 * Linear search by encoding name: on the first match it sets title from replay_title and that
	 * channel's name and returns true; with no match it leaves title as it was and returns false.
	 */
	private boolean setTitleFromEncodingName(List<RepChannel> rep) {
		for (RepChannel item : rep) {
			if (item.getEncoding_name().equals(idChannel)) {
				title = getString(R.string.replay_title, item.getName());
				return true;
			}
		}
		return false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_replay_channel);

		listChannel = (RecyclerView) findViewById(R.id.channelList);

		// XLarge screens get a vertical logo list; all other screens get a horizontal strip.
		if (DataManager.getInstance(this).isXLarge())
			listChannel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		else
			listChannel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

		if (DataManager.getInstance(this).isMobileRotationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		liste = new ArrayList<FragmentTitled>();
		replayManager = ReplayManager.getInstance(this);
		idChannel = getIntent().getStringExtra("idChannel");
		title = getIntent().getStringExtra("title");

		// All three tabs start with the same channel id from the intent.
		liste.add(new FragmentGetReplayChanReco().setIdRequest(idChannel));
		liste.add(new FragmentGetReplayChanRecent().setIdRequest(idChannel));
		liste.add(new FragmentGetReplayChanMostViewed().setIdRequest(idChannel));

		FragmentTitledPagerAdapter adapter = new FragmentTitledPagerAdapter(this, getSupportFragmentManager(), liste);

		ViewPager pager = (ViewPager) findViewById(R.id.replayChannelPager);
		// A limit equal to the page count keeps all three tab pages created while they are off
		// screen.
		pager.setOffscreenPageLimit(liste.size());
		pager.setAdapter(adapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.replayChannelIndicator);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		tabs.setViewPager(pager);

		GetChannel channel = replayManager.getGetChannel();
		// Chooses between building the logo list now and waiting for the manager to load the
		// channels.
		if (channel == null || channel.getRepChannel() == null) {
			// channels not loaded yet: wait for the update notification
			IntentFilter fil = new IntentFilter();
			fil.addAction("notif_GETCHANNEL_update");
			// The receiver is registered before launchGetChannel is called, so an update sent by
			// that load is received.
			LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, fil);
			initActionBar();
			replayManager.launchGetChannel();
		} else {
			// Fills in the title only when the intent gave none; initActionBar then shows it.
			if (TextUtils.isEmpty(title))
				setTitleFromEncodingName(channel.getRepChannel());
			initActionBar();
			channelAdapter = new ChaineLogoReplayAdapter(this, channel, onItemClick);
			shadowAdapter = new HackyShadowAdapter(channelAdapter, 1);
			listChannel.setAdapter(shadowAdapter);

			LinearLayoutManager lm = (LinearLayoutManager) listChannel.getLayoutManager();
			final int scroll = channelAdapter.setSelChannel(idChannel);

			lm.scrollToPositionWithOffset(scroll, DataManager.getInstance(this).convertDipToPixel(60));
			// Refreshes the wrapper after setSelChannel changed the selection.
			shadowAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// LocalBroadcastManager ignores a receiver that was never registered, so this call is made
		// on both onCreate paths.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen; every menu item, known or not, is reported as
		// handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return true;
	}
}
