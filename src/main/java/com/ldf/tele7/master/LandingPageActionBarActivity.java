package com.ldf.tele7.master;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page in a screen of its own, under the action bar: the "url" extra opens in a
 * LandingPageFragment, which goes back through the page's history before the screen closes.
 */
public class LandingPageActionBarActivity extends AppCompatActivity {

	private LandingPageFragment page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			page = new LandingPageFragment();
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page, "landing").commitNow();
		} else {
			page = (LandingPageFragment) getSupportFragmentManager().findFragmentByTag("landing");
		}
		String url = getIntent().getStringExtra("url");
		if (url != null && page != null) page.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (page != null) {
			page.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
