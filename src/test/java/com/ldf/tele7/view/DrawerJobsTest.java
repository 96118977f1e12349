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
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.master.MasterGalleryPhotos;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.FragmentReplayHome;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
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
		View tonight = home.get().findViewById(R.id.cesoirpager);
		idleUntil(() -> findText(tonight, "Journal de 20h") != null);
		assertRowsShareTheirList(findText(tonight, "Journal de 20h"));
		// France 2's evening news is live: its row shows the live badge, which TF1's hides.
		ViewGroup rows = (ViewGroup) listRow(findText(tonight, "Journal de 20h")).getParent();
		List<Boolean> live = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (findText(row, "Journal de 20h") != null) live.add(row.findViewById(R.id.imgdirect).isShown() && row.findViewById(R.id.imgdirect).getHeight() > 0);
		}
		assertEquals(List.of(false, true), live);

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

	/** The home that the splash opens ([type] on this device) on [link] if not null, as a push's link hands it on. */
	private static <T extends FragmentActivity> ActivityController<T> startHome(Class<T> type, String link) {
		Application app = ApplicationProvider.getApplicationContext();
		// The system installs the manifest's providers at the start, which Robolectric leaves out: Picasso's gives it its context.
		Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, new Intent(Intent.ACTION_MAIN).setClass(app, Splashscreen.class)).setup().get();
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent intent = started(splash, type);
		ActivityController<T> home = Robolectric.buildActivity(type, link == null ? intent : intent.setData(Uri.parse(link))).setup();
		idle();
		return home;
	}

	private static ActivityController<GlobalTele7Drawer> startHome() {
		return startHome(GlobalTele7Drawer.class, null);
	}

	/** The tablet's home that the splash opens, on its first page, "Ce soir". */
	private static ActivityController<GlobalTele7XLargeDrawer> startTabletHome() {
		return startHome(GlobalTele7XLargeDrawer.class, null);
	}

	/**
	 * Closes the tablet's home, then lets its pages' background loads end: one ending after the
	 * test would start the next test's DataManager on this tablet's screen.
	 */
	private static void closeTablet(ActivityController<GlobalTele7XLargeDrawer> home) {
		home.pause().stop().destroy();
		idleUntil(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		idle();
	}

	/** Fails unless [view] is laid out on screen with room for a tap. */
	private static void assertShown(View view) {
		assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
	}

	/** Opens the side menu, taps its entry [title] and returns the page that the home then shows. */
	private static Fragment openPage(FragmentActivity home, String title) {
		((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		idle();
		ListView menu = home.findViewById(R.id.left_drawer_list);
		for (int position = 0; findText(menu, title) == null && position < menu.getCount(); position++) {
			menu.setSelection(position);
			idle();
		}
		View row = row(menu, title);
		assertShown(row);
		menu.performItemClick(row, menu.getPositionForView(row), 0);
		// The tap closes the menu, whose end opens the page: the closing runs here without its animation.
		((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
		idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The row of its list (a RecyclerView) that holds [view]. */
	private static View listRow(View view) {
		while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
		return view;
	}

	/** Fails unless [text] shows in a row of its list that takes less than half of the list, which shows the next rows too. */
	private static void assertRowsShareTheirList(View text) {
		assertShown(text);
		View row = listRow(text);
		RecyclerView list = (RecyclerView) row.getParent();
		assertTrue(row.getHeight() + " of " + list.getHeight(), 2 * row.getHeight() < list.getHeight() && list.getChildCount() > 1);
	}

	/** The row of [list] that shows [text]. */
	private static View row(ViewGroup list, String text) {
		View row = findText(list, text);
		while (row.getParent() != list) row = (View) row.getParent();
		return row;
	}

	/** The view of the search's tab [type]. */
	private static View tab(FragmentActivity home, Class<?> type) {
		for (Fragment tab : home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
			if (type.isInstance(tab)) return tab.getView();
		}
		throw new AssertionError(type);
	}

	@Test
	public void zappingListsTheServersVideosAndOpensOne() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		Fragment page = openPage(home.get(), "Zapping");
		assertTrue(page instanceof ZapsterMainFragment);
		RecyclerView list = home.get().findViewById(R.id.gridViewZapster);
		idleUntil(() -> findText(list, "Le film du soir") != null);
		assertShown(list);
		View row = row(list, "Le film du soir");
		assertShown(row);
		row.performClick();
		Intent intent = started(home.get(), ZapsterDetailsActivity.class);
		assertEquals(0, intent.getIntExtra("newsposition", -1));
		// Its page: the video's picture and play button, its title and share button.
		ZapsterDetailsActivity zapping = Robolectric.buildActivity(ZapsterDetailsActivity.class, intent).setup().get();
		View video = zapping.getWindow().getDecorView();
		idleUntil(() -> findText(video, "Partager") != null);
		assertShown(video.findViewById(R.id.imageViewPlay));
		assertTrue(visibleTexts(video).contains("Le film du soir"));
		home.pause().stop().destroy();
	}

	@Test
	public void mesChainesChangesTheBouquetAndShowsItsChannels() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		assertTrue(openPage(home.get(), "Mes chaînes") instanceof MesChainesFragment);
		GridView bouquets = home.get().findViewById(R.id.bouquetListView);
		idle();
		assertShown(bouquets);
		assertEquals(3, bouquets.getAdapter().getCount());
		// The other bouquet: a first tap chooses it, a second opens its channels.
		View second = bouquets.getChildAt(1);
		assertShown(second);
		bouquets.performItemClick(second, 1, 1);
		assertEquals(1466184, com.ldf.tele7.manager.FavoriteManager.getBouquetIndex(home.get()));
		bouquets.performItemClick(bouquets.getChildAt(1), 1, 1);
		idle();
		GridView channels = home.get().findViewById(R.id.dynamic_grid);
		assertShown(channels);
		assertTrue(visibleTexts(channels).containsAll(List.of("TF1", "France 2", "France 3", "M6")));
		home.pause().stop().destroy();
	}

	@Test
	public void selectionListsTheEveningsProgrammesAndOpensOne() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		assertTrue(openPage(home.get(), "Sélection") instanceof SelectionListFragment);
		RecyclerView list = home.get().findViewById(R.id.gridViewSelection);
		idleUntil(() -> findText(list, "Journal de 20h") != null);
		assertShown(list);
		// A list a day of the guide's week, each of the evening's six programmes.
		assertTrue(list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() % 6 == 0);
		assertRowsShareTheirList(findText(list, "Journal de 20h"));
		row(list, "Journal de 20h").performClick();
		Intent intent = started(home.get(), PagerActivity.class);
		assertEquals("Journal de 20h", intent.getStringExtra("title"));
		home.pause().stop().destroy();
	}

	/** The dialog that [activity] shows under [tag], once shown; its title reads [tag]. */
	private static Dialog shownDialog(FragmentActivity activity, String tag) {
		idle();
		Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
		assertTrue(dialog.isShowing());
		assertEquals(tag, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		return dialog;
	}

	/** Taps the shown, laid out close button of [dialog], which closes it. */
	private static void close(Dialog dialog) {
		View close = dialog.findViewById(R.id.dialog_close);
		assertShown(close);
		close.performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The guide at 20h, then a programme with photos and other broadcasts: its page shows the titles of
	 * its summary, photos and other broadcasts, each a row high; the last two open their dialogs, with
	 * their titles and items, which their close buttons close; its replay's card opens the show's replays,
	 * and the news that names it opens over this one; the channel's evening news, among its
	 * programmes, opens its page over this one.
	 */
	@Test
	public void programmePageTitlesOpenTheirListsInDialogs() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		View guide = openPage(home.get(), "Guide TV").getView();
		idleUntil(() -> findText(guide, "20h") != null);
		assertShown(findText(guide, "20h"));
		clickView(guide, "20h");
		idleUntil(() -> findText(guide, "Le film du soir") != null);
		View row = listRow(findText(guide, "Le film du soir"));
		assertShown(row.findViewById(R.id.gradientView));
		row.findViewById(R.id.gradientView).performClick();
		ActivityController<PagerActivity> pager = Robolectric.buildActivity(PagerActivity.class, started(home.get(), PagerActivity.class)).setup();
		Fragment programme = null;
		for (Fragment shown : pager.get().getSupportFragmentManager().getFragments()) {
			if (shown.isResumed()) programme = shown;
		}
		View page = programme.getView();
		ViewGroup others = page.findViewById(R.id.rediffusion_fake_list);
		idleUntil(() -> others.getChildCount() > 0 && findText(page, "2 photos") != null);
		for (String title : List.of("Résumé", "2 photos", "Rediffusions")) assertShown((View) findText(page, title).getParent());
		View other = others.getChildAt(0);
		assertTrue(other.isShown() && other.getHeight() > 0 && other.getHeight() < page.getHeight() / 4);
		String date = ((TextView) other.findViewById(R.id.title)).getText().toString();

		clickView(page, "Rediffusions");
		Dialog rediffusions = shownDialog(pager.get(), "Rediffusions");
		RecyclerView list = rediffusions.findViewById(R.id.dialog_list);
		assertTrue(list.getAdapter().getItemCount() >= others.getChildCount());
		assertShown(list.getChildAt(0));
		assertEquals(date, visibleTexts(list).get(0));
		close(rediffusions);

		clickView(page, "2 photos");
		Dialog photos = shownDialog(pager.get(), "2 photos");
		GridView grid = photos.findViewById(R.id.dialog_grid);
		idleUntil(() -> grid.getChildCount() == 2);
		assertShown(grid.getChildAt(1));
		close(photos);

		assertShown(page.findViewById(R.id.replays));
		View replay = row(page.findViewById(R.id.replay_linear), "Le film du soir");
		assertShown(replay);
		replay.performClick();
		assertEquals("le-film-du-soir", started(pager.get(), ActivityReplayShow.class).getStringExtra(ActivityReplayShow.idShowKey));
		View relatedNews = row(page.findViewById(R.id.news_list), "Le film du soir vaut-il le détour ?");
		assertShown(relatedNews);
		relatedNews.performClick();
		idle();
		View article = pager.get().getSupportFragmentManager().findFragmentById(R.id.news_fragment_container).getView();
		idleUntil(() -> findText(article, "Le film du soir vaut-il le détour ?") != null);
		assertShown(findText(article, "Le film du soir vaut-il le détour ?"));
		pager.get().onBackPressed();
		idle();

		RecyclerView sameChannel = page.findViewById(R.id.samechannel_list);
		sameChannel.scrollToPosition(0);
		idle();
		View news = row(sameChannel, "Journal de 20h");
		assertShown(news);
		news.performClick();
		idle();
		View opened = pager.get().getSupportFragmentManager().findFragmentById(R.id.single_fragment_container).getView();
		idleUntil(() -> findText(opened, "Journal de 20h") != null);
		assertShown(findText(opened, "Journal de 20h"));
		pager.pause().stop().destroy();
		home.pause().stop().destroy();
	}

	@Test
	public void audiencesRankTheLastEveningsProgrammes() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		assertTrue(openPage(home.get(), "Audiences") instanceof com.ldf.tele7.audience.FragmentGetAudiences);
		View list = home.get().findViewById(R.id.list_getaudiences);
		idleUntil(() -> findText(list, "Le film du soir") != null);
		assertShown(list);
		List<String> texts = visibleTexts(list);
		// The most watched first, with its viewers and share.
		assertEquals(List.of("Le film du soir", "5 120 000 téléspectateurs", "24.1%"), texts.subList(0, 3));
		assertTrue(texts.indexOf("Série policière") < texts.indexOf("Magazine"));
		home.pause().stop().destroy();
	}

	@Test
	public void tvAppsListThePlatformsApps() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		assertTrue(openPage(home.get(), "Applis TV") instanceof AppTvFragment);
		GridView grid = home.get().findViewById(R.id.appTvGridView);
		idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
		assertShown(grid);
		assertTrue(visibleTexts(grid).containsAll(List.of("TF1+", "Replay", "Plateforme", "Streaming")));
		assertShown(grid.getChildAt(0));
		assertEquals(View.GONE, home.get().findViewById(R.id.networkApp).getVisibility());
		home.pause().stop().destroy();
	}

	@Test
	public void enCeMomentShowsItsTwoTabsAndTheProgrammesOnAir() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		assertTrue(openPage(home.get(), "En ce moment") instanceof NowPagerFragment);
		View tabs = home.get().findViewById(R.id.primeIndicator);
		assertShown(tabs);
		assertTrue(visibleTexts(tabs).containsAll(List.of("En ce moment", "A suivre")));
		View tab = tab(home.get(), ActuellementFragment.class);
		RecyclerView now = tab.findViewById(R.id.list_actu);
		idleUntil(() -> now.getAdapter() != null || findText(tab, "Aucune donnée disponible") != null);
		assertShown(now);
		// What is on air depends on the hour: each channel's programme begun in the last 7 hours,
		// the evening's from 20:00 UTC until the night; none by day, which the page says.
		if (now.getAdapter() != null && now.getChildCount() > 0) {
			View first = now.getChildAt(0);
			assertShown(first);
			first.performClick();
			assertTrue(started(home.get(), PagerActivity.class) != null);
		} else {
			assertShown(findText(tab, "Aucune donnée disponible"));
		}
		home.pause().stop().destroy();
	}

	@Test
	public void primeLinkOpensEnCeMomentOnItsTab() {
		// The link of "A suivre", as a push hands it on: the page opens on that tab.
		ActivityController<GlobalTele7Drawer> home = startHome(GlobalTele7Drawer.class, "tele7://Prime/5");
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NowPagerFragment);
		ViewPager pager = home.get().findViewById(R.id.cesoirpager);
		assertShown(pager);
		assertEquals(1, pager.getCurrentItem());
		assertShown(tab(home.get(), ASuivreFragment.class));
		home.pause().stop().destroy();
	}

	@Test
	public void searchFindsAProgrammeOnTvAndAShowInReplay() {
		ActivityController<GlobalTele7Drawer> home = startHome();
		MenuBuilder menu = new MenuBuilder(home.get());
		home.get().onCreateOptionsMenu(menu);
		SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
		// Its tasks run at once, as when their thread starts before the new tab is attached.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		search.setQuery("débat", true);
		idle();
		ShadowPausedAsyncTask.overrideExecutor(null);
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RechFragment);
		ViewPager pager = home.get().findViewById(R.id.searchTabPager);
		assertShown(pager);
		assertTrue(visibleTexts(home.get().findViewById(R.id.searchTabIndicator)).containsAll(List.of("A la télé", "En Replay")));
		View tv = tab(home.get(), RechercheListFragment.class);
		idleUntil(() -> findText(tv, "Grand débat") != null);
		ListView results = tv.findViewById(R.id.listViewRech);
		View row = row(results, "Grand débat");
		assertShown(row);
		results.performItemClick(row, results.getPositionForView(row), 0);
		assertEquals("Grand débat", started(home.get(), PagerActivity.class).getStringExtra("title"));

		// No match: the page says so, with the query.
		search.setQuery("zzqx", true);
		idleUntil(() -> findText(tv, "pour \"zzqx\"") != null);
		assertShown(findText(tv, "Aucun résultat"));

		// The replay tab finds the replayed show among the server's keywords.
		search.setQuery("film", true);
		pager.setCurrentItem(1);
		idle();
		View replays = tab(home.get(), ReplaySearchFragment.class);
		idleUntil(() -> findText(replays, "Le film du soir") != null);
		assertShown(findText(replays, "Le film du soir"));
		home.pause().stop().destroy();
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletZappingShowsTheVideoBesideTheList() {
		ActivityController<GlobalTele7XLargeDrawer> home = startTabletHome();
		assertTrue(openPage(home.get(), "Zapping") instanceof ZapsterMainFragment);
		RecyclerView list = home.get().findViewById(R.id.gridViewZapster);
		idleUntil(() -> findText(list, "Le film du soir") != null);
		assertShown(list);
		assertShown(home.get().findViewById(R.id.zapsterDetailsContainer));
		// A tap shows the video beside the list, in place.
		row(list, "Le film du soir").performClick();
		assertEquals(null, started(home.get(), ZapsterDetailsActivity.class));
		closeTablet(home);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletReplayShowsTheSelectionBesideItsTabs() {
		ActivityController<GlobalTele7XLargeDrawer> home = startTabletHome();
		assertTrue(openPage(home.get(), "Replay") instanceof FragmentReplayHome);
		// In landscape the selection leaves the tabs for the pane beside them; the first tab lists the channels.
		RecyclerView channels = home.get().findViewById(R.id.list_getchannel);
		View selection = home.get().findViewById(R.id.replay_home_container_1);
		idleUntil(() -> channels.getChildCount() > 0 && findText(selection, "Série policière") != null);
		assertShown(channels);
		assertShown(channels.getChildAt(0));
		assertShown(findText(selection, "Série policière"));
		assertFalse(visibleTexts(home.get().findViewById(R.id.replayIndicator)).contains("Sélection"));
		closeTablet(home);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletMesChainesAndSearchShowTheirLists() {
		ActivityController<GlobalTele7XLargeDrawer> home = startTabletHome();
		assertTrue(openPage(home.get(), "Mes chaînes") instanceof MesChainesFragment);
		GridView bouquets = home.get().findViewById(R.id.bouquetListView);
		idle();
		assertShown(bouquets);
		assertShown(bouquets.getChildAt(1));

		MenuBuilder menu = new MenuBuilder(home.get());
		home.get().onCreateOptionsMenu(menu);
		SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		search.setQuery("débat", true);
		idle();
		ShadowPausedAsyncTask.overrideExecutor(null);
		View tv = tab(home.get(), RechercheListFragment.class);
		idleUntil(() -> findText(tv, "Grand débat") != null);
		assertShown(row(tv.findViewById(R.id.listViewRech), "Grand débat"));
		closeTablet(home);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletAudiencesAndTvAppsComeFromTheServer() {
		ActivityController<GlobalTele7XLargeDrawer> home = startTabletHome();
		openPage(home.get(), "Audiences");
		View list = home.get().findViewById(R.id.list_getaudiences);
		idleUntil(() -> findText(list, "Le film du soir") != null);
		assertShown(list);
		openPage(home.get(), "Applis TV");
		GridView grid = home.get().findViewById(R.id.appTvGridView);
		idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
		assertShown(grid.getChildAt(1));
		assertTrue(visibleTexts(grid).contains("Plateforme"));
		closeTablet(home);
	}

	/**
	 * The coupon page, opened by a link to its site: the site loads over https, a link to the site
	 * stays in the page, and a link to another site opens in the browser, away from the page's photo interface;
	 * the photo button hands the camera a content URI for the photo's file.
	 */
	@Test
	public void couponPageKeepsItsSiteAndOpensOtherSitesInTheBrowser() throws Exception {
		Application app = ApplicationProvider.getApplicationContext();
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class,
				new Intent(app, GlobalTele7Drawer.class).setData(Uri.parse("tele7://WebApp/coupon.distribeo.com/webview/1"))).setup();
		idle();
		Fragment page = home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(page instanceof CouponFragment);
		WebView web = page.getView().findViewById(R.id.webview);
		assertEquals("https://coupon.distribeo.com/webview/1", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://coupon.distribeo.com/webview/2");
		assertEquals("https://coupon.distribeo.com/webview/2", shadowOf(web).getLastLoadedUrl());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/offre"));
		assertEquals("https://coupon.distribeo.com/webview/2", shadowOf(web).getLastLoadedUrl());
		Intent browser;
		do browser = shadowOf(home.get()).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(browser.getAction()));
		assertEquals("http://www.example.com/offre", browser.getDataString());

		// The page's photo button: the camera gets the photo's file through the app's FileProvider, as
		// Android 7 and later require of a program that targets them (a file:// URI that leaves it throws).
		// The public folders lie in the shared storage, as on a device.
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		StartRunnerKt.forgetFileProviderFolders();
		Object photoInterface = shadowOf(web).getJavascriptInterface("AndroidDistribeoCoupon");
		Method getPicture = photoInterface.getClass().getMethod("getPicture");
		getPicture.setAccessible(true);
		StrictMode.enableDeathOnFileUriExposure();
		try {
			getPicture.invoke(photoInterface);
		} finally {
			StrictMode.disableDeathOnFileUriExposure();
		}
		Intent camera = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals("content", camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getScheme());
		// The camera writes the photo to that file (the URI's path under Pictures) and answers with an intent
		// that holds no URI, as many do: the page gets the photo.
		String photoPath = camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath().replace("/coupon/", "");
		try (OutputStream photo = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoPath))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		}
		shadowOf(home.get()).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("javascript:handlePicture\\('.+'\\)"));
		home.pause().stop().destroy();
	}
}
