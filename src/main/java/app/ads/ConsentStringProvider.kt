/*
 * Returns Didomi's current consent string, or an empty string until the SDK is ready. Any wrapper
 * other than DidomiCmpWrapper makes the cast throw.
 */
package app.ads

import app.consent.CmpWrapper
import app.consent.DidomiCmpWrapper
import app.functions.ClickAction

class ConsentStringProvider(
    private val cmpWrapper: CmpWrapper
) : ClickAction<String> {

    override fun invoke(): String {
        val didomi = (cmpWrapper as DidomiCmpWrapper).didomi
        return if (didomi.isReady()) {
            didomi.getCurrentUserStatus().getConsentString()
        } else {
            ""
        }
    }
}
