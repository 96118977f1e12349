package com.ldf.tele7.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.telecommande.LiveboxMapping;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A key pressed on the remote reaches the Orange decoder as its key code. The decoder listens on
 * its fixed port (8080); its host is the setting "livebox.host", this machine by default (CI runs
 * alone, so the port is free).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveboxKeyTest {

	private HttpServer box;

	@After
	public void stop() {
		box.stop(0);
	}

	@Test
	public void channelUpReachesTheDecoder() throws Exception {
		String host = System.getProperty("livebox.host", "localhost");
		final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
		box = HttpServer.create(new InetSocketAddress(host, LiveboxMapping.PORT), 0);
		box.createContext("/remoteControl/cmd", exchange -> {
			received.add(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		box.start();

		Context context = ApplicationProvider.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		TeleCommandeManager manager = TeleCommandeManager.getInstance(context);
		LiveboxMapping decoder = new LiveboxMapping("D\u00e9codeur TV", host);
		manager.setSelectedMap(decoder);
		manager.sendCommand(decoder.getChainePlus());

		assertEquals("operation=01&key=402&mode=0", received.poll(10, TimeUnit.SECONDS));
	}
}
