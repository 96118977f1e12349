package com.ldf.tele7.replay;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.findText;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.replay.data.RepChannel;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.sun.net.httpserver.HttpServer;

import net.client.NetworkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import contentserver.ContentServer;

/**
 * The replay home, opened by a replay link (as a push or the drawer's menu hands it to the guide),
 * and the screens that its taps open, on the content server's replays.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayScreensTest {

	private ContentServer server;

	@Before
	public void start() {
		server = new ContentServer().start();
		// The server URL is published as a system property.
		System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, server.getUrl());
	}

	@After
	public void stop() {
		System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY);
		server.stop();
	}

	@Test
	public void channelOpensItsShowsThenAReplaysDetail() {
		ActivityController<GlobalTele7Drawer> home = open("tele7://Replay/chaine");
		// The tile only appears once the channels have loaded, so the test waits for it before
		// tapping.
		idleUntil(() -> channel(root(home), "France 2") != null);
		channel(root(home), "France 2").performClick();

		// next() stops the home and builds the channel screen from the intent the tap started.
		ActivityController<? extends Activity> channel = next(home, ActivityReplayChannel.class);
		idleUntil(() -> findText(root(channel), "S\u00e9rie polici\u00e8re") != null);
		// The channel screen lists only France 2's shows, so the film that belongs to another
		// channel must be absent.
		assertNull(findText(root(channel), "Le film du soir"));
		clickView(root(channel), "S\u00e9rie polici\u00e8re");

		ActivityController<? extends Activity> show = next(channel, ActivityReplayShow.class);
		// The show screen receives the show's id, "serie-policiere", as an intent extra.
		assertEquals("serie-policiere", show.getIntent().getStringExtra(ActivityReplayShow.idShowKey));
		idleUntil(() -> findText(root(show), "S\u00e9rie diffus\u00e9 \u00e0 21:10.") != null);
		clickView(root(show), "S\u00e9rie diffus\u00e9 \u00e0 21:10.");

		ActivityController<? extends Activity> detail = next(show, ActivityReplayDetail.class);
		assertEquals("S\u00e9rie diffus\u00e9 \u00e0 21:10.", ((TextView) detail.get().findViewById(R.id.descriptionView)).getText().toString());
		// The action bar title is the show's title followed by " - Détails".
		assertEquals("S\u00e9rie polici\u00e8re - D\u00e9tails", ((androidx.appcompat.app.AppCompatActivity) detail.get()).getSupportActionBar().getTitle().toString());
		detail.pause().stop().destroy();
	}

	@Test
	public void channelTapAfterTheScreenIsRecreatedSwitchesTheTitle() {
		ActivityController<GlobalTele7Drawer> home = open("tele7://Replay/chaine");
		idleUntil(() -> channel(root(home), "France 2") != null);
		channel(root(home), "France 2").performClick();

		ActivityController<? extends Activity> channel = next(home, ActivityReplayChannel.class);
		idleUntil(() -> findText(root(channel), "S\u00e9rie polici\u00e8re") != null);
		// Recreating rebuilds the activity as a configuration change does, and the tiles must
		// appear again in the new instance before the tap.
		channel.recreate();
		idleUntil(() -> channel(root(channel), "TF1") != null);
		channel(root(channel), "TF1").performClick();
		// The tap on the TF1 tile after recreation switches the title to "Replay TF1".
		assertEquals("Replay TF1", ((androidx.appcompat.app.AppCompatActivity) channel.get()).getSupportActionBar().getTitle().toString());
		channel.pause().stop().destroy();
	}

	@Test
	public void themeListsTheCategoriesWithReplaysAndOpensOne() {
		ActivityController<GlobalTele7Drawer> home = open("tele7://Replay/theme");
		idleUntil(() -> findText(root(home), "FILM") != null);
		// Formats with no replayed show are left out.
		assertNull(findText(root(home), "INFORMATION"));
		clickView(root(home), "FILM");

		ActivityController<? extends Activity> category = next(home, ActivityReplayCategory.class);
		// The category screen receives "film" as its id, while the home shows the label "FILM".
		assertEquals("film", category.getIntent().getStringExtra("idCategory"));
		idleUntil(() -> findText(root(category), "Le film du soir") != null);
		// The category lists only film replays, so the police series must be absent.
		assertNull(findText(root(category), "S\u00e9rie polici\u00e8re"));
		category.pause().stop().destroy();
	}

	@Test
	public void selectionTopAndNewsTabsShowTheServersReplays() {
		ActivityController<GlobalTele7Drawer> home = open("tele7://Replay/chaine");
		// The tab strip is searched on its own, so a tab label is not confused with the same text
		// on a page.
		View tabs = home.get().findViewById(R.id.replayIndicator);
		clickView(tabs, "S\u00e9lection");
		// Each tap switches the pager, and page() then searches only the page now shown.
		idleUntil(() -> findText(page(home), "S\u00e9rie polici\u00e8re") != null);
		assertNotNull(findText(page(home), "S\u00e9rie polici\u00e8re"));
		clickView(tabs, "Top replay");
		idleUntil(() -> findText(page(home), "S\u00e9rie polici\u00e8re") != null);
		assertNotNull(findText(page(home), "S\u00e9rie polici\u00e8re"));
		clickView(tabs, "Actualit\u00e9s");
		idleUntil(() -> findText(page(home), "Le film du soir vaut-il le d\u00e9tour ?") != null);
		assertNotNull(findText(page(home), "Le film du soir vaut-il le d\u00e9tour ?"));
	}

	@Test
	public void newsNextPageBringsTheFollowingNews() throws Exception {
		// The news API: 50 news, the page that limit and offset name, the first 20 without them.
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler answers only on this path with a JSON body that holds the total and the
		// requested slice.
		api.createContext("/api/tele7/news/types/Replay.json", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			// The raw query is split on '&', and each pair is split at its first '='; with no
			// query the map stays empty.
			if (raw != null) for (String pair : raw.split("&")) query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
			// When a parameter is missing, offset defaults to 0 and limit to 20, which gives the
			// first 20 items.
			int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
			StringBuilder datas = new StringBuilder();
			// The slice is capped at 50: offset 20 and limit 20 give n20 to n39, while offset 40
			// gives only n40 to n49.
			for (int i = offset; i < Math.min(offset + limit, 50); i++)
				datas.append(i == offset ? "" : ",").append("{\"node_id\":\"n").append(i).append("\",\"titre\":\"Actualit\u00e9 ").append(i).append("\"}");
			// nbFounds is always 50, whatever page is asked for.
			byte[] body = ("{\"error\":false,\"nbFounds\":50,\"datas\":[" + datas + "]}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
		// Binding port 0 lets the system pick a free port, which is read back to build the URL.
		System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:" + api.getAddress().getPort() + "/");
		try {
			ReplayManager replay = ReplayManager.getInstance(ApplicationProvider.getApplicationContext());
			replay.launchGetReplayNews(0);
			// The wait ends once the first page has arrived: its next offset reads 1 and the first
			// item is n0.
			idleUntil(() -> replay.getGetReplayNews() != null && replay.getGetReplayNews().getNextOffset() == 1
					&& !replay.getGetReplayNews().getRepNews().isEmpty() && "n0".equals(replay.getGetReplayNews().getRepNews().get(0).getNode_id()));
			GetReplayNews news = replay.getGetReplayNews();
			assertEquals(20, news.getRepNews().size());

			// The list's end asks for the next page, as the news tab does.
			replay.launchGetReplayNews(1);
			// A change of the next offset means the second page has been handled.
			idleUntil(() -> news.getNextOffset() != 1);
			// Forty items with n39 last show that the second page was appended after the first 20.
			assertEquals(40, news.getRepNews().size());
			assertEquals("n39", news.getRepNews().get(39).getNode_id());
		} finally {
			// The test server is stopped even if an assertion fails, and the URL property is
			// cleared in @After.
			api.stop(0);
		}
	}

	/** The page of the replay home's pager now shown. */
	private static View page(ActivityController<GlobalTele7Drawer> home) {
		// The page is the fragment that the adapter returns for the current index, and its view is
		// what gets searched.
		ViewPager pager = home.get().findViewById(R.id.replayPager);
		return ((FragmentTitledPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	private static ActivityController<GlobalTele7Drawer> open(String link) {
		// The link becomes the intent's data, the way a push or a menu entry hands it to the
		// guide.
		return Robolectric.buildActivity(GlobalTele7Drawer.class,
				new Intent(ApplicationProvider.getApplicationContext(), GlobalTele7Drawer.class).setData(Uri.parse(link))).setup();
	}

	/** Builds the activity of [type] that [from] started last, as the system does, and stops [from]. */
	private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from, Class<? extends Activity> type) {
		Intent intent;
		// Earlier started intents of other types are skipped, and the loop stops at the first
		// intent whose class matches.
		do intent = shadowOf(from.get()).getNextStartedActivity();
		while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
		// The source activity is paused and stopped first, as the system does when another
		// activity covers it.
		from.pause().stop();
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static View root(ActivityController<? extends Activity> controller) {
		// The decor view is the window's root, so searches also reach the action bar and tab
		// strip.
		return controller.get().getWindow().getDecorView();
	}

	/** The tile of the channel [name] under [view] (its logo shows no text). */
	private static View channel(View view, String name) {
		// The search is depth-first: this view is checked, then its children in order, and the
		// first match is returned, or null if none is found.
		Object tag = view.getTag(R.id.tag_content);
		if (tag instanceof RepChannel && name.equals(((RepChannel) tag).getName())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = channel(((ViewGroup) view).getChildAt(i), name);
				if (found != null) return found;
			}
		return null;
	}
}
