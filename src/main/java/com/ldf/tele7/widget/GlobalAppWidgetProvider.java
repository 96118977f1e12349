/*
 * Drives a home-screen widget that cycles through a list of broadcasts, showing one entry per tick
 * with its times, date, title, rating and a channel logo fetched with Volley. A foreground
 * RefreshService runs the shared static Timer every 5 seconds. Each tick posts to myListUpdate,
 * which either asks myViewUpdateHandler to draw the next entry or reloads the list through
 * refreshListe when the list is null or empty. All state is static and shared by provider
 * instances, the service and the handlers: mContext must be set before any refresh, desinstall
 * blocks loading and stops the service, and screenOff pauses the timer. The service registers the
 * provider singleton for screen on/off and widget-click broadcasts, and onReceive restarts the
 * service so onStartCommand applies the new state.
 */
package com.ldf.tele7.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *      Cette classe gère tout ce qui est relatif aux application widget android
 *
 * </pre>
 *
 */
public class GlobalAppWidgetProvider extends AppWidgetProvider {

    /**
     * Action of the click broadcast attached to the widget button; it is also in the filter the
     * service registers, so clicks reach onReceive.
     */
    private static final String widgetCLICK = "widgetTele7Click";
    private static Intent defineIntent;
    private static PendingIntent pendingIntent;
    private static RemoteViews upview;
    /**
     * Set by onEnabled, onUpdate, onReceive, updateAppWidget and onStartCommand; the handlers and
     * refreshListe use it without a null check, so one of these must run first.
     */
    private static Context mContext = null;
    /**
     * Shared with RefreshService; killService and onDestroy cancel it, and onStartCommand installs
     * a new Timer before scheduling, because a cancelled Timer rejects new tasks.
     */
    private static Timer timer = new Timer();
    /**
     * Keeps repeated onStartCommand calls from scheduling a second tick task on the running timer.
     */
    private static boolean isRunning = false;
    /**
     * True until onEnabled or onUpdate clears it; while true, refreshListe returns at once and
     * onStartCommand stops the service.
     */
    private static boolean desinstall = true;
    private static AlarmManager alarmManager;
    /**
     * Set by the screen broadcasts; while true, onStartCommand cancels the timer instead of
     * starting it.
     */
    private static boolean screenOff = false;
    /**
     * The same singleton is registered and unregistered by the service, so the unregister call
     * matches the registration.
     */
    private static GlobalAppWidgetProvider instance = null;
    /**
     * Builds a fresh widget layout, fills it with the current entry and pushes it to every widget
     * of this provider through its component name.
     */
    private static Handler myViewUpdateHandler = new Handler() {
        public void handleMessage(Message msg) {
            RemoteViews updateViews = new RemoteViews(mContext.getPackageName(),
                    R.layout.appwidget);

            refreshDiffusion(updateViews);

            ComponentName thisWidget = new ComponentName(mContext,
                    GlobalAppWidgetProvider.class);

            AppWidgetManager manager = AppWidgetManager.getInstance(mContext);
            manager.updateAppWidget(thisWidget, updateViews);
        }
    };
    private static List<Diffusion> listechaine = null;
    private static boolean widgetAlreadyClicked = false;
    /**
     * Index of the entry drawn next; refreshDiffusion advances it after each draw and resets it to
     * 0 after a reload once it runs past the end.
     */
    private static int currentchaine = 0;

    public static GlobalAppWidgetProvider getInstance() {
        if (instance == null) {
            instance = new GlobalAppWidgetProvider();
        }
        return instance;
    }

    /**
     * The timer is set to null and isRunning cleared here; onStartCommand creates a new one before scheduling again.
     */
    public static synchronized void killService() {
        if (timer != null) {

            timer.cancel();
            timer.purge();
            timer = null;
        }
        isRunning = false;
        try {
            mContext.stopService(new Intent(mContext, RefreshService.class));
        } catch (Exception e) {
        }
    }

