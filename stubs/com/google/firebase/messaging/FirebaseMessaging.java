/* Stand-in for Firebase Cloud Messaging (push; the real one needs a configured Firebase app): no push token is ever issued. */
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    /** Would fetch the push token; there is no push service, so it fails. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
