/* Stand-in for the Didomi consent SDK's callback type (see Didomi). */
package io.didomi.sdk;

public interface DidomiCallable {
    void call() throws Exception;
}
