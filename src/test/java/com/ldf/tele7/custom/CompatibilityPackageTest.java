/*
 * Tests CompatibilityPackage.gridSmoothScrollBy when the reported platform level is faked as
 * DONUT. In that case the helper still moves the grid by the given distance.
 */
package com.ldf.tele7.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The helpers that stand in for the newer platform calls on older devices. */
@RunWith(RobolectricTestRunner.class)
public class CompatibilityPackageTest {

	@Test
	public void gridScrollOnADonutDeviceGoesDownByTheDistance() {
		GridView grid = new GridView(Robolectric.buildActivity(Activity.class).setup().get());
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is a static final field, so reflection is used to fake the level, and the
		// finally block restores it so later tests see the real value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.DONUT);
		try {
			CompatibilityPackage.gridSmoothScrollBy(grid, 120, 400);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}

		assertEquals(0, grid.getScrollX());
		// The distance 120 becomes the vertical scroll offset, and the duration 400 is not
		// checked.
		assertEquals(120, grid.getScrollY());
	}
}
