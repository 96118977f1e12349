package com.ldf.lamosel.voting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rating request comes once the application has been used long enough, and only once. */
@RunWith(RobolectricTestRunner.class)
public class VotingApplicationTest {

	private int votingRequests(Application app) {
		int count = 0;
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (Intent intent : sent) {
			if ((app.getPackageName() + "app_voting").equals(intent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void asksForARatingOnceAfterEnoughUse() {
		Application app = ApplicationProvider.getApplicationContext();
		VotingApplication voting = new VotingApplication();
		voting.startChrono(app);
		assertEquals(0, votingRequests(app));

		app.getSharedPreferences("lamosel_voting", 0).edit()
				.putLong("usage", VotingApplication.USAGE_BEFORE_VOTING_MS).apply();
		voting.stopChrono(app);
		voting.startChrono(app);
		voting.startChrono(app);

		assertEquals(1, votingRequests(app));
	}
}