    /**
     * With 3 entries, ticks draw indexes 0, 1 and 2; on the fourth tick currentchaine is 3, so the
     * list is reloaded and drawing starts again at 0.
     */
    private static synchronized void refreshDiffusion(final RemoteViews updateViews) {
        if (listechaine == null || updateViews == null)
            return;
        if (currentchaine >= listechaine.size()) {
            refreshListe();
            currentchaine = 0;
        }

        // The reload can leave the list null or empty, and then nothing is drawn.
        if (listechaine == null || listechaine.size() == 0)
            return;
        try {
            // Kept so that onDeleted and onDisabled can reset the last views drawn.
            upview = updateViews;
            updateViews.setTextViewText(R.id.texthoraire, UtilString.getHeureStartEndFromDiffusion(listechaine.get(currentchaine).getDatediffusion()));

            try {

                String urlChannel = "https://cdn.logos.example/var/premiere/storage/logo_chaines/140x140/chaine___idchaine__.png";
                // The logo address is built by putting the channel id of the current entry in
                // place of the template's placeholder.
                urlChannel = urlChannel.replace("__idchaine__", String.valueOf(listechaine.get(currentchaine).getIdchaine()));
                // Width and height of 0 decode the logo at full size; on success a second widget
                // update carries the bitmap, and on failure the views stay as drawn.
                ImageRequest logoRequest = new ImageRequest(
                        urlChannel,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                updateViews.setImageViewBitmap(R.id.logo_channel, response);
                                ComponentName thisWidget = new ComponentName(mContext,
                                        GlobalAppWidgetProvider.class);
                                AppWidgetManager manager = AppWidgetManager.getInstance(mContext);
                                manager.updateAppWidget(thisWidget, updateViews);
                            }
                        }, 0, 0, Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() {
                            public void onErrorResponse(VolleyError error) {
                            }
                        });

                ImageUtils.setLogoWidget(logoRequest);

            } catch (Exception e) {

                // If the request cannot be built, the app icon resource is shown in place of the
                // logo.
                updateViews.setImageViewResource(R.id.logo_channel, DataManager.getInstance(mContext).getIdDrawByIdString("icon"));

            }

        } catch (Exception e) {
        }
        // These fields are filled even when the time or logo block above failed.
        updateViews.setTextViewText(R.id.textdate, listechaine.get(currentchaine).getDateSimpleString());
        updateViews.setTextViewText(R.id.title_programme, listechaine.get(currentchaine).getTitre());

        // A non-negative rating picks the drawable named after it, e.g. 3 gives "mini_new_7_3"; a
        // negative rating hides the rating view.
        if (listechaine.get(currentchaine).getEmission().getAppreciation() >= 0) {
            try {
                updateViews.setImageViewResource(R.id.rate, DataManager.getInstance(mContext).getIdDrawByIdString("mini_new_7_" + listechaine.get(currentchaine).getEmission().getAppreciation()));
            } catch (Exception e) {
            }
            updateViews.setViewVisibility(R.id.rate, View.VISIBLE);
        } else {
            updateViews.setViewVisibility(R.id.rate, View.GONE);
        }
        // Hides the waiting text and reveals the entry views once content is filled.
        updateViews.setViewVisibility(R.id.textWaiting, View.GONE);
        updateViews.setViewVisibility(R.id.title_programme, View.VISIBLE);
        updateViews.setViewVisibility(R.id.logo_channel, View.VISIBLE);
        updateViews.setViewVisibility(R.id.texthoraire, View.VISIBLE);
        updateViews.setViewVisibility(R.id.textdate, View.VISIBLE);
        currentchaine += 1;
        defineIntent = new Intent(widgetCLICK);
        // The click intent is attached again on every draw because each update sends a whole new
        // RemoteViews; it is marked immutable on API 23 and later.
        pendingIntent = PendingIntent.getBroadcast(mContext, 0, defineIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        updateViews.setOnClickPendingIntent(R.id.widgetButton, pendingIntent);

    }


    /**
     * Initialises the database manager, takes the widget list from SoirList, queues a draw when
     * there are entries and pushes a layout that carries only the click intent.
     */
    public static synchronized void refreshListe() {
        if (desinstall)
            return;
        try {

            BDDManager.initInstance(mContext);
            listechaine = SoirList.getInstance().getMListPrimeWidget();

            RemoteViews updateViews = new RemoteViews(mContext.getPackageName(),
                    R.layout.appwidget);
            // Only a list with items is drawn: drawing an empty one reloads it, and so on without end.
            if (listechaine != null && !listechaine.isEmpty())
                myViewUpdateHandler.sendEmptyMessage(-1);
            defineIntent = new Intent(widgetCLICK);
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, defineIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            updateViews.setOnClickPendingIntent(R.id.widgetButton, pendingIntent);

            ComponentName thisWidget = new ComponentName(mContext,
                    GlobalAppWidgetProvider.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(mContext);
            manager.updateAppWidget(thisWidget, updateViews);

            // With no list at all, the refresh service is stopped.
            if (listechaine == null)
                mContext.stopService(new Intent(mContext, RefreshService.class));

        } catch (Exception e) {
            // Errors are caught as well as exceptions, so a failed load only logs.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }


    }

    /**
     * Lets other code set screenOff, which onStartCommand reads on its next call.
     */
    public static void setscreenOff(boolean newButtonAlreadyClicked) {

        screenOff = newButtonAlreadyClicked;
    }

    /**
     * Starts the refresh service in foreground mode on API 26 and later and as a plain service
     * before; while desinstall is set it stops the service instead.
     */
    public static void updateAppWidget(Context context) {

        mContext = context;
        if (!desinstall) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(new Intent(mContext,
                        RefreshService.class));
            } else {
                mContext.startService(new Intent(mContext,
                        RefreshService.class));
            }
        } else {
            context.stopService(new Intent(mContext, RefreshService.class));
        }

    }

    /**
     * If widgets of this provider remain, only the default handling runs; otherwise the alarm is
     * cancelled, the service stopped and the cached views reset to their start state.
     */
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GlobalAppWidgetProvider.class)).length > 0) {
            super.onDeleted(context, appWidgetIds);
            return;
        }
        desinstall = true;
        Intent intent = new Intent(context, RefreshService.class);
        PendingIntent intentServ = PendingIntent.getService(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        try {
            alarmManager.cancel(intentServ);
        } catch (Exception e) {

        }

        try {
            context.stopService(new Intent(context, RefreshService.class));
        } catch (Exception e) {
        }

        if (upview != null) {
            upview.setViewVisibility(R.id.logo_channel, View.INVISIBLE);
            upview.setViewVisibility(R.id.texthoraire, View.GONE);
            upview.setViewVisibility(R.id.textdate, View.INVISIBLE);
            upview.setViewVisibility(R.id.title_programme, View.GONE);
            upview.setViewVisibility(R.id.rate, View.GONE);
            upview.setTextViewText(R.id.textWaiting, "D\u00e9marrer");
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        desinstall = true;
        try {
            Intent intent = new Intent(context, RefreshService.class);
            PendingIntent intentServ = PendingIntent.getService(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            alarmManager.cancel(intentServ);
        } catch (Exception e) {

        }

        try {
            context.stopService(new Intent(context, RefreshService.class));
        } catch (Exception e) {
            DataManager.showLogException(e);
        }

        if (upview != null) {
            upview.setViewVisibility(R.id.logo_channel, View.INVISIBLE);
            upview.setViewVisibility(R.id.texthoraire, View.GONE);
            upview.setViewVisibility(R.id.textdate, View.INVISIBLE);
            upview.setViewVisibility(R.id.title_programme, View.GONE);
            upview.setViewVisibility(R.id.rate, View.GONE);
            upview.setTextViewText(R.id.textWaiting, "D\u00e9marrer");
        }
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, WidgetBroadcastReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        desinstall = false;
        mContext = context;
        refreshListe();
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(mContext, WidgetBroadcastReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        updateAppWidget(mContext);


    }

    @Override
    synchronized public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        mContext = context;

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Log.d(this.getClass().getName(), "WIDGET WIDGET Starting UpdateService.");
            screenOff = false;
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            Log.d(this.getClass().getName(), "WIDGET WIDGET Stopping UpdateService.");
            screenOff = true;
        } else if (action.equals(widgetCLICK)) {
            // A second click within 200 ms opens nothing; the activity opened depends on whether
            // the device is Google TV, extra large or other, and it needs a new task because the
            // context is not an activity.
            if (!widgetAlreadyClicked) {
                widgetAlreadyClicked = true;
                if (DataManager.getInstance(mContext).isGoogleTv()) {
                    mContext.startActivity(new Intent(mContext, GlobalTele7GoogleTv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (DataManager.getInstance(mContext).isXLarge()) {
                    mContext.startActivity(new Intent(mContext, GlobalTele7XLargeDrawer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    mContext.startActivity(new Intent(mContext, GlobalTele7Drawer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
            }

            // A background thread clears the click guard after 200 ms.
            new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        DataManager.showLogException(e);
                    }
                    widgetAlreadyClicked = false;
                }
            }).start();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(new Intent(mContext,
                    RefreshService.class));
        } else {
            mContext.startService(new Intent(mContext,
                    RefreshService.class));
        }


    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mContext = context;
        // Clearing desinstall lets updateAppWidget start the service rather than stop it.
        desinstall = false;
        updateAppWidget(mContext);
    }

    public static class RefreshService extends Service {

        /**
         * Id of the foreground notification.
         */
        private static final int idNotification = 34908;
        /**
         * On each tick, draws the next entry when the list has items and otherwise reloads it.
         */
        private static Handler myListUpdate = new Handler() {
            public void handleMessage(Message msg) {
                if (listechaine != null) {
                    if (listechaine.size() > 0) {
                        myViewUpdateHandler.sendEmptyMessage(-1);
                    } else {
                        refreshListe();
                    }
                } else {
                    refreshListe();
                }
            }
        };
        private final long updateInterval = 5000L;

        public IBinder onBind(Intent intent) {
            return null;
        }

        private synchronized void refreshDiffusion() {

            myListUpdate.sendEmptyMessage(-1);

        }

        /**
         * A start delay of 0 runs the first tick at once; the timer must be a fresh one, which
         * onStartCommand creates just before this call.
         */
        private synchronized void startService() {
            TimerTask UpdateTimerTask = new TimerTask() {
                public void run() {
                    refreshDiffusion();
                }
            };


            timer.scheduleAtFixedRate(UpdateTimerTask, 0, updateInterval);

        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Calling startForeground in onCreate meets the requirement that follows
            // startForegroundService on API 26 and later.
            startForeground(idNotification,
                    new NotificationCompat.Builder(this, "Refresh Widget")
                            .setContentTitle("Rafraichissement du widget")
                            .setSmallIcon(R.drawable.icone_status_bar_android_2).setChannelId(CustomApp.widgetChannelId)
                            .build());
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(widgetCLICK);
            // Screen on/off broadcasts reach only receivers registered at run time, so the
            // provider singleton is registered here.
            registerReceiver(getInstance(), filter);
        }

        public void onDestroy() {
            if (timer != null)
                timer.cancel();
            isRunning = false;
            unregisterReceiver(getInstance());
            super.onDestroy();
        }

        @Override
        synchronized public int onStartCommand(Intent intent, int flags, int startId) {
            mContext = getApplicationContext();
            if (screenOff || desinstall) {
                if (timer != null)
                    timer.cancel();
                isRunning = false;
                if (desinstall)
                    stopSelf();
            } else {
                if (!isRunning) {
                    isRunning = true;
                    timer = new Timer();
                    startService();
                }
            }

            return START_STICKY;
        }

    }


}
