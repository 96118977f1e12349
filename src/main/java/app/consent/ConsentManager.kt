package app.consent

import android.content.Context
import android.webkit.WebView
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.piano.IsPianoExemptedUseCase
import app.purchase.PurchaseSource
import app.tracking.InitAdjust
import app.tracking.RegisterPushNotifications
import io.didomi.sdk.Didomi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs SDK enable/disable actions according to the vendor consent stored by Didomi.
 */
class ConsentManager(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val pianoTracking: PianoTrackingManager,
    val batchTracking: BatchAnalytics,
    val isPianoExemptedUseCase: IsPianoExemptedUseCase,
    val setPianoExemptUseCase: PurchaseSource,
    val setupAdjustUseCase: InitAdjust,
    val trackPushNotificationAvailabilityUseCase: RegisterPushNotifications,
) : VendorConsentHandler {
    override val didomi: Didomi = Didomi.getInstance()

    /**
     * Holds at most one listener per key, so keys need stable equality.
     */
    val activeListeners = mutableMapOf<ConsentVendor, ConsentChangeListener>()

    /**
     * Runs [onEnabled] if the vendor is enabled; otherwise runs [onDisabled] and, once per key,
     * registers a listener that checks again whenever the consent changes.
     */
    fun runWhenVendorEnabled(key: ConsentVendor, onEnabled: () -> Unit, onDisabled: (() -> Unit)?) {
        // A vendor missing from the status map counts as disabled.
        val vendorStatus = didomi.currentUserStatus.vendors[key.vendorKey]

        if (vendorStatus?.enabled == true) {
            onEnabled()
            return
        }

        // Runs on every disabled check, including each re-check from a registered listener.
        onDisabled?.invoke()

        val listener = ConsentChangeListener(this, key, onEnabled, onDisabled)

        // Only the first listener for a key is registered. Later callbacks for that key are
        // dropped, and the listener stays after consent is enabled.
        if (!activeListeners.containsKey(key)) {
            activeListeners[key] = listener
            didomi.addEventListener(listener)
        }
    }

    /**
     * Ties each SDK to its vendor's consent: Adjust starts once enabled, Piano and Batch opt in
     * or out with it.
     */
    fun setExcludedVendors(context: Context) {
        runWhenVendorEnabled(ConsentVendor.ADJUST, SdkInitAction(this, 0), null)
        runWhenVendorEnabled(ConsentVendor.PIANO, SdkInitAction(this, 1), SdkInitAction(this, 2))
        runWhenVendorEnabled(ConsentVendor.BATCH, SdkInitAction(this, 3), SdkInitAction(this, 4))
    }

    /**
     * Hands the stored consent to the page in [webView], once the SDK is ready, so the page's own
     * tags follow the user's choices.
     */
    fun consentWebView(webView: WebView) {
        onReady { webView.evaluateJavascript(didomi.javaScriptForWebView, null) }
    }
}
