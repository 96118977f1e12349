package com.ldf.tele7.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.view.R;

import net.client.NetworkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

/** The replay home lists what the content server gives. */
@RunWith(RobolectricTestRunner.class)
public class ReplayScreensTest {

	private ContentServer server;

	@Before
	public void start() {
		server = new ContentServer().start();
		System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, server.getUrl());
	}

	@After
	public void stop() {
		System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY);
		server.stop();
	}

	@Test
	public void replayHomeListsTheServersChannels() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentReplayHome()).commitNow();

		RecyclerView list = null;
		for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = activity.findViewById(R.id.list_getchannel);
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();

		// The four channels of the data file, a filler for the last row's empty cells, and a header and footer.
		assertNotNull(list.getAdapter());
		int columns = activity.getResources().getInteger(R.integer.column_replay_channels);
		assertEquals(4 + (4 % columns == 0 ? 0 : 1) + 2, list.getAdapter().getItemCount());
	}
}
