/*
 * Routes an incoming launch or push to the app's main screen for the device type, then closes
 * itself. onResume builds a GoogleApiClient once per instance and asks the AppInvite API for a
 * pending invitation. Its callback passes either the invitation's deep link, wrapped in a bare
 * Intent, or the launch intent to handleIntent. onNewIntent sends later intents straight to
 * handleIntent. handleIntent records the xto tag value, strips the URI fragment, forwards the
 * remaining data URI to the chosen activity and finishes.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ldf.conf.TagHelper;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class PushRedirectorActivity extends FragmentActivity {
    private GoogleApiClient mGoogleApiClient;

    /**
     * Ignores the requested animations and always passes 0 and 0, so the redirect never animates
     * in or out.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        //disable animation only for this view
        super.overridePendingTransition(0, 0);
    }

    /**
     * Reads the tag value from the "xto" extra when it is present and non-empty. Only otherwise
     * does it parse the data URI's fragment, and only in that case is the fragment removed from
     * the forwarded URI.
     */
    private void handleIntent(Intent intent) {
        String intentSaved = intent.getDataString();
        String xto = intent.getStringExtra("xto");
        //check si on le recupere comme ca
        if (xto != null && !xto.isEmpty())
            TagHelper.setXto(xto);
        else
            //sinon lecture du xto dans le fragment du lien
            if (intent.getDataString() != null && intent.getDataString().contains("#")) {
                String[] parts = intentSaved.substring(intent.getDataString().indexOf("#") + 1).split("&");
                for (String string : parts) {
                    if (string.startsWith("xtor="))
                        TagHelper.setXto(string.substring(5));
                    else if (string.startsWith("xto="))
                        TagHelper.setXto(string.substring(4));

                }
                intentSaved = intentSaved.substring(0, intent.getDataString().indexOf("#"));
            }

        // Google TV is checked before large screen, so a device reporting both goes to the TV
        // screen.
        if (DataManager.getInstance(getApplicationContext()).isGoogleTv()) {
            //si Google TV
            Intent intentHome = new Intent(PushRedirectorActivity.this, GlobalTele7GoogleTv.class);
            // The null test is on the incoming intent; when there is no data string, the target
            // starts without data.
            if (intent.getDataString() != null) {
                intentHome.setData(Uri.parse(intentSaved));
            }
            startActivity(intentHome);
        } else if (DataManager.getInstance(getApplicationContext()).isXLarge()) {
            //si Tablette
            Intent intentHome = new Intent(PushRedirectorActivity.this, GlobalTele7XLargeDrawer.class);
            if (intent.getDataString() != null) {
                intentHome.setData(Uri.parse(intentSaved));

            }
            startActivity(intentHome);
        } else {
            //si Smartphone
            Intent intentHome = new Intent(PushRedirectorActivity.this, GlobalTele7Drawer.class);
            if (intent.getDataString() != null) {
                intentHome.setData(Uri.parse(intentSaved));
            }
            startActivity(intentHome);
        }
        // Finishing after the handoff means Back from the target screen does not return to this
        // redirector.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at this newest intent, which the invitation
        // callback in onResume reads when no invitation is found.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this);
        // The client is never reset, so the invitation lookup runs only on the first resume of
        // this instance and later resumes do nothing.
        if (mGoogleApiClient == null) {
            // enableAutoManage ties the client's connection to this activity's lifecycle;
            // connection failures go to the empty listener.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        }
                    })
                    .addApi(AppInvite.API)
                    .build();

            // Recherche des AppInvite/Deep Links
            boolean autoLaunchDeepLink = false;
            // With auto-launch off, the API does not start the link itself. The callback routes in
            // both the success and failure branches, so each lookup leads to one handleIntent
            // call.
            AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
                    .setResultCallback(new ResultCallback<AppInviteInvitationResult>() {
                                           @Override
                                           public void onResult(@NonNull AppInviteInvitationResult result) {
                                               // Si trouve redirection de lancemnet du lien
                                               if (result.getStatus().isSuccess()) {
                                                   String deepLink = AppInviteReferral.getDeepLink(result.getInvitationIntent());
                                                   handleIntent(new Intent().setData(Uri.parse(deepLink)));
                                               }
                                               // Sinon traitement de l'intent de lancement
                                               else {
                                                   handleIntent(getIntent());
                                               }
                                           }
                                       }
                    );
        }
    }
}
