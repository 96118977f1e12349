// Stand-in for Google Sign-In's GoogleSignInClient (sign-in service, not rebuilt): its intent opens no Google
// screen, and signing out has nothing to clear.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName())
                .putExtra("serverClientId", options.getServerClientId());
    }

    public void signOut() {
    }
}
