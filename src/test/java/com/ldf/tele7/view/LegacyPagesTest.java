package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The news tutorial and the options menu of the other-version screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPagesTest {

	private static Intent newsIntent(Context context) throws Exception {
		News news = new News(new JSONObject().put("nid", "77").put("t", "Un nouveau jeu en prime").put("d", "1700000000"));
		return new Intent(context, NewsDetailsActivity.class).putExtra("news", news);
	}

	@Test
	public void firstNewsVisitShowsTheTutorialUntilItIsTapped() throws Exception {
		Context context = ApplicationProvider.getApplicationContext();
		UtilString.addPrefs(context, "Tuto", "NewsViewed", "");
		NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, newsIntent(context)).setup().get();
		Intent tuto = shadowOf(news).getNextStartedActivity();
		assertEquals(TutoZapNewsActivity.class.getName(), tuto.getComponent().getClassName());

		TutoZapNewsActivity activity = Robolectric.buildActivity(TutoZapNewsActivity.class, tuto).setup().get();
		assertEquals(context.getString(R.string.tuto_news_text), ((TextView) activity.findViewById(R.id.tuto_wording)).getText().toString());
		activity.findViewById(R.id.retour).performClick();
		assertTrue(activity.isFinishing());

		NewsDetailsActivity again = Robolectric.buildActivity(NewsDetailsActivity.class, newsIntent(context)).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void remoteOptionOpensTheBoxChoice() {
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class).setup();
		GlobalTele7Drawer activity = home.get();
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);

		activity.onOptionsItemSelected(menu.findItem(R.id.remote));

		assertEquals(TeleComSelectListe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		home.pause().stop().destroy();
	}
}
