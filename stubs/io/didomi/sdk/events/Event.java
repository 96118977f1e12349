/* Stand-in for the Didomi consent SDK's event base type (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events;

public class Event {
}
