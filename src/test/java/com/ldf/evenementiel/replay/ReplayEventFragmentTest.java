package com.ldf.evenementiel.replay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.view.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** An event's replay page lists the programmes that its module's address serves. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayEventFragmentTest {

	private HttpServer server;

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void listsTheReplaysOfItsModule() throws Exception {
		final byte[] body = ("{\"nbItems\":2,\"items\":[{\"title\":\"Finale du 100 m\",\"channelEncodingName\":\"france-2\"},"
				+ "{\"title\":\"Relais 4x100 m\",\"channelEncodingName\":\"france-3\"}]}").getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/replays", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/replays";

		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, ReplayEventFragment.Companion.newInstance(url)).commitNow();
		shadowOf(Looper.getMainLooper()).idle();

		RecyclerView list = activity.findViewById(R.id.replaysRecyclerView);
		for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, list.getAdapter().getItemCount());
		RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
		list.getAdapter().bindViewHolder(first, 0);
		assertEquals("Finale du 100 m", ((TextView) first.itemView.findViewById(R.id.titleEventReplay)).getText().toString());
	}
}
