package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.tele7.billing.InAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other-version screens open with their layouts and show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

	@Test
	public void eventScreenOpensWithItsPagerAndTabs() {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EventHomeActivity.class)
				.putExtra(EventHomeActivity.EVENT_ID_KEY, "42");
		EventHomeActivity activity = Robolectric.buildActivity(EventHomeActivity.class, intent).setup().get();

		assertTrue(activity.findViewById(R.id.eventPager) != null);
		assertTrue(activity.findViewById(R.id.eventIndicator) != null);
	}

	@Test
	public void buyingAdRemovalAnswersUnpaid() {
		BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();

		activity.findViewById(R.id.billing_achat).performClick();

		assertFalse(InAppManager.getInstance(activity).isPurchased());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void homeScreenOpensOnTonightsProgrammes() {
		org.robolectric.android.controller.ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class).setup();
		GlobalTele7Drawer activity = home.get();

		assertTrue(((android.widget.ListView) activity.findViewById(R.id.left_drawer_list)).getAdapter() != null);
		// With no menu loaded yet, the default page (tonight's programmes) fills the content frame.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CeSoirFragment);
		home.pause().stop().destroy();
	}
}
