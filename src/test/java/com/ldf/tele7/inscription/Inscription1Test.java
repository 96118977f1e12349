/*
 * Robolectric tests of the sign-in and registration screens, run with a paused main looper so that
 * queued main-thread work runs only when a test idles it. JUnit creates a new instance for each
 * test, so each test gets its own ContentServer. The @After method clears the server URL property
 * and stops that server. The signIn helper fills the two fields and taps the button. It then waits
 * until a LoginSuccess or LoginFail broadcast arrives before the state of the UserManager
 * singleton is checked.
 */
package com.ldf.tele7.inscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ldf.tele7.dialog.DialogInscriptionFragment;
import com.ldf.tele7.view.R;

import net.client.NetworkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import contentserver.ContentServer;

/** The sign-in screen signs in against the account server and keeps the sign-in for next time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Inscription1Test {

	private final ContentServer server = new ContentServer().start();

	@After
	public void stop() {
		// The property is cleared first so a later test does not reach this test's stopped server.
		System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY);
		server.stop();
	}

	@Test
	public void signsInWithTheRightPasswordOnly() throws Exception {
		// The URL is set before the screen is built, so any request it makes goes to this test's
		// server.
		System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, server.getUrl());
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Inscription1 screen = new Inscription1();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
		UserManager account = UserManager.getInstance(activity);

		signIn(screen, "marie@example.org", "wrong");
		assertFalse(account.isConnected);
		// A failed sign-in leaves the stored log empty.
		assertTrue(account.getLog().isEmpty());

		signIn(screen, "marie@example.org", "secret1");
		assertTrue(account.isConnected);
		assertEquals("marie@example.org", account.getLog().get(0));
		// After success the log holds the mail at index 0, and its index 2 entry is not empty.
		assertFalse(account.getLog().get(2).isEmpty());
	}

	@Test
	public void registrationAnswerWithoutPendingDialogShowsItsMessageOnce() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Inscription2 screen = new Inscription2();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

		// The test sends the CreateFail answer directly; its msg extra is the text the dialog
		// should show.
		activity.sendBroadcast(new Intent("CreateFail").putExtra("msg", "Compte existant"));
		shadowOf(Looper.getMainLooper()).idle();

		int shown = 0;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogInscriptionFragment) {
				shown++;
			}
		}
		// Exactly one DialogInscriptionFragment must be present, not zero and not more than one.
		assertEquals(1, shown);
	}

	private static void signIn(Inscription1 screen, String mail, String password) throws InterruptedException {
		// A one-element array lets the anonymous receiver change the count.
		final int[] answers = {0};
		BroadcastReceiver answer = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				answers[0]++;
			}
		};
		// Either answer ends the wait, so a wrong password also returns once the failure broadcast
		// has been received.
		IntentFilter filter = new IntentFilter("LoginSuccess");
		filter.addAction("LoginFail");
		screen.requireActivity().registerReceiver(answer, filter);
		((EditText) screen.getView().findViewById(R.id.email)).setText(mail);
		((EditText) screen.getView().findViewById(R.id.mdp)).setText(password);
		screen.getView().findViewById(R.id.valider).performClick();
		// The answer comes on the account's thread, then as a broadcast.
		for (int i = 0; i < 100 && answers[0] == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The receiver is unregistered so that the next signIn call starts its own count from
		// zero.
		screen.requireActivity().unregisterReceiver(answer);
	}
}
