/*
 * Tests of the logger module, each run against the content server that the class starts and stops
 * once. The first follows the logger link from the home screen through the overlay permission to
 * the service's live-track window, then a tap on that window to the log list. The second checks
 * that the cached log list reads back only when it holds log items. The third exports the logs
 * from the log list's menu and reads the shared file's name and size back through the shared URI.
 */
package com.ldf.logger.view;

import static com.ldf.tele7.StartRunnerKt.idle;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static com.ldf.tele7.StartRunnerKt.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.core.app.ApplicationProvider;

import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.CacheManager;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.StartRunnerKt;
import com.ldf.tele7.view.GlobalTele7Drawer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The logger's link (tele7://logger/add, forwarded to the home screen as PushRedirectorActivity
 * forwards a push) turns the logger on; once the overlay is allowed its live-track window shows,
 * and a tap on it opens the log list.
 */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

	@BeforeClass
	public static void startServer() {
		StartRunnerKt.startContentServer();
	}

	@AfterClass
	public static void stopServer() {
		StartRunnerKt.stopContentServer();
	}

	@Test
	public void loggerLinkShowsTheLiveTrackWindowWhoseTapOpensTheLogs() {
		Application app = ApplicationProvider.getApplicationContext();
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class,
				new Intent(app, GlobalTele7Drawer.class).setData(Uri.parse("tele7://logger/add"))).setup();
		idle();
		assertTrue(LoggerManager.getInstance(app).isLoggerEnabled());

		// The window needs the overlay permission: the system's page is asked for, the user allows it.
		ShadowActivity.IntentForResult request = shadowOf(home.get()).getNextStartedActivityForResult();
		// Other activities that the home screen starts before the overlay request are skipped
		// until the settings page's request turns up.
		while (!Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(request.intent.getAction())) {
			request = shadowOf(home.get()).getNextStartedActivityForResult();
		}
		// The permission is granted before the result is delivered, so the home screen finds the
		// overlay allowed when the user comes back.
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(home.get()).receiveResult(request.intent, Activity.RESULT_OK, null);

		// The service is built from the intent that the application started, then started with
		// flags 0 and start id 1, as the system would after startService.
		WindowService service = Robolectric.buildService(WindowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		// The window manager's newest view is taken as the service's window.
		View window = windows.get(windows.size() - 1);
		// A column for each type that the link makes visible (ads and Localytics, not AT), each with its count.
		assertEquals(List.of("INTER", "BAN", "VID", "LOC", "0", "0", "0", "0"), visibleTexts(window));

		// A down and an up at the same point, 50 ms apart and sharing the down time, form one tap.
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// The window belongs to the service, so the log list's start is recorded on the service's
		// shadow, not on the home screen's.
		Intent logs = shadowOf(service).getNextStartedActivity();
		assertEquals(LogActivity.class.getName(), logs.getComponent().getClassName());

		LogActivity activity = Robolectric.buildActivity(LogActivity.class, logs).setup().get();
		assertTrue(visibleTexts(activity.getWindow().getDecorView()).containsAll(List.of("Logs", "Filtres : tous")));
		home.pause().stop().destroy();
	}

	/**
	 * A map stored under the log list's name reads back as null; a list of log items reads back
	 * with its entries.
	 */
	@Test
	public void logListFileIsReadBackOnlyWhenItHoldsLogs() {
		String folder = ApplicationProvider.getApplicationContext().getPackageName();
		HashMap<String, String> other = new HashMap<>();
		other.put("Accueil", "AT Page");
		CacheManager.createCacheObject(other, folder, "LogList");
		assertNull(CacheManager.loadCacheObject(folder, "LogList"));

		CacheManager.createCacheObject(new ArrayList<>(List.of(new LogItem(LogType.AT_PAGE, 0, "Accueil"))), folder, "LogList");
		assertEquals("Accueil", ((List<LogItem>) CacheManager.loadCacheObject(folder, "LogList")).get(0).getValue());
	}

	@Test
	public void exportSharesTheCsvThatTheMailAppCanRead() throws Exception {
		Application app = ApplicationProvider.getApplicationContext();
		// The logger must be on and hold one entry, so the export writes a file that is not empty.
		LoggerManager.getInstance(app).setLoggerEnabled(true);
		LoggerManager.getInstance(app).addLog(app, new LogItem(LogType.AT_PAGE, 0, "Accueil"));
		// The program's folder in the shared storage, which a device's getExternalCacheDir makes (Robolectric's does not).
		new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName()).mkdirs();
		// Folders cached by an earlier test point at that test's storage, not at this one's.
		StartRunnerKt.forgetFileProviderFolders();
		// As the system does for a program that targets Android 7 or later: a file:// URI that leaves it throws.
		StrictMode.enableDeathOnFileUriExposure();
		// The finally turns the file URI check off again, since later tests run in the same
		// process.
		try {
			LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
			MenuBuilder menu = new MenuBuilder(activity);
			activity.onCreateOptionsMenu(menu);
			// The menu is built on a plain MenuBuilder and the item titled "Exporter" is selected
			// as a tap would select it.
			for (int i = 0; i < menu.size(); i++)
				if ("Exporter".equals(menu.getItem(i).getTitle().toString())) activity.onOptionsItemSelected(menu.getItem(i));
			// The export runs in the background; this waits, for at most about 20 seconds, until
			// an activity start is recorded.
			idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

			// The mail app finds the export's name and size through the shared URI.
			Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			File csv = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/LogExport.csv");
			try (Cursor file = app.getContentResolver().query(mail.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
				assertTrue(file.moveToFirst());
				assertEquals("LogExport.csv", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
				assertTrue(csv.length() > 0);
				// The size that the provider reports must match the file's length on disk.
				assertEquals(csv.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
			}
		} finally {
			StrictMode.disableDeathOnFileUriExposure();
		}
	}
}
