/* Stand-in for the Didomi consent SDK's consent-changed event (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events;

public class ConsentChangedEvent extends Event {
}
