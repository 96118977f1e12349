package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A programme's photos open full screen on the one tapped, under the programme's title. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPhotosActivityTest {

	@Test
	public void opensOnTheTappedPhoto() {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GalleryPhotosActivity.class)
				.putExtra("title", "Fort Boyard")
				.putStringArrayListExtra("photosUrl", new ArrayList<>(Arrays.asList("http://localhost:1/1.jpg", "http://localhost:1/2.jpg", "http://localhost:1/3.jpg")))
				.putExtra("current", 2);
		GalleryPhotosActivity activity = Robolectric.buildActivity(GalleryPhotosActivity.class, intent).setup().get();

		ViewPager pager = (ViewPager) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Fort Boyard", activity.getTitle().toString());
	}
}
