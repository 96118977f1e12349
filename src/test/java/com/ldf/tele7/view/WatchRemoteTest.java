package com.ldf.tele7.view;

import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.wearable.view.GridViewPager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.manager.CacheManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.LiveboxMapping;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The watch remote, started on the watch, talks through the data layer to the phone's listener
 * service (bound as Play services binds it), whose chosen box is the Orange decoder on its fixed
 * port (8080) at the host of the setting "livebox.host", this machine by default.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRemoteTest {

	private HttpServer box;

	@After
	public void stop() {
		System.clearProperty("robolectric.bindRealServices");
		if (box != null) box.stop(0);
	}

	@Test
	public void watchTapReachesTheDecoderThroughThePhone() throws Exception {
		System.setProperty("robolectric.bindRealServices", "true");
		String host = System.getProperty("livebox.host", "localhost");
		BlockingQueue<String> keys = new LinkedBlockingQueue<>();
		box = HttpServer.create(new InetSocketAddress(host, LiveboxMapping.PORT), 0);
		box.createContext("/remoteControl/cmd", exchange -> {
			if (!exchange.getRequestURI().getQuery().startsWith("operation=10")) keys.add(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		box.start();
		// The phone, on Wi-Fi, has chosen the decoder on its remote control (its saved choice).
		Context context = ApplicationProvider.getApplicationContext();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		CacheManager.createCacheObject(new ArrayList<>(Collections.singletonList(new LiveboxMapping("D\u00e9codeur TV d'Orange", host))),
				TeleCommandeManager.DIR_DATA, "mapping");

		// The watch asks the phone for its remote's name, then for its channels, and opens the remote.
		ActivityController<MainActivity> watch = Robolectric.buildActivity(MainActivity.class).setup();
		idleUntil(() -> shadowOf(watch.get()).peekNextStartedActivity() != null);
		Intent next = shadowOf(watch.get()).getNextStartedActivity();
		assertEquals(TelecomViewActivity.class.getName(), next.getComponent().getClassName());
		watch.pause().stop();
		ActivityController<TelecomViewActivity> remote = Robolectric.buildActivity(TelecomViewActivity.class, next).setup();
		GridViewPager pager = remote.get().findViewById(R.id.pager);
		idleUntil(() -> pager.getAdapter() != null);
		// An Orange decoder's pages: on air, tonight, then volume and programme, channels, VOD, arrows.
		assertEquals(6, pager.getAdapter().getColumnCount(0));

		// Each key page's keys show, each with room; a tap on one reaches the decoder.
		tapKeyPage(remote.get(), 2, keys, "operation=01&key=115&mode=0", R.id.volPlus, R.id.volMoins, R.id.progPlus, R.id.progMoins);
		tapKeyPage(remote.get(), 4, keys, "operation=01&key=393&mode=0", R.id.VODButton);
		tapKeyPage(remote.get(), 5, keys, "operation=01&key=352&mode=0", R.id.ok, R.id.haut, R.id.bas, R.id.gauche, R.id.droite, R.id.buttonRetour);
		// The phone answers with its remote's name, which keeps the watch's remote open.
		idle();
		assertFalse(remote.get().isFinishing());
		remote.pause().stop().destroy();
		watch.destroy();
	}

	/** The phone's on-air and tonight answers come together: the on-air page lists its own. */
	@Test
	public void onAirPageListsTheOnAirAnswerWhenTonightsCameToo() {
		ActivityController<TelecomViewActivity> remote = Robolectric.buildActivity(TelecomViewActivity.class,
				new Intent(ApplicationProvider.getApplicationContext(), TelecomViewActivity.class).putExtra("name", TelecomViewActivity.COM_NULL)).setup();
		idleUntil(() -> EnCeMomentFragment.getInstance().getView() != null);
		answer(remote.get(), TelecomViewActivity.SEND_EN_CE_MOMENT, "Le journal");
		answer(remote.get(), TelecomViewActivity.SEND_CE_SOIR, "Le film du soir");
		idle();
		List<String> texts = visibleTexts(EnCeMomentFragment.getInstance().getView());
		assertTrue(texts.toString(), texts.contains("Le journal") && !texts.contains("Le film du soir"));
		remote.pause().stop().destroy();
	}

	/** The phone's answer on [path]: one programme, [title]. */
	private static void answer(TelecomViewActivity remote, String path, String title) {
		PutDataMapRequest answer = PutDataMapRequest.create(path);
		answer.getDataMap().putStringArray("nom", new String[] { title });
		answer.getDataMap().putStringArray("idChaine", new String[] { "1" });
		Wearable.DataApi.putDataItem(remote.getGoogleApiClient(), answer.asPutDataRequest());
	}

	/** Turns the watch's remote to page [column], whose [ids] show with room, and taps the first: the decoder gets [query]. */
	private static void tapKeyPage(TelecomViewActivity remote, int column, BlockingQueue<String> keys, String query, int... ids) {
		((GridViewPager) remote.findViewById(R.id.pager)).setCurrentItem(0, column);
		idleUntil(() -> remote.findViewById(ids[0]) != null);
		for (int id : ids) {
			View key = remote.findViewById(id);
			assertTrue(key + " is not shown", key.isShown() && key.getWidth() > 0 && key.getHeight() > 0);
		}
		remote.findViewById(ids[0]).performClick();
		idleUntil(() -> !keys.isEmpty());
		assertEquals(query, keys.poll());
	}
}
