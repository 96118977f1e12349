/*
 * Keeps one newest-first list of log entries, capped at 500, saved with CacheManager's object
 * cache in a folder named after the app package under the file name "LogList". It also counts
 * recent entries per log type for a floating live-track window. addLog, clearLogs,
 * performGoToBackground and the live-track window requests do nothing while the logger is
 * disabled, so setLoggerEnabled(true) must come first. Changes are announced as local broadcasts
 * with the three NOTIF_ actions. The static counter map is shared with the nested handler, which
 * lowers each count after a delay.
 */
package com.ldf.logger.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseIntArray;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.logger.data.LogItem;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.view.WindowService;

import java.util.ArrayList;
import java.util.List;

public class LoggerManager {

    public final static String NOTIF_LOG_ADDED = "NOTIF_LOG_ADDED";
    public final static String NOTIF_LIVE_TRACK = "NOTIF_LIVE_TRACK";
    public final static String NOTIF_LIVE_TRACK_TYPE_CHANGED = "NOTIF_LIVE_TRACK_TYPE_CHANGED";

    private final static int MAX_COUNT = 500;
    private static final int LIVE_TRACK_DELAY = 5000;

    public static final int REQUEST_WINDOW_PERMISSION = 144;

    private static LoggerManager instance;
    /**
     * Maps a LogType ordinal to the number of entries of that type added within the last
     * LIVE_TRACK_DELAY milliseconds.
     */
    private static SparseIntArray liveTrack;

    private LiveTrackExpirer trackExpirer;
    private List<LogItem> logList;
    private boolean loggerEnabled = false;
    private LogType logTypesVisible[];

    public static LoggerManager getInstance(Context context) {
        if (instance == null) instance = new LoggerManager(context);
        return instance;
    }

    private LoggerManager(Context context) {
        liveTrack = new SparseIntArray();
        trackExpirer = new LiveTrackExpirer(context);
        logTypesVisible = LogType.values();
    }

    /**
     * Each entry raises its type's count and posts a delayed message whose what is the ordinal.
     * For example, two entries of one type at 0 s and 2 s give a count of 2, which drops to 1 at 5
     * s and to 0 at 7 s.
     */
    private void addToLiveTrack(Context context, LogItem item) {
        int itemType = item.getType().ordinal();
        liveTrack.put(itemType, liveTrack.get(itemType, 0) + 1);
        trackExpirer.sendEmptyMessageDelayed(itemType, LIVE_TRACK_DELAY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NOTIF_LIVE_TRACK));
    }

    /**
     * Below API 23 the overlay permission needs no check, so the method returns true. When
     * requestPermission is set, it opens the settings screen with REQUEST_WINDOW_PERMISSION for
     * the calling activity to receive.
     */
    private boolean checkDrawOverlayPermission(Activity activity, boolean requestPermission) {
        /* check if we already  have permission to draw over other apps */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                if (requestPermission) activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), REQUEST_WINDOW_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /**
     * Static, so it returns 0 before any instance has created the map.
     */
    public static int getLiveTrack(int type) {
        return liveTrack != null ? liveTrack.get(type, 0) : 0;
    }

    private void saveLogList(Context context) {
        CacheManager.createCacheObject(logList, context.getPackageName(), "LogList");
    }

    public void addLog(Context context, LogItem item) {
        // A disabled logger returns before the null checks, so null arguments are only rejected
        // while it is enabled.
        if (!loggerEnabled) return;
        if (context == null || item == null) throw new IllegalArgumentException("Context or LogItem can't be null");
        if (logList == null) getLogList(context);
        // At 500 entries the oldest one, at index 499, is dropped before the new entry goes to
        // index 0, so the size stays at 500.
        if (logList.size() == MAX_COUNT) logList.remove(MAX_COUNT - 1);
        logList.add(0, item);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NOTIF_LOG_ADDED));
        addToLiveTrack(context, item);
    }

    public void clearLogs(Context context) {
        if (!loggerEnabled) return;
        // The saved file then holds null, which getLogList turns into a new empty list.
        logList = null;
        if (context != null) saveLogList(context);
        liveTrack = new SparseIntArray();
        int liveTrackTypeCount = LogType.values().length;
        // Removes pending decrements for every ordinal, so counts in the fresh map are not lowered
        // below zero later.
        for (int i = 0; i < liveTrackTypeCount; i++) trackExpirer.removeMessages(i);
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NOTIF_LIVE_TRACK));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NOTIF_LOG_ADDED));
        }
    }

    public List<LogItem> getLogList(Context context) {
        // Loads lazily from the cache once, and falls back to an empty list if nothing could be
        // read.
        if (logList == null) logList = (List<LogItem>) CacheManager.loadCacheObject(context.getPackageName(), "LogList");
        if (logList == null) logList = new ArrayList<>();
        return logList;
    }

    public LogType[] getLogTypesVisible() {
        return logTypesVisible;
    }

    public boolean isLoggerEnabled() {
        return loggerEnabled;
    }

    public void performGoToBackground(Context context) {
        if (!loggerEnabled) return;
        saveLogList(context);
    }

    public boolean requestLiveTrackWindow(Activity activity) {
        if (!loggerEnabled) {
            Toast.makeText(activity, "Le logger n'est pas activé.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return requestLiveTrackWindow(activity, true);
    }

    public void setLiveTrackTypeVisible(Context context, LogType... logTypesVisible) {
        this.logTypesVisible = logTypesVisible;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NOTIF_LIVE_TRACK_TYPE_CHANGED));
    }

    public void setLoggerEnabled(boolean loggerEnabled) {
        this.loggerEnabled = loggerEnabled;
        // Disabling closes a running live-track window but keeps the log list in memory.
        if (!loggerEnabled && WindowService.getInstance() != null) {
            WindowService.getInstance().stopSelf();
        }
    }

    public void updateLiveTrackWindowPermission(Activity activity) {
        if (!loggerEnabled) {
            Toast.makeText(activity, "Le logger n'est pas activé.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rechecks the permission without opening the settings screen again.
        if (!requestLiveTrackWindow(activity, false)) Toast.makeText(activity, "Impossible d'afficher la fenêtre LiveTrack.", Toast.LENGTH_SHORT).show();
    }

    private boolean requestLiveTrackWindow(Activity activity, boolean requestPermission) {
        if (checkDrawOverlayPermission(activity, requestPermission)) {
            // Starts the window service only when none is running, and reports true even if
            // getIntent returned null.
            if (WindowService.getInstance() == null) {
                Intent intent = WindowService.getIntent(activity, 100);
                if (intent != null) activity.startService(intent);
            }
            return true;
        }
        return false;
    }

    private static class LiveTrackExpirer extends Handler {

        private Context mContext;

        LiveTrackExpirer(Context context) {
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            // Reverses the increment made by addToLiveTrack when that entry's delay runs out.
            liveTrack.put(type, liveTrack.get(type, 0) - 1);
            if (mContext != null) LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(NOTIF_LIVE_TRACK));
        }
    }
}
