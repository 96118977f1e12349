package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.wearable.view.GridViewPager;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The watch remote lists the channels that the phone sends it over the data layer. */
@RunWith(RobolectricTestRunner.class)
public class WatchRemoteTest {

	@Test
	public void watchListsTheChannelsItIsSent() throws Exception {
		// The phone answers the watch's requests: its remote's name, then its channels.
		MessageApi.MessageListener phone = new MessageApi.MessageListener() {
			public void onMessageReceived(MessageEvent event) {
				if (event.getPath().equals("/tele7/identification")) {
					Wearable.MessageApi.sendMessage(null, "watch", event.getPath(), "Orange Livebox".getBytes());
				} else if (event.getPath().equals("/tele7/listChaine")) {
					PutDataMapRequest channels = PutDataMapRequest.create(MainActivity.SEND_CHAINE_PATH);
					channels.getDataMap().putStringArray("nom", new String[] {"TF1", "France 2"});
					channels.getDataMap().putStringArray("num", new String[] {"192", "4"});
					channels.getDataMap().putStringArray("id", new String[] {"1", "2"});
					Wearable.DataApi.putDataItem(null, channels.asPutDataRequest());
				}
			}
		};
		Wearable.MessageApi.addListener(null, phone);
		final MainActivity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(watch).peekNextStartedActivity() != null;
			}
		});
		Wearable.MessageApi.removeListener(null, phone);

		Intent next = shadowOf(watch).getNextStartedActivity();
		assertEquals(TelecomViewActivity.class.getName(), next.getComponent().getClassName());
		final TelecomViewActivity remote = Robolectric.buildActivity(TelecomViewActivity.class, next).setup().get();
		final GridViewPager pager = remote.findViewById(R.id.pager);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null;
			}
		});
		// On air, tonight, volume, then the channel list.
		pager.setCurrentItem(0, 3);
		shadowOf(Looper.getMainLooper()).idle();

		WearableListView list = remote.findViewById(R.id.listChaine);
		list.measure(0, 0);
		list.layout(0, 0, 400, 800);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("France 2", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
				.findViewById(R.id.item_fragment_listchaine_nomChaine)).getText().toString());
	}

	private static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
