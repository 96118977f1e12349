package com.ldf.tele7.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** After a database update, OK tells the screens that the day's data changed, then closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogUpdateOKFragmentTest {

	@Test
	public void okBroadcastsTheChangeAndCloses() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// An AppCompat theme is set on the activity before the dialog is shown.
		activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
		DialogUpdateOKFragment fragment = new DialogUpdateOKFragment();
		fragment.show(activity.getSupportFragmentManager(), "ok");
		// show() only posts a transaction, so idling is needed before getDialog() returns the
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertFalse(fragment.isCancelable());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<android.content.Intent> sent = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getBroadcastIntents();
		// Only the last broadcast is checked, because other broadcasts may have been sent earlier
		// during the test.
		assertEquals("tele7://day_bdd_changed", sent.get(sent.size() - 1).getAction());
		// After dismissal the fragment no longer holds a dialog.
		assertNull(fragment.getDialog());
	}
}
