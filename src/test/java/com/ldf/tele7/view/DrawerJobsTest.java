package com.ldf.tele7.view;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.findText;
import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.master.MasterGalleryPhotos;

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
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

/** The other-version splash and home screen (the side menu's), the pages that they open, and the purchase screen. */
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

	/** The side menu's row at [position], the menu opened and scrolled to it as a user would; it shows, of some size. */
	private static View shownEntry(ListView menu, int position) {
		// The host draws no frame, so the drawer's slides are run to their end at once.
		((DrawerLayout) menu.getParent()).openDrawer(menu, false);
		idle();
		menu.setSelection(position);
		idle();
		View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
		assertTrue(row.isShown() && row.getHeight() > 0);
		return row;
	}

	@Test
	public void splashLoadsTheGuideThenTheHomeShowsItsMenu() {
		Application app = ApplicationProvider.getApplicationContext();
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, new Intent(Intent.ACTION_MAIN).setClass(app, Splashscreen.class)).setup().get();
		assertTrue(visibleTexts(splash.getWindow().getDecorView()).containsAll(List.of("Chargement du guide TV…", "Copyright " + Year.now())));
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent intent = started(splash, GlobalTele7Drawer.class);
		assertTrue(splash.isFinishing());

		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class, intent).setup();
		idle();
		// The menu of menuconfigandroid, less the remote control (a phone's is in the options), on its first page.
		ListView menu = home.get().findViewById(R.id.left_drawer_list);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) titles.add((String) menu.getAdapter().getItem(i));
		assertEquals(List.of("Ce soir", "En ce moment", "Guide TV", "News", "Zapping", "Mes chaînes", "Replay", "Live", "Dossiers", "Sélection",
				"Audiences", "Applis TV", "Recherche", "Coupe du monde"), titles);
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CeSoirFragment);

		menu.performItemClick(menu.getChildAt(3), 3, 3);
		idle();
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NewsMainFragment);
		// Live, the drawer's page of tele7://Live, further down the menu.
		menu.performItemClick(shownEntry(menu, 7), 7, 7);
		((DrawerLayout) menu.getParent()).closeDrawer(menu, false);
		idle();
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LiveMainActivity);
		menu.performItemClick(shownEntry(menu, 13), 13, 13);
		Intent event = started(home.get(), EventHomeActivity.class);
		assertEquals("4525301", event.getStringExtra(EventHomeActivity.EVENT_ID_KEY));
		home.pause().stop().destroy();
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
	public void newsLinkShowsTheTutorialOnceAndTheNewsSlidesInTheGallery() {
		Application app = ApplicationProvider.getApplicationContext();
		// A news link, as PushRedirectorActivity forwards a push to the home.
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class,
				new Intent(app, GlobalTele7Drawer.class).setData(Uri.parse("tele7://news/2"))).setup();
		NewsDetailsActivity page = Robolectric.buildActivity(NewsDetailsActivity.class, started(home.get(), NewsDetailsActivity.class)).setup().get();
		View root = page.getWindow().getDecorView();
		idleUntil(() -> findText(root, "2") != null);

		// The first news page starts its tutorial, which a tap closes for good.
		TutoZapNewsActivity tutorial = Robolectric.buildActivity(TutoZapNewsActivity.class, started(page, TutoZapNewsActivity.class)).setup().get();
		assertTrue(visibleTexts(tutorial.getWindow().getDecorView()).containsAll(List.of("Faites glisser pour lire la suite", "Retour")));
		tutorial.findViewById(R.id.RootView).performClick();
		assertTrue(tutorial.isFinishing());
		assertEquals(null, started(Robolectric.buildActivity(NewsDetailsActivity.class, page.getIntent()).setup().get(), TutoZapNewsActivity.class));

		// The news's two slides: the picture's button opens them full screen.
		((View) findText(root, "2").getParent().getParent()).findViewById(R.id.imgPreviewButton).performClick();
		Intent photos = started(page, MasterGalleryPhotos.class);
		assertEquals("2", photos.getStringExtra("idBroadcast"));
		MasterGalleryPhotos gallery = Robolectric.buildActivity(MasterGalleryPhotos.class, photos).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(pager.getChildAt(0).getContentDescription().toString().endsWith("/images/slide-21.jpg"));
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

	@Test
	public void buyingAdRemovalAnswersUnpaid() {
		// Nothing in the code starts the purchase screen: it opens as the manifest declares it.
		BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();

		clickView(activity.getWindow().getDecorView(), "Supprimer la publicité");

		assertFalse(InAppManager.getInstance(activity).isPurchased());
		assertFalse(activity.isFinishing());
	}
}
