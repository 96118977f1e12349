package com.ldf.lamosel.voting;

import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.view.GlobalTele7Drawer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Once the application has been used long enough, the home screen asks for a rating at its start;
 * the answer "rate" opens the store page, and later starts ask no more.
 */
@RunWith(RobolectricTestRunner.class)
public class VotingApplicationTest {

	@BeforeClass
	public static void startServer() {
		StartRunnerKt.startContentServer();
	}

	@AfterClass
	public static void stopServer() {
		StartRunnerKt.stopContentServer();
	}

	/** Starts the home screen as the splash opens it, and rates the application if it asks; returns what it asked. */
	private static List<String> startHome(Application app) {
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class, new Intent(app, GlobalTele7Drawer.class)).setup();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> asked = List.of();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			asked = visibleTexts(dialog.getWindow().getDecorView());
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		home.pause().stop().destroy();
		return asked;
	}

	@Test
	public void asksForARatingOnceUsedLongEnoughUntilAnswered() {
		Application app = ApplicationProvider.getApplicationContext();
		// The use counted in earlier sessions.
		app.getSharedPreferences("version", 0).edit().putLong("time", VotingApplication.USAGE_BEFORE_VOTING_MS).apply();

		assertEquals(List.of(VotingApplication.getInstance().getmMsg(), "Annuler", "Jamais", "OK"), startHome(app));
		Intent store = shadowOf(app).getNextStartedActivity();
		while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
			store = shadowOf(app).getNextStartedActivity();
		}
		assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

		assertEquals(List.of(), startHome(app));
	}
}
