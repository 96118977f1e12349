package com.ldf.tele7.view;

import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.StartRunnerKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The other-version home screen (the side menu's) and the pages that it opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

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
		Intent intent;
		do {
			intent = shadowOf(activity).getNextStartedActivity();
		} while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	@Test
	public void infosOptionOpensTheAboutPageThatTheServerServes() throws Exception {
		Application app = ApplicationProvider.getApplicationContext();
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class, new Intent(app, GlobalTele7Drawer.class)).setup();
		idle();
		MenuBuilder menu = new MenuBuilder(home.get());
		home.get().onCreateOptionsMenu(menu);
		MenuItem infos = null;
		for (int i = 0; i < menu.size(); i++) {
			if ("Infos".contentEquals(menu.getItem(i).getTitle())) infos = menu.getItem(i);
		}
		home.get().onOptionsItemSelected(infos);

		APropos about = Robolectric.buildActivity(APropos.class, started(home.get(), APropos.class)).setup().get();
		assertEquals("A PROPOS", about.getSupportActionBar().getTitle().toString());
		WebView web = about.findViewById(R.id.webInfo);
		String url = shadowOf(web).getLastLoadedUrl();
		// The host's web view loads nothing: the page is read from the server, then its load ends.
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>À propos</h1>"));
		}
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, about.findViewById(R.id.infosloadprogress).getVisibility());
		assertEquals(View.GONE, about.findViewById(R.id.aproposnetwork).getVisibility());
		home.pause().stop().destroy();
	}

	@Test
	public void tutorialClosesOnATap() {
		// Nothing in the code starts this tutorial: it opens as the manifest declares it.
		TutoActivity tutorial = Robolectric.buildActivity(TutoActivity.class).setup().get();
		assertTrue(visibleTexts(tutorial.getWindow().getDecorView()).containsAll(List.of("Retour")));
		tutorial.findViewById(R.id.RootView).performClick();
		assertTrue(tutorial.isFinishing());
	}
}
