package app.consent

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

/**
 * Didomi listener that re-checks the target vendor's consent on every
 * consent-changed event.
 */
class ConsentChangeListener(
    val manager: ConsentManager,
    val vendor: ConsentVendor,
    val onEnabled: () -> Unit,
    val onDisabled: (() -> Unit)?,
) : EventListener() {
    /**
     * Runs on every consent change, so onEnabled or onDisabled can run many times.
     */
    override fun consentChanged(event: ConsentChangedEvent) {
        manager.runWhenVendorEnabled(vendor, onEnabled, onDisabled)
    }
}
