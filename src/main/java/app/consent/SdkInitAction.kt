package app.consent

import android.content.Context
import app.analytics.DeeplinkResponseHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import io.piano.android.consents.models.ConsentMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each instance runs one SDK step, chosen by actionIndex.
 */
class SdkInitAction(
    val host: ConsentManager,
    val actionIndex: Int,
) : () -> Unit {

    override operator fun invoke() {
        // Negative indices and indices above 3 all reach the Batch opt-out branch.
        when (actionIndex) {
            // 0: start Adjust and report push notification availability.
            0 -> {
                val context: Context = host.setupAdjustUseCase.adjustTracking.context
                val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", "production").apply {
                    setOnDeferredDeeplinkResponseListener(DeeplinkResponseHandler(0))
                    enablePreinstallTracking()
                }
                Adjust.initSdk(config)
                host.trackPushNotificationAvailabilityUseCase.setUnknown()
            }
            // 1: Piano opt-in.
            1 -> {
                host.pianoTracking.trackingState.privacyModel.pianoConsents?.setAll(ConsentMode.OPT_IN)
                // The exemption is written on the IO dispatcher after invoke returns, so
                // the opt-in state is already set first.
                CoroutineScope(host.ioDispatcher).launch {
                    host.setPianoExemptUseCase.setExempt(true)
                }
            }
            // 2: Piano opt-out, unless the user is exempted.
            2 -> {
                // The opt-out decision waits for the exemption check, so the opt state changes
                // only after invoke returns.
                CoroutineScope(host.ioDispatcher).launch {
                    if (host.isPianoExemptedUseCase.isPianoExempted()) {
                        host.pianoTracking.acceptEssentialConsent()
                    } else {
                        host.pianoTracking.trackingState.privacyModel.pianoConsents?.setAll(ConsentMode.OPT_OUT)
                    }
                }
            }
            // 3: Batch opt-in.
            3 -> {
                host.batchTracking.enable(host.context)
            }
            // Otherwise: Batch opt-out.
            else -> {
                host.batchTracking.disable(host.context)
            }
        }
    }
}
