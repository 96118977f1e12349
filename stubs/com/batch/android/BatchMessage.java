/* Stand-in for the Batch SDK's in-app message (not served by Maven Central); none ever arrives. */
package com.batch.android;

public final class BatchMessage {
    private BatchMessage() {
    }
}
