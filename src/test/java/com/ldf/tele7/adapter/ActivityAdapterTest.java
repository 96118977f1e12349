/*
 * Checks that ActivityAdapter builds one row per hub activity, showing its name, and colours only
 * the row of the activity passed as running. Here the running activity is the second one, music,
 * so only the second row differs.
 */
package com.ldf.tele7.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garnelix.android.sdk.HarmonyActivity;
import com.ldf.tele7.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The hub's activities are listed by name; only the running one is highlighted. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

	@Test
	public void rowsShowNamesAndHighlightTheRunningActivity() {
		HarmonyActivity tv = new HarmonyActivity("1", "Regarder la TV", 1);
		HarmonyActivity music = new HarmonyActivity("2", "Musique", 2);
		// The third argument is the running activity, and it is the same instance as the second
		// list entry.
		ActivityAdapter adapter = new ActivityAdapter(ApplicationProvider.getApplicationContext(),
				Arrays.asList(tv, music), music);
		FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());

		// With a null convertView, getView has to inflate a fresh row for each position.
		TextView first = adapter.getView(0, null, parent).findViewById(R.id.menuText);
		View secondRow = adapter.getView(1, null, parent);
		TextView second = secondRow.findViewById(R.id.menuText);

		assertEquals("Regarder la TV", first.getText().toString());
		// The row that is not running is black text, and the running row is white.
		assertEquals(Color.BLACK, first.getCurrentTextColor());
		assertEquals("Musique", second.getText().toString());
		assertEquals(Color.WHITE, second.getCurrentTextColor());
	}
}
