/*
 * Goes from the splash screen to an event's screen the way a user would, against a content server
 * shared by the class. Each activity is built from the intent the previous one started. The
 * splash's started intents are drained until the drawer home's intent appears. The home's side
 * menu is then opened and its event row clicked. From the event screen, the test checks the tabs
 * and items, opens a programme into its pager page and checks the page's text, then opens a
 * replay, checking the extras each click carries.
 */
package com.ldf.evenementiel.home;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** An event's screen, opened by the side menu's event entry, shows its modules from the content server. */
@RunWith(RobolectricTestRunner.class)
public class EventHomeActivityTest {

	@BeforeClass
	public static void startServer() {
		StartRunnerKt.startContentServer();
	}

	@AfterClass
	public static void stopServer() {
		StartRunnerKt.stopContentServer();
	}

	@Test
	public void listsTheEventsProgrammesAndReplaysAndOpensThem() {
		// The splash opens the home, whose side menu's entry tele7://event/4525301 opens the event.
		Application app = ApplicationProvider.getApplicationContext();
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, new Intent(Intent.ACTION_MAIN).setClass(app, Splashscreen.class)).setup().get();
		// The splash may start several activities, and the loop below skips each one until it
		// reaches the drawer home's intent.
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next;
		do next = shadowOf(splash).getNextStartedActivity();
		while (!GlobalTele7Drawer.class.getName().equals(next.getComponent().getClassName()));
		GlobalTele7Drawer home = Robolectric.buildActivity(GlobalTele7Drawer.class, next).setup().get();
		idle();
		ListView menu = home.findViewById(R.id.left_drawer_list);
		int entry = 0;
		while (!"Coupe du monde".equals(menu.getAdapter().getItem(entry))) entry++;
		home.getDrawerLayout().openDrawer(menu, false);
		idle();
		// A ListView only holds child views for visible rows, so selecting the row brings it into
		// view. Its child index is the position minus the first visible position.
		menu.setSelection(entry);
		idle();
		View row = menu.getChildAt(entry - menu.getFirstVisiblePosition());
		// The click is made only on a row that is shown and laid out.
		assertTrue(row.isShown() && row.getHeight() > 0);
		menu.performItemClick(row, entry, entry);
		// Intents started by the home are drained until the event activity's intent.
		do next = shadowOf(home).getNextStartedActivity();
		while (!EventHomeActivity.class.getName().equals(next.getComponent().getClassName()));
		EventHomeActivity activity = Robolectric.buildActivity(EventHomeActivity.class, next).setup().get();
		View root = activity.getWindow().getDecorView();
		// The programmes' page and the replays' page beside it, each loaded on its own.
		idleUntil(() -> visibleTexts(root).containsAll(List.of("Journal de 20h", "Le film du soir")));

		List<String> texts = visibleTexts(root);
		assertTrue(texts.toString(), texts.containsAll(List.of("Programme TV", "Replay", "News", "Aujourd'hui", "20 h 00", "Journal de 20h", "Le film du soir")));

		clickView(root, "Journal de 20h");
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent programme = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), programme.getComponent().getClassName());
		// The expected id is 101 times 100 plus today's UTC day of the month. On the 5th of a
		// month, for example, that is 10105.
		assertEquals(101 * 100 + LocalDate.now(ZoneOffset.UTC).getDayOfMonth(), programme.getIntExtra("idDiffusion", 0));
		// Its page shows the programme as the server sends it (no parental rating: no badge).
		PagerActivity page = Robolectric.buildActivity(PagerActivity.class, programme).setup().get();
		// The wait lets the page's content load before both texts are checked.
		idleUntil(() -> visibleTexts(page.getWindow().getDecorView()).contains("Information diffus\u00e9 \u00e0 20:00."));
		assertTrue(visibleTexts(page.getWindow().getDecorView()).containsAll(List.of("Journal de 20h", "Information diffus\u00e9 \u00e0 20:00.")));

		// The replays carry their own dates (the data's replays: the film's from 15 December 2026).
		assertTrue(visibleTexts(root).contains(DateFormat.format("dd MMMM yyyy", new GregorianCalendar(2026, Calendar.DECEMBER, 15)).toString()));

		clickView(root, "Le film du soir");
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent replay = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityReplayShow.class.getName(), replay.getComponent().getClassName());
		// The replay is opened by its show id as a string extra, not by a number.
		assertEquals("le-film-du-soir", replay.getStringExtra("idShow"));
	}
}
