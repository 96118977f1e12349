package com.ldf.lamosel.voting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times how long the application is used, in the "version" preferences that the rating dialog
 * (DialogVotingApplication) answers in: "time" (the use counted, in ms), "nombre" (the starts
 * counted) and "date" (the day the count began) are reset by its "later", and "enable" turned off
 * by its "rate" and "never". While enabled, a start once the time counted reaches
 * {@link #USAGE_BEFORE_VOTING_MS} sends the package's "app_voting" broadcast, so that the screen
 * asks the user to rate the application in the store.
 */
public class VotingApplication {
	static final long USAGE_BEFORE_VOTING_MS = 30 * 60 * 1000L;
	private static final String PREFS = "version";

	private static VotingApplication instance;

	private long startedAt = -1;
	private String mMsg = "Vous aimez cette application ? Donnez-lui une note !";
	private String mMarketLink;

	public static synchronized VotingApplication getInstance() {
		if (instance == null) {
			instance = new VotingApplication();
		}
		return instance;
	}

	public String getmMsg() {
		return mMsg;
	}

	public String getmMarketLink() {
		return mMarketLink;
	}

	public void startChrono(Context context) {
		mMarketLink = "market://details?id=" + context.getPackageName();
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit().putInt("nombre", prefs.getInt("nombre", 0) + 1);
		if (!prefs.contains("date")) {
			editor.putString("date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		}
		editor.apply();
		if (prefs.getBoolean("enable", true) && prefs.getLong("time", 0) >= USAGE_BEFORE_VOTING_MS) {
			context.sendBroadcast(new Intent(context.getPackageName() + "app_voting"));
		}
		restartChrono();
	}

	public void restartChrono() {
		startedAt = System.currentTimeMillis();
	}

	public void pauseChrono(Context context) {
		if (startedAt >= 0) {
			SharedPreferences prefs = prefs(context);
			prefs.edit().putLong("time", prefs.getLong("time", 0) + System.currentTimeMillis() - startedAt).apply();
			startedAt = -1;
		}
	}

	public void stopChrono(Context context) {
		pauseChrono(context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
