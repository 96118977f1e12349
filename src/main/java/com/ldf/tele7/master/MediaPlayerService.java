/*
 * Keeps a Cast session to a receiver device in a service, drives remote playback for the attached
 * player activity, and shows an ongoing notification with play/pause and close buttons. Selecting
 * a compatible route starts startCastSession on a background thread, which builds and connects a
 * GoogleApiClient; onConnected joins or launches the receiver application, and launchMedia loads
 * the activity's video tagged with a load timestamp. The status listener compares that timestamp
 * to tell this service's media from any other and ends the session when they differ or when
 * playback finishes. Notification buttons come back through onStartCommand, and an optional
 * polling thread retries the connection every 10 seconds. The service instance, current video URL
 * and notification settings are kept in static fields, so they are shared by everything in the
 * process.
 */
package com.ldf.tele7.master;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;
import com.ldf.tele7.custom.ImageLoaderMap;
import com.ldf.tele7.view.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as connection and failure callback on each GoogleApiClient built in
 * startCastSession, so connect results from there arrive in onConnected or onConnectionFailed.
 */
public class MediaPlayerService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These actions serve as PendingIntent actions and are handled in onStartCommand; any action
     * it does not match, including NOTIFICATION_SHOW_NOTIF and NOTIFICATION_HIDE_NOTIF, is sent
     * back out as a broadcast.
     */
    public static final String NOTIFICATION_PREV = "com.ldf.tele7.NOTIF_PLAYER_PREV";
    public static final String NOTIFICATION_NEXT = "com.ldf.tele7.NOTIF_PLAYER_NEXT";
    public static final String NOTIFICATION_LECTPAUSE = "com.ldf.tele7.NOTIF_PLAYER_PLAYPAUSE";
    public static final String NOTIFICATION_CANCEL = "com.ldf.tele7.NOTIF_PLAYER_CANCEL";
    public static final String NOTIFICATION_SHOW_PLAYER = "com.ldf.tele7.NOTIF_PLAYER_SHOW";
    public static final String NOTIFICATION_SHOW_NOTIF = "com.ldf.tele7.NOTIF_SHOW_NOTIF";
    public static final String NOTIFICATION_HIDE_NOTIF = "com.ldf.tele7.NOTIF_HIDE_NOTIF";
    /**
     * The same id is used by notify and cancel, so each new notification replaces the previous
     * one.
     */
    public static final int NOTIFICATION_ID = 1423;

    /**
     * Key in the media custom data that holds the load time in milliseconds; isSameMedia compares
     * it between the receiver's media and dateJSON.
     */
    private static final String DATE_KEY = "date_key";
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null while the service is
     * not running.
     */
    private static MediaPlayerService instance;
    /**
     * Set by launchMedia and cleared by endSession and when playback finishes, so it is non-null
     * only while a load of this service is current.
     */
    public static String CURRENT_VIDEO_URL;

    /**
     * Receiver application id used for the route selector category and for joining, launching and
     * stopping the receiver application.
     */
    private static final String APP_ID = "CC1AD845";
    private static final String TAG = "---CC-Service---";
    private MediaRouter.Callback mMediaRouterCallback;
    private MediaRouteSelector mMediaRouteSelector;
    private MediaRouter mMediaRouter;

    private GoogleApiClient mApiClient;
    private RemoteMediaPlayer mRemoteMediaPlayer;
    private CastDevice mDevice;
    private MasterCastActionBarActivity callBackPlayerActivity;

    private MediaMetadata mMediaMetadata;

    private MediaRouteButton mediaRouteMenuItem;

    private NotificationManagerCompat notificationManager;

    private Cast.Listener mCastListener;

    /**
     * isContentStartingCasting stays true from a successful load until the first playing status;
     * isCastingInitialized gates whether any notification is shown.
     */
    private boolean isContentStartingCasting, isCastingInitialized;
    /**
     * isButtonInLayout records whether the activity supplied a route button, which the route
     * callbacks check before touching it.
     */
    private boolean isCastEnabled, isButtonInLayout, isCastPlaying;
    /**
     * isAutoReconnecting blocks a second reconnect attempt while one is marked as running; it is
     * cleared only in the stop branch of setAutoReconnect.
     */
    private boolean isAutoReconnecting, isAutoReconnectEnabled;
    private boolean isMediaEnded;
    /**
     * Last values read from the receiver, returned unchanged whenever it cannot be queried for
     * this service's media.
     */
    private long currentCastPosition = 0, castDuration = 0;

    /**
     * Static, so the visibility flag and the notification content outlive a single service
     * instance.
     */
    private static boolean isNotificationVisible, showPrevNextButtons;
    private static String titleNotification, urlImageNotification;

    /**
     * The activity's intent, kept so the notification can bring the player back to the front even
     * after the activity object is gone.
     */
    private Intent callBackIntent;

    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();
    /**
     * Custom data attached to every loaded MediaInfo; launchMedia writes a fresh time into it, so
     * statuses about any earlier load stop matching.
     */
    private JSONObject dateJSON;

    public static MediaPlayerService getInstance() {
        return instance;
    }

    /**
     * Returned from onBind; getService is package-private, so only code in this package can reach
     * the service through it.
     */
    public class LocalBinder extends Binder {
        MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Stores the button, shows it only when a matching route exists and casting is enabled, and
     * resumes a Cast route that is already selected by replaying onRouteSelected. It runs from
     * setCallBackActivity, from onRouteAdded and on every auto-reconnect tick, and the route check
     * runs even with a null button.
     */
    private void initMediaRouteMenuItem(MediaRouteButton mediaRouteMenuItem) {
        this.mediaRouteMenuItem = mediaRouteMenuItem;
        isButtonInLayout = (mediaRouteMenuItem != null);
        if (mediaRouteMenuItem != null) {
            if (isCompatibleRouteDetected() && isCastEnabled) {
                mediaRouteMenuItem.setVisibility(View.VISIBLE);
            } else {
                mediaRouteMenuItem.setVisibility(View.INVISIBLE);
            }
        }

        // MediaRouter returns the selected route if it matches the selector and otherwise selects
        // and returns the default route.
        MediaRouter.RouteInfo selectedRoute = mMediaRouter.updateSelectedRoute(mMediaRouteSelector);
        if (mediaRouteMenuItem != null) {
            mediaRouteMenuItem.setRouteSelector(mMediaRouteSelector);
            mediaRouteMenuItem.setVisibility(isCompatibleRouteDetected() && isCastEnabled ? View.VISIBLE : View.INVISIBLE);
        }
        // Only an enabled, selected route that supports this receiver's control category resumes
        // the session; the default route fails this check.
        if (selectedRoute != null && selectedRoute.isEnabled() && selectedRoute.isSelected() && selectedRoute.supportsControlCategory(CastMediaControlIntent.categoryForCast(APP_ID))) {
            mMediaRouterCallback.onRouteSelected(mMediaRouter, selectedRoute);
        }
    }

    /**
     * True as soon as one known route matches the selector; an empty route list gives false.
     */
    private boolean isCompatibleRouteDetected() {
        List<MediaRouter.RouteInfo> routes = mMediaRouter.getRoutes();
        for (RouteInfo route : routes) {
            if (route.matchesSelector(mMediaRouteSelector)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a status exists and the player is idle because its media was interrupted; the
     * gates below skip commands and queries in that state.
     */
    private boolean isInterrupted() {
        return mRemoteMediaPlayer.getMediaStatus() != null && mRemoteMediaPlayer.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && mRemoteMediaPlayer.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_INTERRUPTED;
    }

    /**
     * The no-argument form also stops the receiver application.
     */
    protected void endSession() {
        endSession(true);
    }


    /**
     * Queries the receiver only when connected, not interrupted and playing this service's media;
     * otherwise returns the cached value, which launchMedia resets to 0 before each load.
     */
    protected long getCastDuration() {
        if (mApiClient != null && mApiClient.isConnected() && mRemoteMediaPlayer != null) {
            if (!isInterrupted() && isSameMedia()) {
                castDuration = mRemoteMediaPlayer.getStreamDuration();
            }
        }
        return castDuration;
    }

    /**
     * Same gating as getCastDuration; the value is the player's approximate position in
     * milliseconds, cached for when the receiver cannot be queried.
     */
    protected long getCurrentCastPosition() {
        if (mApiClient != null && mApiClient.isConnected() && mRemoteMediaPlayer != null) {
            if (!isInterrupted() && isSameMedia()) {
                currentCastPosition = mRemoteMediaPlayer.getApproximateStreamPosition();
            }
        }
        return currentCastPosition;
    }

    public MediaRouteSelector getMediaRouteSelector() {
        return mMediaRouteSelector;
    }

    /**
     * The visibility flag is cleared only when the manager exists, which onCreate guarantees.
     */
    public void hideNotification() {
        if (notificationManager != null) {
            isNotificationVisible = false;
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Must be called before launchMedia for the image to be added to the media metadata; the
     * notification builder reads the same static values.
     */
    public void initNotification(String titleNotification, String urlImageNotification, boolean showPrevNextButtons) {
        MediaPlayerService.titleNotification = titleNotification;
        MediaPlayerService.urlImageNotification = urlImageNotification;
        MediaPlayerService.showPrevNextButtons = showPrevNextButtons;
    }

    /**
     * Counts a connect in progress as connected, so the auto-reconnect tick does not start a
     * second attempt.
     */
    protected boolean isCastConnected() {
        return ((mApiClient != null) && (mApiClient.isConnected() || mApiClient.isConnecting()));
    }

    public boolean isCastEnabled() {
        return isCastEnabled;
    }

    public boolean isCastLinked() {
        return isCompatibleRouteDetected() && isCastEnabled;
    }

    public boolean isCastPlaying() {
        return isCastPlaying;
    }

    public boolean isCastingInitialized() {
        return isCastingInitialized;
    }

    public boolean isMediaEnded() {
        return isMediaEnded;
    }

    /**
     * Compares the load timestamp in the receiver's custom data with dateJSON; no media info or no
     * custom data gives false. Example: after a load at 1000 both sides read 1000 and match; media
     * carrying 2000, or no key (read as -1), does not match.
     */
    public boolean isSameMedia() {
        MediaInfo mediaStream = this.mRemoteMediaPlayer.getMediaInfo();

        if (mediaStream == null) {
            return false;
        }

        JSONObject jsonObject = mediaStream.getCustomData();

        if (jsonObject == null) {
            return false;
        }

        return jsonObject.optLong(DATE_KEY, -1) == dateJSON.optLong(DATE_KEY, -1);
    }


    /**
     * Does nothing without an attached activity. It registers the media channel, resets cached
     * times, builds metadata, stamps dateJSON with the current time and loads the activity's URL;
     * success re-attaches the status listener, seeks the receiver to the local player's position
     * and tells the activity casting is ready, failure ends the session.
     */
    public void launchMedia() {
        try {
            if (callBackPlayerActivity == null) {
                return;
            }
            // Routes messages on the media namespace to the player; this call can throw the
            // IOException caught at the end of the method.
            Cast.CastApi.setMessageReceivedCallbacks(mApiClient, mRemoteMediaPlayer.getNamespace(), mRemoteMediaPlayer);

            // Cleared so values from the previous media are not reported before the receiver
            // answers for the new one.
            currentCastPosition = 0;
            castDuration = 0;

            mMediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            mMediaMetadata.putString(MediaMetadata.KEY_TITLE, callBackPlayerActivity.getTitleVideo());
            if (urlImageNotification != null) {
                mMediaMetadata.addImage(new WebImage(Uri.parse(urlImageNotification)));
            }

            CURRENT_VIDEO_URL = callBackPlayerActivity.getUrlVideo();

            try {
                // Each load gets a new timestamp, so earlier media on the receiver no longer
                // passes isSameMedia.
                dateJSON.put(DATE_KEY, Calendar.getInstance().getTimeInMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The content type is fixed and the stream type comes from the activity; the custom
            // data carries the timestamp just written.
            MediaInfo mediaInfo = new MediaInfo.Builder(CURRENT_VIDEO_URL).setContentType("video/mp4").setStreamType(callBackPlayerActivity.getStreamType()).setMetadata(mMediaMetadata).setCustomData(dateJSON).build();
            try {

                // The status listener is detached while the load runs, so statuses about the old
                // media cannot reach the "not same media" branch and end the session. It is
                // attached again once the load completes.
                mRemoteMediaPlayer.setOnStatusUpdatedListener(null);

                // Autoplay is false, so the receiver loads without starting playback and this
                // method does not call play.
                mRemoteMediaPlayer.load(mApiClient, mediaInfo, false).setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                    @Override
                    public void onResult(@NonNull RemoteMediaPlayer.MediaChannelResult mediaChannelResult) {
                        if (mediaChannelResult.getStatus().isSuccess()) {

                            mRemoteMediaPlayer.setOnStatusUpdatedListener(onStatusUpdatedListener);
                            if (callBackPlayerActivity != null) {
                                // The seek passes isSameMedia because the receiver now holds the
                                // media carrying the fresh timestamp.
                                seekToCastVideo(callBackPlayerActivity.getCurrentPosition());
                                callBackPlayerActivity.onCastReady(true);
                            }

                            // Set only after a successful load: the first flag lets
                            // showNotification proceed, the second lets the first playing status
                            // cancel local playback.
                            isCastingInitialized = true;
                            isContentStartingCasting = true;

                        } else {
                            // The listener is restored before endSession, so statuses are watched
                            // again for any later load.
                            mRemoteMediaPlayer.setOnStatusUpdatedListener(onStatusUpdatedListener);
                            endSession();
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Problem while loading media", e);
            }

        } catch (IOException e) {
            Log.e(TAG, "Problem while loading media", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Acts only when connected and the activity has a URL, otherwise the connection stays open
     * with nothing loaded. It first joins a running receiver application and falls back to
     * launching it; either success calls launchMedia and a failed launch ends the session.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if (mApiClient != null && mApiClient.isConnected()) {
            if (callBackPlayerActivity != null && callBackPlayerActivity.getUrlVideo() != null) {
                Cast.CastApi.joinApplication(mApiClient, APP_ID).setResultCallback(new ResultCallback<Cast.ApplicationConnectionResult>() {

                    @Override
                    public void onResult(@NonNull Cast.ApplicationConnectionResult applicationConnectionResult) {
                        if (applicationConnectionResult.getStatus().isSuccess()) {
                            launchMedia();
                        } else {
                            Cast.CastApi.launchApplication(mApiClient, APP_ID, true).setResultCallback(new ResultCallback<Cast.ApplicationConnectionResult>() {
                                @Override
                                public void onResult(@NonNull Cast.ApplicationConnectionResult applicationConnectionResult) {
                                    if (applicationConnectionResult.getStatus().isSuccess()) {
                                        launchMedia();
                                    } else {
                                        endSession();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * A failed connection ends the session, stopping the receiver application and resetting the
     * activity's controls.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Connection failed : " + connectionResult, null);
        endSession();
    }

    /**
     * A suspended connection is treated like a failure and ends the session.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Connection suspended : " + cause, null);
        endSession();
    }

    /**
     * Sets up the timestamp before any isSameMedia call, the notification manager, the route
     * selector for this receiver's category and the remote player with its status listener, then
     * starts route discovery.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        dateJSON = new JSONObject();
        try {
            dateJSON.put(DATE_KEY, Calendar.getInstance().getTimeInMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.isCastPlaying = false;
        notificationManager = NotificationManagerCompat.from(getApplicationContext());

        isCastEnabled = true;
        mMediaRouter = MediaRouter.getInstance(getApplicationContext());
        mMediaRouteSelector = new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(APP_ID)).build();
        mMediaRouterCallback = new CustomMediaRouterCallback();

        mRemoteMediaPlayer = new RemoteMediaPlayer();

        mRemoteMediaPlayer.setOnStatusUpdatedListener(onStatusUpdatedListener);

        // Active scanning lasts as long as the callback is registered; onDestroy removes it.
        mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);

        showNotification();
    }

    /**
     * Reacts to route changes: shows or hides the route button, starts a session on selection and
     * ends it on unselection.
     */
    private class CustomMediaRouterCallback extends MediaRouter.Callback {

        @Override
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
            // Refreshes only when a button was supplied, and the activity gets that button when a
            // compatible device appears.
            if (isCompatibleRouteDetected() && isCastEnabled && isButtonInLayout) {
                initMediaRouteMenuItem(mediaRouteMenuItem);
                if (callBackPlayerActivity != null) {
                    callBackPlayerActivity.onChromeCastDetected(mediaRouteMenuItem);
                }
            }
            super.onRouteAdded(router, route);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
            // Hides the button once the last matching route disappears.
            if (!isCompatibleRouteDetected() && isButtonInLayout) {
                mediaRouteMenuItem.setVisibility(View.INVISIBLE);
            }
            super.onRouteRemoved(router, route);
        }

        @Override
        public void onRouteSelected(MediaRouter router, RouteInfo info) {
            // The Cast device is read from the route extras and used by startCastSession to build
            // the client.
            mDevice = CastDevice.getFromBundle(info.getExtras());

            // startCastSession connects with blockingConnect, so it runs on a new thread instead
            // of the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startCastSession();
                }
            }).start();
            super.onRouteSelected(router, info);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
            // Clearing the device makes later startCastSession calls return false until another
            // route is selected.
            mDevice = null;
            endSession();
            super.onRouteUnselected(router, route);
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {
            // Pushes the receiver volume to the activity only while connected and an activity is
            // attached.
            super.onRouteVolumeChanged(router, route);
            if (mApiClient != null && mApiClient.isConnected()) {
                if (mRemoteMediaPlayer != null && callBackPlayerActivity != null) {
                    callBackPlayerActivity.updateVolume(Cast.CastApi.getVolume(mApiClient));
                }
            }
        }
    }

    /**
     * endSession runs first and already stops auto-reconnect; the static instance is cleared
     * before route callbacks are removed, and any exception from removal is ignored.
     */
    @Override
    public void onDestroy() {
        endSession();
        setAutoReconnect(false);
        instance = null;
        try {
            mMediaRouter.removeCallback(mMediaRouterCallback);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Handles notification actions; START_STICKY lets the system restart the service with a null
     * intent, which the null check skips.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {

                if (action.equals(NOTIFICATION_SHOW_PLAYER)) {
                    // Tries the stored activity intent first and falls back to the current
                    // activity's intent if starting it throws.
                    if (this.callBackIntent != null) {
                        try {
                            startActivity(this.callBackIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        } catch (Exception e) {

                            if (this.callBackPlayerActivity != null) {
                                try {
                                    startActivity(this.callBackPlayerActivity.getIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            e.printStackTrace();
                        }
                    }

                } else if (action.equals(NOTIFICATION_PREV)) {
                    // Jumps back by one twelfth of the duration only if the target stays above 0.
                    // Example: duration 120000 at position 30000 seeks to 20000; at 5000 the
                    // target is negative and nothing happens.
                    int currentCastPosition = (int) getCurrentCastPosition();
                    if ((currentCastPosition - (getCastDuration() / 12)) > 0) {
                        seekToCastVideo(currentCastPosition - ((getCastDuration() / 12)));
                    }

                } else if (action.equals(NOTIFICATION_LECTPAUSE)) {

                    // The activity gets the state after the toggle before the command is sent.
                    if (this.callBackPlayerActivity != null) {
                        this.callBackPlayerActivity.showPlayerPlayPause(!MediaPlayerService.this.isCastPlaying);
                    }

                    // Pausing clears the flag at once; after play the flag is left for the next
                    // status update to set.
                    if (this.isCastPlaying) {
                        pauseCastVideo();
                        MediaPlayerService.this.isCastPlaying = false;
                    } else {
                        playCastVideo();
                    }
                } else if (action.equals(NOTIFICATION_NEXT)) {
                    // Jumps forward by one twelfth only if the target stays before the end.
                    // Example: duration 120000 at 100000 seeks to 110000; at 112000 the target
                    // 122000 is not below the duration, so nothing happens.
                    int currentCastPosition = (int) getCurrentCastPosition();
                    if (((getCastDuration() / 12) + currentCastPosition) < getCastDuration()) {
                        seekToCastVideo(currentCastPosition + ((getCastDuration() / 12)));
                    }

                } else if (action.equals(NOTIFICATION_CANCEL)) {
                    // Closing from the notification ends the session and stops the receiver
                    // application.
                    endSession();

                } else {
                    // send broadcast to callback activity :
                    Intent intentSend = new Intent(action);
                    // The broadcast carries only the action; no extras from the incoming intent
                    // are copied.
                    sendBroadcast(intentSend);
                }
            }
        }
        return START_STICKY;
    }

    /**
     * Sent only when connected, not interrupted and this service's media is loaded; other cases
     * are ignored silently.
     */
    protected void pauseCastVideo() {
        if (mApiClient != null && mApiClient.isConnected()) {
            if (mRemoteMediaPlayer != null) {
                if (!isInterrupted() && isSameMedia()) {
                    try {

                        mRemoteMediaPlayer.pause(mApiClient);
                    } catch (Exception e) {
                        Log.e(TAG, "Problem while stopping media", e);
                    }
                }
            }
        }
    }

    /**
     * Same gating as pauseCastVideo; the playing flag is updated later from the status listener.
     */
    protected void playCastVideo() {
        if (mApiClient != null && mApiClient.isConnected()) {
            if (mRemoteMediaPlayer != null) {
                if (!isInterrupted() && isSameMedia()) {
                    try {
                        mRemoteMediaPlayer.play(mApiClient);
                    } catch (Exception e) {
                        Log.e(TAG, "Problem while playing media", e);
                    }
                }
            }

        }
    }

    /**
     * Position in milliseconds; ignored silently under the same conditions as play and pause.
     */
    protected void seekToCastVideo(long pos) {
        if (mApiClient != null && mApiClient.isConnected()) {
            if (mRemoteMediaPlayer != null) {
                if (!isInterrupted() && isSameMedia()) {
                    mRemoteMediaPlayer.seek(mApiClient, pos);
                }
            }

        }

    }

    /**
     * A finished thread is replaced because a Thread can be started only once, and a new thread is
     * started. In every other case, whether disabling or enabling while the thread still runs,
     * isAutoReconnecting is cleared and the thread is interrupted, which cuts its current
     * 10-second wait short.
     */
    protected void setAutoReconnect(boolean b) {
        this.isAutoReconnectEnabled = b;
        // a Thread can only be started once
        if (isAutoReconnectEnabled && this.autoReconnectThread.getState() == Thread.State.TERMINATED) {
            this.autoReconnectThread = new Thread(autoReconnectRunnable);
        }
        if (isAutoReconnectEnabled && this.autoReconnectThread.getState() == Thread.State.NEW) {
            this.autoReconnectThread.start();
        } else {
            isAutoReconnecting = false;
            this.autoReconnectThread.interrupt();
        }
    }

    /**
     * Passing null detaches the activity and drops its intent; initMediaRouteMenuItem still runs
     * and can resume a selected Cast route.
     */
    public void setCallBackActivity(MasterCastActionBarActivity masterVideoPlayerActivity, MediaRouteButton mediaRouteMenuItem) {
        this.callBackPlayerActivity = masterVideoPlayerActivity;
        if (this.callBackPlayerActivity != null) {
            callBackIntent = this.callBackPlayerActivity.getIntent();
        } else {
            callBackIntent = null;
        }
        initMediaRouteMenuItem(mediaRouteMenuItem);
    }

    /**
     * Shows or hides the button when a matching route exists, or asks the activity to rebuild its
     * menu when there is no button. Disabling ends the session and stops the auto-reconnect loop,
     * which checks this flag.
     */
    public void setCastEnabled(boolean b) {
        this.isCastEnabled = b;
        if (isCompatibleRouteDetected()) {
            if (isButtonInLayout && mediaRouteMenuItem != null) {
                mediaRouteMenuItem.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            } else {
                if (callBackPlayerActivity != null) {
                    callBackPlayerActivity.supportInvalidateOptionsMenu();
                }
            }
        }
        if (!b) {
            endSession();
        }
    }

    /**
     * Sets the device volume through the Cast API, which takes a level from 0.0 to 1.0; errors are
     * logged.
     */
    protected void setVolumeCast(double v) {
        if (mApiClient != null && mApiClient.isConnected()) {
            if (mRemoteMediaPlayer != null) {
                try {
                    Cast.CastApi.setVolume(mApiClient, v);
                } catch (Exception e) {
                    Log.e(TAG, "Problem while setting volume", e);
                }
            }
        }
    }

    /**
     * Proceeds only while a load is active and not ended; it hands notifHandler to ImageLoaderMap,
     * and the notification is built when that handler receives a message.
     */
    public void showNotification() {
        Log.d("--MediaPlayerService--", "Show Notification [1/3]");
        if (!isCastingInitialized) {
            return;
        }
        if (isMediaEnded) {
            return;
        }

        Log.d("--MediaPlayerService--", "Show Notification [2/3]");

        ImageLoaderMap.getInstance().loadMap(notifHandler, urlImageNotification);

        Log.d("--MediaPlayerService--", "Show Notification [3/3]");
    }

    /**
     * Returns false without a device. It builds the client once per session, since endSession sets
     * it to null, and registers a Cast listener that ends the session when the receiver
     * application disconnects. It returns true even if the connect fails; failures arrive in
     * onConnectionFailed.
     */
    public boolean startCastSession() {
        if (mDevice == null)
            return false;

        if (mApiClient == null) {

            mCastListener = new Cast.Listener() {
                @Override
                public void onApplicationDisconnected(int statusCode) {
                    Log.e(TAG, "Application Disconnected : " + statusCode, null);
                    endSession();
                }
            };

            Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions.builder(mDevice, mCastListener);

            mApiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(Cast.API, apiOptionsBuilder.build()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }

        // Skipped while already connected or connecting, so repeated route-selected replays do not
        // connect twice.
        if (!mApiClient.isConnected() && !mApiClient.isConnecting()) {
            mApiClient.blockingConnect();
        }

        return true;
    }

    /**
     * b chooses whether the receiver application is stopped; the status listener passes false when
     * other media took over, so that media keeps playing. The activity callbacks run even when no
     * session existed: it resumes local playback unless the media ended, in which case it is asked
     * to finish.
     */
    protected void endSession(boolean b) {
        MediaPlayerService.CURRENT_VIDEO_URL = null;
        hideNotification();
        Log.d(TAG, "Chromecast Session Ended ");

        setAutoReconnect(false);
        isContentStartingCasting = false;
        isCastPlaying = false;
        isCastingInitialized = false;

        if (mApiClient != null) {
            if (mApiClient.isConnected()) {
                if (b) {
                    Cast.CastApi.stopApplication(mApiClient, APP_ID);
                }
                // Stop and disconnect run only on a connected client; a client still connecting is
                // just dropped.
                mRemoteMediaPlayer.stop(mApiClient);
                mApiClient.disconnect();
            }
            // Setting this to null makes the next startCastSession build a new client for the
            // current device.
            mApiClient = null;
        }
        if (callBackPlayerActivity != null) {
            callBackPlayerActivity.onCastReady(false);
            callBackPlayerActivity.resetDefautControl();
            if (!this.isMediaEnded) {
                callBackPlayerActivity.startSmartVideo();
            } else {
                callBackPlayerActivity.requestFinish();
            }
        }

    }

    /**
     * Ends the session without stopping the receiver when other media is loaded; otherwise it
     * updates the play state, the activity, the notification and the volume.
     */
    private RemoteMediaPlayer.OnStatusUpdatedListener onStatusUpdatedListener = new RemoteMediaPlayer.OnStatusUpdatedListener() {
        @Override
        public void onStatusUpdated() {
            // An interrupted status falls into the else branch, so a status that arrives while the
            // receiver switches media does not end the session.
            if (!isSameMedia() && !isInterrupted()) {
                // Un nouveau média a été chargé
                endSession(false);
            } else {
                MediaStatus mediaStatus = mRemoteMediaPlayer.getMediaStatus();
                // Only paused, or idle because playback finished, count as not playing. Example:
                // buffering, or idle because interrupted, gives true.
                isCastPlaying = (!(mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) && !(mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED));

                // The first playing status after a load cancels the activity's local video once.
                if (isCastPlaying && isContentStartingCasting) {
                    isContentStartingCasting = false;
                    if (callBackPlayerActivity != null) {
                        callBackPlayerActivity.cancelSmartVideo();
                    }
                }

                if (callBackPlayerActivity != null)
                    callBackPlayerActivity.updateStatutPlay(isCastPlaying);

                // Finished or failed playback marks the media ended before endSession, so
                // endSession also asks the activity to finish instead of resuming local playback.
                if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED || mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_ERROR)) {
                    // playback finished or failed: close the session
                    isMediaEnded = true;
                    MediaPlayerService.CURRENT_VIDEO_URL = null;
                    endSession();

                    if (callBackPlayerActivity != null) {
                        callBackPlayerActivity.requestFinish();
                    }
                    return;
                }

                // Any other status clears the ended flag, so notifications can show again.
                isMediaEnded = false;

                // Rebuilt only when already visible, so the play/pause icon follows the state
                // without reopening a notification the user closed.
                if (isNotificationVisible) {
                    showNotification();
                }

                if (mApiClient != null) {
                    if (mApiClient.isConnected()) {
                        if (callBackPlayerActivity != null) {
                            callBackPlayerActivity.updateVolume(Cast.CastApi.getVolume(mApiClient));
                        }
                    }
                }
            }
        }
    };

    /**
     * Every 10 seconds while both flags hold, posts a tick to the main thread that refreshes the
     * route button, which can resume a selected route. It starts one background connect when
     * disconnected, a route is available, no load is pending and nothing is playing.
     */
    private final Runnable autoReconnectRunnable = new Runnable() {

        @Override
        public void run() {
            while (isAutoReconnectEnabled && isCastEnabled) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initMediaRouteMenuItem(mediaRouteMenuItem);

                        if (!isAutoReconnecting) {
                            if (!isCastConnected() && isCastLinked() && !isContentStartingCasting && !isCastPlaying) {
                                isAutoReconnecting = true;
                                // startCastSession blocks, so it runs off the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startCastSession();
                                    }
                                }).start();
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Field initializers run in order, so autoReconnectRunnable is already set here; mainHandler
     * is declared later but is read only when the loop runs.
     */
    private Thread autoReconnectThread = new Thread(autoReconnectRunnable);

    /**
     * Posts route refreshes and notification updates to the main looper from background threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // NOTIFICATION

    private Handler notifHandler = new Handler() {
        // Ignores the message contents and builds the notification on a new thread, because the
        // image is fetched synchronously there.
        @Override
        public void handleMessage(Message msg) {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Can be null; the image views are then left unset and no large icon is given.
                    Bitmap bitmapNotif = ImageLoaderMap.getInstance().loadMap(urlImageNotification);

                    Intent notificationIntent = new Intent(NOTIFICATION_SHOW_PLAYER);
                    // Request codes 0, 3 and 5 keep the three PendingIntents distinct;
                    // FLAG_IMMUTABLE exists only from API 23, so older versions use only
                    // FLAG_UPDATE_CURRENT.
                    PendingIntent pendingIntentShowPlayer = PendingIntent.getService(MediaPlayerService.this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent switchPlayPauseIntent = new Intent(NOTIFICATION_LECTPAUSE);
                    PendingIntent pendingSwitchPlayPauseIntent = PendingIntent.getService(MediaPlayerService.this, 3, switchPlayPauseIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent cancelIntent = new Intent(NOTIFICATION_CANCEL);
                    PendingIntent pendingCancelIntent = PendingIntent.getService(MediaPlayerService.this, 5, cancelIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

                    // Compact layout; both layouts show the title and image and route play/pause
                    // and close to the service.
                    RemoteViews notificationPrivateView = new RemoteViews(getApplication().getPackageName(), R.layout.notification_player_private);

                    notificationPrivateView.setTextViewText(R.id.notification_titre, titleNotification);

                    if (bitmapNotif != null) {
                        notificationPrivateView.setImageViewBitmap(R.id.notification_image, bitmapNotif);
                    }

                    // The icon reflects isCastPlaying at build time; the status listener rebuilds
                    // the notification when the state changes.
                    notificationPrivateView.setImageViewResource(R.id.notification_play, isCastPlaying ? R.drawable.ic_pause_black_36dp : R.drawable.ic_play_arrow_black_36dp);

                    notificationPrivateView.setOnClickPendingIntent(R.id.notification_play, pendingSwitchPlayPauseIntent);
                    notificationPrivateView.setOnClickPendingIntent(R.id.notification_close, pendingCancelIntent);

                    // Ongoing, so the user cannot swipe it away; tapping it sends
                    // NOTIFICATION_SHOW_PLAYER to the service.
                    Notification myNotification = new NotificationCompat.Builder(MediaPlayerService.this).setOngoing(true).setSmallIcon(R.drawable.chromecast_icon).setLargeIcon(bitmapNotif).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentTitle(getString(R.string.string_app_name)).setContent(notificationPrivateView).setContentIntent(pendingIntentShowPlayer).build();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        // Set as the expanded view from API 16 up, with the same bindings as the
                        // compact one.
                        RemoteViews notificationPublicView = new RemoteViews(getApplication().getPackageName(), R.layout.notification_player_public);

                        notificationPublicView.setTextViewText(R.id.notification_titre, titleNotification);
                        if (bitmapNotif != null) {
                            notificationPublicView.setImageViewBitmap(R.id.notification_image, bitmapNotif);
                        }
                        notificationPublicView.setImageViewResource(R.id.notification_play, isCastPlaying ? R.drawable.ic_pause_black_36dp : R.drawable.ic_play_arrow_black_36dp);

                        notificationPublicView.setOnClickPendingIntent(R.id.notification_play, pendingSwitchPlayPauseIntent);
                        notificationPublicView.setOnClickPendingIntent(R.id.notification_close, pendingCancelIntent);

                        myNotification.bigContentView = notificationPublicView;
                    }

                    final Notification notificationToPost = myNotification;
                    // Posted on the main thread, and only while the session is still active.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the session may have ended while the image
                            // loaded; without this a late build would bring back a notification
                            // that hideNotification removed.
                            if (isCastingInitialized && !isMediaEnded) {
                                notificationManager.notify(NOTIFICATION_ID, notificationToPost);
                                isNotificationVisible = true;
                            }
                        }
                    });
                }
            }).start();
        }
    };
}
