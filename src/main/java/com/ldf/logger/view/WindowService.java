/*
 * Runs a started-only service that shows a small floating counter panel, with one column per
 * LogType holding a short label above a live count. onStartCommand builds the panel with initView,
 * fills the counts with syncLiveTrack and hands the view to WindowServiceHelper with a starting
 * height. Local broadcasts then keep it current: "NOTIF_LIVE_TRACK" refreshes the counts and
 * "NOTIF_LIVE_TRACK_TYPE_CHANGED" reapplies which columns are visible. The service broadcasts
 * NOTIF_LOGGER_SHOWN after building the panel and NOTIF_LOGGER_HIDE when destroyed, and exposes
 * the running instance through a static field.
 */
package com.ldf.logger.view;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.logger.R;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class WindowService extends Service {
    private View mLoggerView;
    private WindowServiceHelper helper;
    /**
     * True while a start intent handed out by getIntent is less than five seconds old.
     */
    private static boolean intentCalled;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not alive.
     */
    private static WindowService instance;
    private static Handler handlerIntentCalled = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            intentCalled = false;
        }
    };
    public static final String NOTIF_LOGGER_HIDE = "NOTIF_LOGGER_HIDE";
    public static final String NOTIF_LOGGER_SHOWN = "NOTIF_LOGGER_SHOWN";

    public static WindowService getInstance() {
        return instance;
    }

    /**
     * Throttles starts by returning null if the previous non-null intent was issued less than five
     * seconds ago. Example: calls at 0 s, 3 s and 6 s return an intent, null, then an intent,
     * since the delayed message at 5 s clears the flag.
     */
    public static Intent getIntent(Activity activity, int startHeight) {
        if (intentCalled)
            return null;
        intentCalled = true;
        handlerIntentCalled.sendEmptyMessageDelayed(0, 5 * 1000);
        return new Intent(activity, WindowService.class).putExtra("startHeight", startHeight);
    }

    private View initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.logger_layout_vue, null);
        // Default colour, replaced by the app's "LOGGER_LIVE_TRACK_COLOR" meta-data. Without a
        // meta-data bundle the NPE is caught and the default is kept. With a bundle lacking the
        // key, the default is kept as well.
        int color = getResources().getColor(R.color.default_live_track_color);
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA);
            color = applicationInfo.metaData.getInt("LOGGER_LIVE_TRACK_COLOR", color);
        } catch (PackageManager.NameNotFoundException | NullPointerException ex) {
        }
        view.findViewById(R.id.backgroundVue).getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        LogType[] types = LogType.values();
        // Types missing from this list get GONE columns, which keep their position, so indexes
        // still follow enum order.
        List<LogType> listVisible = Arrays.asList(LoggerManager.getInstance(this).getLogTypesVisible());
        LinearLayout headerConteneur = view.findViewById(R.id.scrollConteneurHeader);
        LinearLayout valueConteneur = view.findViewById(R.id.scrollConteneurValue);
        // Every label and count cell shares the same params: 30dp wide and wrap-content high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getResources()), ViewGroup.LayoutParams.WRAP_CONTENT);
        for (LogType type : types) {
            TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setText(type.getShortTitle());
            if (!listVisible.contains(type))
                textView.setVisibility(View.GONE);
            // The header and value rows each get one child per type, in values() order, so child i
            // of either row stands for the i-th LogType.
            headerConteneur.addView(textView, params);

            TextView textView2 = new TextView(this);
            textView2.setTextColor(Color.WHITE);
            textView2.setTextSize(10);
            textView2.setGravity(Gravity.CENTER);
            textView2.setText("0");
            if (!listVisible.contains(type))
                textView2.setVisibility(View.GONE);
            valueConteneur.addView(textView2, params);
        }
        return view;
    }

    /**
     * Cell i shows LoggerManager.getLiveTrack(i), and cell i belongs to the i-th LogType, so both
     * indexings must agree; returns early before the panel exists.
     */
    private synchronized void syncLiveTrack() {
        if (mLoggerView == null)
            return;
        LinearLayout valueConteneur = mLoggerView.findViewById(R.id.scrollConteneurValue);
        int childCount = valueConteneur.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((TextView) valueConteneur.getChildAt(i)).setText(String.valueOf(LoggerManager.getLiveTrack(i)));
        }
    }

    private void syncLiveTrackVisibility() {
        LogType[] types = LogType.values();
        List<LogType> listeVisible = Arrays.asList(LoggerManager.getInstance(this).getLogTypesVisible());
        LinearLayout headerConteneur = mLoggerView.findViewById(R.id.scrollConteneurHeader);
        LinearLayout valueConteneur = mLoggerView.findViewById(R.id.scrollConteneurValue);
        int childCount = headerConteneur.getChildCount();
        // Indexes types[i] by child position, which holds because initView added exactly one child
        // per type, in order.
        for (int i = 0; i < childCount; i++) {
            if (listeVisible.contains(types[i])) {
                headerConteneur.getChildAt(i).setVisibility(View.VISIBLE);
                valueConteneur.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                headerConteneur.getChildAt(i).setVisibility(View.GONE);
                valueConteneur.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(helper != null)
            helper.onConfigurationChanged(newConfig);
    }

    /**
     * Returning null means the service cannot be bound; it is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIF_LIVE_TRACK");
        intentFilter.addAction("NOTIF_LIVE_TRACK_TYPE_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after onStartCommand has run with an intent.
        if(helper != null)
            helper.onDestroy();
        instance = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(NOTIF_LOGGER_HIDE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent ends the call without building the panel; START_NOT_STICKY asks the system
        // not to recreate the service after it is killed.
        if (getResources() == null || intent  == null)
            return START_NOT_STICKY;

        mLoggerView = initView();
        syncLiveTrack();
        // Without a startHeight extra, the panel starts at the status bar height.
        helper = new WindowServiceHelper(this, mLoggerView, intent.getIntExtra("startHeight", Utils.getStatusBarHeight(getResources())));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(NOTIF_LOGGER_SHOWN));
        return START_NOT_STICKY;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before onStartCommand has built the panel are ignored;
            // syncLiveTrackVisibility relies on this check, since it does not test mLoggerView
            // itself.
            if (mLoggerView == null)
                return;
            if (intent.getAction().equals("NOTIF_LIVE_TRACK"))
                syncLiveTrack();
            else if (intent.getAction().equals("NOTIF_LIVE_TRACK_TYPE_CHANGED"))
                syncLiveTrackVisibility();
        }
    };
}
