/* Stand-in for the Ogury consent manager (not on Maven Central): shows no consent notice. */
package com.ogury.cm.choiceManager;

import android.content.Context;

public class ClientConsentImpl {
    /** Would show the consent notice in the context; the stand-in shows none. */
    public static void b(ClientConsentImpl consent, Context context) {
    }
}
