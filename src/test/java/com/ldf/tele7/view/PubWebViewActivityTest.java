package com.ldf.tele7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser shows the link it is given; its action bar shows only when asked for. */
@RunWith(RobolectricTestRunner.class)
public class PubWebViewActivityTest {

	private PubWebViewActivity open(boolean showActionBar) {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PubWebViewActivity.class)
				.putExtra("url", "https://replay.example.com/show/42").putExtra("showActionBar", showActionBar);
		return Robolectric.buildActivity(PubWebViewActivity.class, intent).setup().get();
	}

	@Test
	public void loadsTheLinkAndHidesTheActionBarUnlessAsked() {
		PubWebViewActivity activity = open(false);
		assertFalse(activity.getSupportActionBar().isShowing());
		assertTrue(open(true).getSupportActionBar().isShowing());
		WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://replay.example.com/show/42", shadowOf(webView).getLastLoadedUrl());
	}
}
