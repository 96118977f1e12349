package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.custom.HeaderGridView;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.widget.GlobalAppWidgetProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other-version screens open with their layouts and show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

	@Test
	public void dossierScreenListsItsCandidatesUnderTheirTitle() throws Exception {
		JSONObject json = new JSONObject().put("nid", "12").put("t", "Koh-Lanta").put("tc", "Les aventuriers")
				.put("lc", new JSONArray().put(new JSONObject().put("nid", "1").put("n", "Alice"))
						.put(new JSONObject().put("nid", "2").put("n", "Bob")));
		Dossier dossier = new Dossier(json);
		dossier.updateDossier(json, ApplicationProvider.getApplicationContext());
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DossiersTousCandidatActivity.class)
				.putExtra("dossier", dossier);
		DossiersTousCandidatActivity activity = Robolectric.buildActivity(DossiersTousCandidatActivity.class, intent).setup().get();

		HeaderGridView grid = activity.findViewById(R.id.candidatsGrid);
		int columns = activity.getResources().getInteger(R.integer.column_tous_candidats);
		assertEquals(columns + 2, grid.getAdapter().getCount());
		assertFalse(grid.getAdapter().isEnabled(0));
		View first = grid.getAdapter().getView(columns, null, grid);
		assertEquals("Alice", ((TextView) first.findViewById(R.id.nomTextView)).getText().toString());
		assertEquals("Les aventuriers", ((TextView) activity.findViewById(R.id.dossierTitreCandidats)).getText().toString());
	}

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
	public void widgetTapOpensTheGuide() {
		Application app = ApplicationProvider.getApplicationContext();

		new GlobalAppWidgetProvider().onReceive(app, new Intent("widgetTele7Click"));

		assertEquals(GlobalTele7Drawer.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
