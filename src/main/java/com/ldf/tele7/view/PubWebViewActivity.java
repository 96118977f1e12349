package com.ldf.tele7.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * In-app browser for the links that open outside the screens (replays, articles' links, contest
 * pages) when no Custom Tabs browser is there: shows the "url" extra; "showActionBar" keeps the
 * action bar, which is hidden otherwise. Back goes through the page's history first.
 */
public class PubWebViewActivity extends AppCompatActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!getIntent().getBooleanExtra("showActionBar", false) && getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		if (url != null) webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
