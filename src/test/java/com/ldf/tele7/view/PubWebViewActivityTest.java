/*
 * Drives the replay show screen with Robolectric against the content server, which the class
 * starts once before all tests and stops after them. The test waits for the "Voir le replay" text,
 * clicks it, then takes the intent the show activity started and builds the in-app browser from it
 * by hand. It checks that the browser hides its action bar and that its WebView last loaded the
 * server base URL with "platforms/2" appended.
 */
package com.ldf.tele7.view;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.findText;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.replay.ActivityReplayShow;

import net.client.NetworkConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A replayed show's "Voir le replay" opens the replay's platform page in the in-app browser (no Custom Tabs browser here). */
@RunWith(RobolectricTestRunner.class)
public class PubWebViewActivityTest {

	@BeforeClass
	public static void startServer() {
		StartRunnerKt.startContentServer();
	}

	@AfterClass
	public static void stopServer() {
		StartRunnerKt.stopContentServer();
	}

	@Test
	public void watchingAReplayOpensItsPageWithoutActionBar() {
		// The show as an event's replay opens it (ReplayEventFragment).
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityReplayShow.class)
				.putExtra("idShow", "le-film-du-soir").putExtra("nomShow", "Le film du soir");
		ActivityReplayShow show = Robolectric.buildActivity(ActivityReplayShow.class, intent).setup().get();
		View root = show.getWindow().getDecorView();
		// The show's content arrives asynchronously, so the click would find no such text until
		// the looper has run far enough to put it in the view tree.
		idleUntil(() -> findText(root, "Voir le replay") != null);
		clickView(root, "Voir le replay");

		Intent page = shadowOf(show).getNextStartedActivity();
		assertEquals(PubWebViewActivity.class.getName(), page.getComponent().getClassName());
		PubWebViewActivity browser = Robolectric.buildActivity(PubWebViewActivity.class, page).setup().get();
		assertFalse(browser.getSupportActionBar().isShowing());
		// The WebView is read as the first child of the content frame, so this cast holds only
		// while the browser uses the WebView itself as its content view.
		WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(System.getProperty(NetworkConfig.SERVER_URL_PROPERTY) + "platforms/2", shadowOf(web).getLastLoadedUrl());
	}
}
