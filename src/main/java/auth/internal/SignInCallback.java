/*
 * Callback with one method, which receives a zzafm response and a k6.l value.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzafm;

public interface SignInCallback {
    void onSignInResult(zzafm response, k6.l user);
}
