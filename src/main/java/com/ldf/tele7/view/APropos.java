/*
 * Shows an "about" HTML page in a WebView, with a loading overlay and a network-error overlay.
 * onCreate sets up either a close button or the action bar. When the device is online it
 * configures the WebView, loads the page and starts a 10-second timer; when offline it shows the
 * error overlay at once. The page callbacks and the timer both report failure through the errorCo
 * handler, which swaps the overlays. onDestroy cancels the timer and any pending error message.
 */
package com.ldf.tele7.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ldf.conf.DataURL;
import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.CompatibilityPackage;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CommonActivity;

import java.util.Timer;
import java.util.TimerTask;

public class APropos extends CommonActivity {
	private WebView infoweb;
	private RelativeLayout loading, errornet;
	private Timer timer;

	/**
	 * Created on the main thread, so messages sent from the WebView client or the timer change
	 * views on that thread; it stops any load in progress and shows the error overlay in place of
	 * the spinner.
	 */
	private Handler errorCo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			infoweb.stopLoading();
			errornet.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		}
	};

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A 404 page still finishes loading normally, so its title is the only signal that the
			// content is missing.
			if ("404 Not Found".equals(view.getTitle())) {
				errorCo.sendEmptyMessage(0);
			} else {
				loading.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only shows the error overlay and leaves the spinner as it is; onPageFinished may
			// still run afterwards for the same load.
			super.onReceivedError(view, errorCode, description, failingUrl);
			errornet.setVisibility(View.VISIBLE);
		}
	}

	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setTitle("A PROPOS");
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_propos);
		loading = (RelativeLayout) findViewById(R.id.infosloadprogress);
		errornet = (RelativeLayout) findViewById(R.id.aproposnetwork);
		// Extra-large screens and TV devices close through a button in the layout, while other
		// devices get an action bar with an Up arrow.
		if (DataManager.getInstance(getApplicationContext()).isXLarge() || DataManager.getInstance(getApplicationContext()).isGoogleTv()) {
			findViewById(R.id.boutonFermerFiche).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			initActionBar();
		}
		if (DataManager.isConnected(getApplicationContext())) {
			infoweb = (WebView) findViewById(R.id.webInfo);
			infoweb.setWebViewClient(new MyWebViewClient());
			WebSettings settings = infoweb.getSettings();
			CompatibilityPackage.setAppCacheEnabled(settings, true);
			settings.setSavePassword(false);
			settings.setSaveFormData(false);
			settings.setJavaScriptEnabled(false);
			settings.setSupportZoom(false);
			infoweb.loadUrl(DataURL.onServer("https://cdn-tv.example/var/premiere/storage/ipad/infos_ios_inapp.html"));

			// Shows the error view if the page has not finished loading after 10 seconds
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					// TimerTask runs on a background thread, and the WebView must be read on the
					// UI thread, so the progress check is posted there.
					runOnUiThread(new Runnable() {
						public void run() {
							if (infoweb.getProgress() < 100) {
								errorCo.sendEmptyMessage(0);
							}
						}
					});
				}
			}, 10000);
		} else {
			errornet.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen; returning true marks every item as handled, including any other
		// item.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		TagHelper.getInstance(this).pushATPage(0, "Ecran_A_Propos", "A_Propos", null, "A_Propos", null, null, null, "A_Propos", "", "A_Propos");
	}

	@Override
	protected void onDestroy() {
		// The timer stays null when onCreate found no connection.
		if (timer != null) {
			timer.cancel();
		}
		// Drops a queued error message so the handler cannot touch views after the activity is
		// destroyed.
		errorCo.removeMessages(0);
		super.onDestroy();
	}
}
