package com.ldf.tele7.manager;

import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.core.app.ApplicationProvider;

import com.garnelix.android.sdk.HarmonyActivity;
import com.garnelix.android.sdk.b.HubDiscovery;
import com.garnelix.android.sdk.d.InternalHarmonyLink;
import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dialog.DialogCodeTeleCom;
import com.ldf.tele7.telecommande.FreeBoxMapping;
import com.ldf.tele7.telecommande.LiveboxMapping;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.telecommande.logitech.LogitechActivity;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;
import com.ldf.tele7.view.TeleComSelectListe;
import com.sun.net.httpserver.HttpServer;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The remote control, opened from the drawer's menu, on a Wi-Fi network where the Orange decoder
 * answers on its fixed port (8080) at the host of the setting "livebox.host", this machine by
 * default (CI runs alone, so the port is free). Services are bound as the system binds them
 * (created on the first bind, destroyed on the last unbind).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

	private final String host = System.getProperty("livebox.host", "localhost");
	private final BlockingQueue<String> keys = new LinkedBlockingQueue<>();
	private HttpServer box;

	@BeforeClass
	public static void startServer() {
		StartRunnerKt.startContentServer();
	}

	@AfterClass
	public static void stopServer() {
		StartRunnerKt.stopContentServer();
	}

	/** The next activity that [activity] started of type [type]. */
	private static Intent started(android.app.Activity activity, Class<?> type) {
		Intent next;
		do next = shadowOf(activity).getNextStartedActivity();
		while (next != null && !type.getName().equals(next.getComponent().getClassName()));
		return next;
	}

	/** Whether a user sees [view] and can touch it: shown and of some size after layout. */
	private static boolean touchable(View view) {
		return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
	}

	@Before
	public void start() throws Exception {
		System.setProperty("robolectric.bindRealServices", "true");
		box = HttpServer.create(new InetSocketAddress(host, LiveboxMapping.PORT), 0);
		box.createContext("/remoteControl/cmd", exchange -> {
			// operation=10 asks the decoder's state (detection); the others are the remote's keys.
			if (!exchange.getRequestURI().getQuery().startsWith("operation=10")) keys.add(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		box.start();
		Context context = ApplicationProvider.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void stop() {
		System.clearProperty("robolectric.bindRealServices");
		AndroidUpnpServiceImpl.REGISTRY.getDevices().forEach(AndroidUpnpServiceImpl.REGISTRY::removeDevice);
		box.stop(0);
	}

	@Test
	public void remoteFindsTheDecoderOnceItAnswersAndSendsItKeys() throws Exception {
		// The splash loads the guide (with the decoder's bouquet) and opens the home.
		Application app = ApplicationProvider.getApplicationContext();
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, new Intent(Intent.ACTION_MAIN).setClass(app, Splashscreen.class)).setup().get();
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		ActivityController<GlobalTele7Drawer> drawer = Robolectric.buildActivity(GlobalTele7Drawer.class, started(splash, GlobalTele7Drawer.class)).setup();
		// The drawer's options menu, as the action bar creates it; its "Télécommande" opens the remote.
		MenuBuilder menu = new MenuBuilder(drawer.get());
		drawer.get().onCreateOptionsMenu(menu);
		drawer.get().onOptionsItemSelected(menu.findItem(R.id.remote));
		Intent next = started(drawer.get(), TeleComSelectListe.class);
		drawer.pause().stop();
		ActivityController<TeleComSelectListe> remote = Robolectric.buildActivity(TeleComSelectListe.class, next).setup();
		View notFound = remote.get().findViewById(R.id.notfound);
		ListView boxes = remote.get().findViewById(R.id.telecomListView);

		// No box answers: the scan ends once, on "none found", which says so above the scan and Wi-Fi settings buttons.
		idleUntil(() -> !TeleCommandeManager.getInstance(remote.get()).isScanning() && notFound.getVisibility() == View.VISIBLE);
		assertTrue(visibleTexts(notFound).get(0).startsWith("Aucun bo\u00eetier trouv\u00e9"));
		assertEquals(View.GONE, remote.get().findViewById(R.id.progressScan).getVisibility());
		assertTrue(touchable(remote.get().findViewById(R.id.scanButton)) && touchable(remote.get().findViewById(R.id.reglagesButton)));

		// The decoder comes on the network (UPnP) and the user scans again.
		AndroidUpnpServiceImpl.REGISTRY.addDevice(new RemoteDevice(
				new RemoteDeviceIdentity("uuid:decodeur", new URL("http://" + host + ":" + LiveboxMapping.PORT + "/description.xml")),
				new DeviceDetails("D\u00e9codeur TV d'Orange", new ManufacturerDetails("Orange"), new ModelDetails("UHD", "D\u00e9codeur TV", null))));
		remote.get().findViewById(R.id.scanButton).performClick();
		idleUntil(() -> !TeleCommandeManager.getInstance(remote.get()).isScanning() && boxes.getAdapter() != null && boxes.getAdapter().getCount() == 1);
		assertEquals(View.GONE, notFound.getVisibility());
		idleUntil(() -> touchable(boxes));
		assertTrue(touchable(boxes));
		assertFalse(TeleCommandeManager.getInstance(remote.get()).isScanning());
		View row = boxes.getAdapter().getView(0, null, boxes);
		assertEquals("D\u00e9codeur TV d'Orange", ((TextView) row.findViewById(R.id.teleComDeviceView)).getText().toString());

		// Choosing it closes the list and opens the drawer's remote, whose "channel up" reaches the decoder.
		shadowOf(boxes).performItemClick(0);
		remote.pause().stop().destroy();
		drawer.restart().resume();
		idleUntil(() -> drawer.get().findViewById(R.id.livebox_chainePlus) != null && touchable(drawer.get().findViewById(R.id.livebox_chainePlus)));
		for (int key : new int[] {R.id.livebox_chainePlus, R.id.livebox_chaineMoins, R.id.livebox_volumePlus, R.id.livebox_arrowOk, R.id.livebox_VOD}) {
			assertTrue(touchable(drawer.get().findViewById(key)));
		}
		drawer.get().findViewById(R.id.livebox_chainePlus).performClick();
		assertEquals("operation=01&key=402&mode=0", keys.poll(10, TimeUnit.SECONDS));

		// Above the keys, the channels of the decoder's bouquet, each by its logo; a tap tunes the decoder to it.
		ListView channels = drawer.get().findViewById(R.id.chaineComListView);
		idleUntil(() -> channels.getAdapter() != null && channels.getChildCount() > 1);
		assertTrue(touchable(channels) && touchable(channels.getChildAt(1).findViewById(R.id.chaineTeleComView)));
		Chaine second = (Chaine) channels.getAdapter().getItem(1);
		shadowOf(channels).performItemClick(1);
		assertEquals("operation=09&epg_id=" + "*********".substring(String.valueOf(second.getCanalchaine()).length() - 1) + second.getCanalchaine() + "&uui=1",
				keys.poll(10, TimeUnit.SECONDS));
		drawer.pause().stop().destroy();
	}

	@Test
	public void harmonyHubIsFoundPairedAndPutOnTv() {
		InternalHarmonyLink hub = new InternalHarmonyLink("salon@example.com", "Harmony Salon", "hub-1", 0);
		hub.getActivityList().add(new HarmonyActivity("12", "Regarder la TV", 1));
		hub.getActivityList().add(new HarmonyActivity("13", "Regarder la box", 1));
		HubDiscovery.HUBS.add(hub);
		try {
			ActivityController<LogitechActivity> pairing = Robolectric.buildActivity(LogitechActivity.class).setup();
			ListView hubs = pairing.get().findViewById(R.id.discovered_harmonylink_list);
			idleUntil(() -> hubs.getAdapter().getCount() == 1 && touchable(hubs));
			assertTrue(touchable(hubs));
			assertEquals("Harmony Salon", ((TextView) hubs.getAdapter().getView(0, null, hubs)
					.findViewById(R.id.harmony_link_list_item_name)).getText().toString());

			// Pairing restarts the hub manager, which pairs again with the kept hub and offers its "watch TV" activities.
			shadowOf(hubs).performItemClick(0);
			idleUntil(() -> pairing.get().findViewById(R.id.listActivity) != null && touchable(pairing.get().findViewById(R.id.listActivity)));
			ListView chooser = pairing.get().findViewById(R.id.listActivity);
			assertTrue(touchable(chooser) && touchable(pairing.get().findViewById(R.id.buttonClose)));
			assertEquals(2, chooser.getAdapter().getCount());
			shadowOf(chooser).performItemClick(1);
			idleUntil(() -> pairing.get().isFinishing());
			assertEquals(Arrays.asList("activity 13"), hub.getSentCommands());
			assertEquals(GlobalTele7Drawer.class.getName(), shadowOf(pairing.get()).getNextStartedActivity().getComponent().getClassName());
		} finally {
			HubDiscovery.HUBS.remove(hub);
		}
	}

	@Test
	public void freeboxCodeAnswerAfterTheCodeScreenIsLeftIsDropped() {
		// A Freebox whose answer to each code test the test gives: here "no connection" (-1).
		BlockingQueue<Integer> answers = new LinkedBlockingQueue<>();
		AtomicInteger answered = new AtomicInteger();
		FreeBoxMapping freebox = new FreeBoxMapping() {
			@Override
			public int testCode(String code, boolean changeAfter) {
				try {
					Integer answer = answers.poll(20, TimeUnit.SECONDS);
					return answer == null ? -1 : answer;
				} catch (InterruptedException e) {
					return -1;
				} finally {
					answered.incrementAndGet();
				}
			}
		};
		ActivityController<TeleComSelectListe> remote = Robolectric.buildActivity(TeleComSelectListe.class).setup();
		// As a tap on a Freebox of the list does: it needs a code, none is stored yet.
		new DialogCodeTeleCom(remote.get(), freebox, false);
		idle();
		View validate = remote.get().findViewById(R.id.codeValiderButton);
		TextView result = remote.get().findViewById(R.id.codeResultText);
		answers.add(-1);
		validate.performClick();
		idleUntil(() -> validate.getVisibility() == View.VISIBLE);
		assertEquals("Erreur lors de la connexion \u00e0 l'appareil.", result.getText().toString());

		// Tried again, then back leaves the code screen before the box answers.
		validate.performClick();
		remote.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertNull(remote.get().findViewById(R.id.codeValiderButton));
		answers.add(-1);
		idleUntil(() -> answered.get() == 2);
		idle();
		assertFalse(remote.get().isFinishing());
		remote.pause().stop().destroy();
	}

	@Test
	public void savedBoxesAreReadBackOnlyWhenTheirFileHoldsBoxes() {
		CacheManager.createCacheObject(new ArrayList<>(List.of(new Date(0))), TeleCommandeManager.DIR_DATA, "mapping");
		assertNull(CacheManager.loadCacheObject(TeleCommandeManager.DIR_DATA, "mapping"));

		CacheManager.createCacheObject(new ArrayList<>(List.of(new FreeBoxMapping())), TeleCommandeManager.DIR_DATA, "mapping");
		assertEquals("Freebox HD1", ((List<TeleCommandeMapping>) CacheManager.loadCacheObject(TeleCommandeManager.DIR_DATA, "mapping")).get(0).getDeviceName());
	}
}
