/* Stand-in for the Didomi consent SDK's event listener (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events;

public abstract class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }
}
