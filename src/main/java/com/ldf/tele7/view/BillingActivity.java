/*
 * Screen that sells the ad-removal in-app product. onCreate fixes the orientation, shows the
 * billing layout, sets up the shared InAppManager helper if needed, and wires the buy button to
 * launchPurchase. The purchase flow's result returns through onActivityResult, which hands it to
 * the helper, and mPurchaseFinishedListener reports the outcome. Analytics funnel steps mark the
 * visit ("Accueil"), the payment start, and either failure or success. On success the purchase is
 * saved and tracked, and the screen closes.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.billing.IabHelper;
import com.ldf.tele7.billing.IabResult;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.billing.Purchase;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CommonActivity;
import com.ldf.tele7.utils.Tracking;

import java.util.Calendar;
import java.util.TimeZone;

public class BillingActivity extends CommonActivity {

	/**
	 * The same code is passed to launchPurchaseFlow so that the helper can recognise its own
	 * result in onActivityResult.
	 */
	static final int RC_REQUEST = 10001; // request code of the purchase flow
	private final static String TAG = "BillingActivity";

	private View mBuyButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (!InAppManager.getInstance(getApplicationContext()).getmHelper().handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Phones follow the rotation setting, either free rotation or portrait only. Other devices
		// are held in landscape.
		if (DataManager.getInstance(getApplicationContext())
				.isMobile()) {
			if (DataManager.getInstance(this).isMobileRotationEnabled())
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.billing_reduc2016);
		// The billing helper is set up once, by the first screen that sells.
		if (InAppManager.getInstance(getApplicationContext()).getmHelper() == null) {
			InAppManager.getInstance(getApplicationContext()).init();
		}
		// Each creation of the screen records the funnel's first step.
		Analytics.getInstance(this).trackStep("Accueil");

		initActionBar();
		setupWidgets();
	}

	/**
	 * Initialize elements from the ActionBar if needed.
	 */
	private void initActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			getSupportActionBar().setTitle("Suppression Pub");
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}

		// Returns true for every item, so items that do not match are still reported as handled.
		return true;
	}

	/**
	 * Handle widgets
	 */
	private void setupWidgets() {

		mBuyButton = findViewById(R.id.billing_achat);
		mBuyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchPurchase();
			}
		});
		mBuyButton.setVisibility(View.VISIBLE);
	}

	/*
	 * That's the call you make to actually initiate purchase.
	 */
	public void launchPurchase() {
		Log.d(TAG, "--- Purchase start: ");
		IabHelper iab = InAppManager.getInstance(getApplicationContext())
				.getmHelper();
		// Without a helper the click does nothing: no purchase flow starts and no step is tracked.
		if (iab != null) {
			Analytics.getInstance(this).trackStep("paiement");
			// The product SKU is fixed, and the outcome is delivered to mPurchaseFinishedListener.
			iab.launchPurchaseFlow(this, "com.ldf.tele7.billing.abo", RC_REQUEST, mPurchaseFinishedListener);
		}

	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "--- Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				Analytics.getInstance(BillingActivity.this).trackStep("echec");
			} else {
				Analytics.getInstance(BillingActivity.this).trackStep("success");
				// Adds six months to the purchase time in GMT and formats the result as
				// yyyy-MM-dd. Calendar clamps the day, so a purchase on 31 August yields the last
				// day of February. The string goes into a Bundle under "reactivationPub".
				long purchaseTime = purchase.getPurchaseTime();
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				cal.setTimeInMillis(purchaseTime);
				cal.add(Calendar.MONTH, 6);
				String datePrint = (String) DateFormat.format("yyyy-MM-dd", cal);
				Bundle b = new Bundle();
				b.putString("reactivationPub", datePrint);
				// The purchase state is saved before tracking runs and before finish closes the
				// screen.
				InAppManager.getInstance(getApplicationContext()).saveData(true);
				Tracking.trackInAppPurchase(getApplicationContext(), purchase);
				Analytics.getInstance(BillingActivity.this).trackConversion();

				finish();
				Log.d(TAG, "Purchase successful.");
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The screen view is tracked on every resume, including the return from the purchase flow.
		Tracking.trackScreen(this, "options achatpub");
	}
}
