package com.ldf.tele7.master;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.didomi.sdk.DidomiInitializeParameters;

/**
 * The consent tool as these screens use it: started once by the application, then
 * asked whether consent still has to be collected before an interstitial is shown. Consent has
 * to be collected while the user has made no choice for any vendor.
 */
public final class DidomiManager {

	private DidomiManager() {
	}

	public static void init(Application application) {
		Didomi.getInstance().initialize(application,
				new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", "YOUR_DIDOMI_NOTICE_ID"));
	}

	/** Runs the action once the consent tool is ready (at once if it already is). */
	public static void onReadyListener(Function0<Unit> action) {
		Didomi.getInstance().onReady(action::invoke);
	}

	public static boolean getShouldConsentBeCollected() {
		return Didomi.getInstance().shouldUserStatusBeCollected();
	}

	/**
	 * Sets the consent notice up on the screen, then runs onReady once the tool is ready. The
	 * middle arguments (notice and preferences listeners) may be null.
	 */
	public static void setupUI(FragmentActivity activity, Function0<Unit> onNoticeClosed, Function0<Unit> onPreferencesClosed, Function0<Unit> onReady) {
		Didomi.getInstance().setupUI(activity);
		if (onReady != null) onReadyListener(onReady);
	}

	/** Opens the consent preferences; the consent tool shows them over the activity. */
	public static void showPreference(FragmentActivity activity) {
		Didomi.getInstance().showPreferences(activity);
	}
}
