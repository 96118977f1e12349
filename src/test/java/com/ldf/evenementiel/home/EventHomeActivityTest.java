package com.ldf.evenementiel.home;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.view.PagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

/** An event's screen, opened as the side menu's event entry opens it, shows its modules from the content server. */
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
		// The side menu's entry tele7://event/4525301 (GlobalTele7Drawer.goContent).
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EventHomeActivity.class).putExtra("EVENT_ID_KEY", "4525301");
		EventHomeActivity activity = Robolectric.buildActivity(EventHomeActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		idleUntil(() -> visibleTexts(root).contains("Série policière"));

		List<String> texts = visibleTexts(root);
		assertTrue(texts.toString(), texts.containsAll(List.of("Programme TV", "Replay", "News", "Aujourd'hui", "20 h 00", "Journal de 20h", "Le film du soir")));

		clickView(root, "Journal de 20h");
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent programme = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), programme.getComponent().getClassName());
		assertEquals(101 * 100 + LocalDate.now(ZoneOffset.UTC).getDayOfMonth(), programme.getIntExtra("idDiffusion", 0));

		clickView(root, "Le film du soir");
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent replay = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityReplayShow.class.getName(), replay.getComponent().getClassName());
		assertEquals("le-film-du-soir", replay.getStringExtra("idShow"));
	}
}
