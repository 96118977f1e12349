/*
 * Checks that CommandAdapter maps devices to groups and each device's commands to children. It
 * uses two devices with two commands and one command respectively. The group title joins the
 * device name and its model, and the children are read by position within their device.
 */
package com.ldf.tele7.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garnelix.android.sdk.HarmonyCommand;
import com.garnelix.android.sdk.HarmonyDevice;
import com.ldf.tele7.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The hub's devices are the groups, each listing its commands by label in the hub's order. */
@RunWith(RobolectricTestRunner.class)
public class CommandAdapterTest {

	@Test
	public void devicesListTheirCommandsByLabel() {
		HarmonyDevice tv = new HarmonyDevice("10", "Samsung");
		// With the model set, the group title reads "Samsung UE40", which is the name, a space,
		// then the model.
		tv.setModel("UE40");
		tv.addCommand(23, "VolumeUp", new HarmonyCommand("Volume +", "VolumeUp"));
		tv.addCommand(24, "VolumeDown", new HarmonyCommand("Volume -", "VolumeDown"));
		HarmonyDevice box = new HarmonyDevice("11", "Freebox");
		// This device gets only one command, so its group reports a single child.
		box.addCommand(16, "Menu", new HarmonyCommand("Menu", "Menu"));
		CommandAdapter adapter = new CommandAdapter(ApplicationProvider.getApplicationContext(), Arrays.asList(tv, box));
		FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());

		assertEquals(2, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("Samsung UE40", ((TextView) adapter.getGroupView(0, true, null, parent).findViewById(R.id.menuText)).getText().toString());
		// Child 1 of group 0 is the second command added to the TV, whose label is "Volume -".
		assertEquals("Volume -", ((TextView) adapter.getChildView(0, 1, true, null, parent).findViewById(R.id.menuText)).getText().toString());
	}
}
