/*
 * Robolectric builds the drawer activity through its full setup, its options menu is inflated into
 * a standalone MenuBuilder, and choosing the remote item must start TeleComSelectListe.
 */
package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The options menu of the other-version screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPagesTest {

	@Test
	public void remoteOptionOpensTheBoxChoice() {
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class).setup();
		GlobalTele7Drawer activity = home.get();
		// A bare MenuBuilder gives onCreateOptionsMenu something to inflate into, so findItem can
		// look up R.id.remote directly.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);

		activity.onOptionsItemSelected(menu.findItem(R.id.remote));

		// getNextStartedActivity is null if nothing was started, so this fails with an exception
		// instead of an assertion message.
		assertEquals(TeleComSelectListe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		home.pause().stop().destroy();
	}
}
