/*
 * Holds the app's navigation menu as a lazily created singleton. Menu JSON comes from the on-disk
 * cache, from the bundled raw resource, or from a JSON string passed to initMenu(String).
 * parseMenu turns it into ItemMenu lists filtered by date window, app version code and device
 * class (tablet, Google TV or phone). While parsing, it saves each item's on/off icons as PNG
 * files under external storage, and setLogo later decodes those files into an ImageView. jsonMenu
 * and currentVersion are guarded by the instance lock, while the item lists and context are
 * static; getInstance must run first, and listeners learn of changes through a "MenuInit"
 * broadcast.
 */
package com.ldf.tele7.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.tele7.dao.mobile.ItemMenu;
import com.ldf.tele7.data.local.UtilString;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuManager {

	/**
	 * Every directory constant ends with a slash, because dirChecker strips the last character and
	 * fileInDirectory appends the file name directly.
	 */
	private static final String STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.ldf.tele7.view/menus/";
	private static final String LOGO_OFF_DIRECTORY = STORAGE_DIRECTORY + "off/";
	private static final String LOGO_ON_DIRECTORY = STORAGE_DIRECTORY + "on/";

	private static MenuManager instance;
	private static final String DIR_DATA = "/Android/data/com.ldf.tele7.view";
	/**
	 * MENU_VERSION of the menu held in jsonMenu, or 0 before any menu is taken; newer menus are
	 * compared against it.
	 */
	private int currentVersion;
	private JSONObject jsonMenu;

	/**
	 * Shared by every instance and replaced wholesale by parseMenu; itemsMenuTelecommande keeps
	 * its first value unless the phone branch finds a remote-control entry.
	 */
	private static List<ItemMenu> itemsMenu, itemsMenuTelecommande;

	/**
	 * Overwritten by every getInstance call, so later work uses whichever context was passed most
	 * recently.
	 */
	private static Context context;

	private MenuManager() {

	}

	/**
	 * Logs instead of throwing, so it can be called from catch and finally blocks without hiding
	 * the first error.
	 */
	private static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.e("DATAMANAGER", "Message : IOException " + e.getMessage());
			}
		}
	}

	/**
	 * Returns null unless dir+filename, once canonicalised, still lies under dir. For example, the
	 * name "../x.png" under ".../menus/on/" resolves to ".../menus/x.png", which is rejected. An
	 * IOException also yields null, and callers treat null as nothing to read or write.
	 */
	private static File fileInDirectory(String dir, String filename) {
		File base = new File(dir);
		File f = new File(dir + filename);
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			if (!f.getCanonicalPath().startsWith(basePath)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return f;
	}

	private static void dirChecker(String dir) {
		// Drops the trailing slash before testing the directory; the result of mkdirs is not
		// checked.
		File f = new File(dir.substring(0, dir.length() - 1));
		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}

	/**
	 * Performs a GET with 5-second connect and read timeouts. It returns the decoded bitmap on
	 * status 200, and null on any other status, on an exception, or when the body does not decode.
	 * The finally block shuts the client down on every path, including the early return.
	 */
	private static Bitmap downloadBitmap(String url) {

		Bitmap bMap = null;

		final int HTTP_TIMEOUT = 5 * 1000; // milliseconds

		BasicHttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, HTTP_TIMEOUT);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, HTTP_TIMEOUT);

		HttpClient httpclient = new DefaultHttpClient(httpParameters);

		HttpRequestBase httpRequest = new HttpGet(url);

		try {
			HttpResponse response = httpclient.execute(httpRequest);

			int statuscode = response.getStatusLine().getStatusCode();

			final HttpEntity entity = response.getEntity();

			if (statuscode == 200) {

				if (entity != null) {

					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();

						bMap = BitmapFactory.decodeStream(inputStream);
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}
						// Releases the entity's remaining content after the stream is closed, even
						// when decoding failed.
						entity.consumeContent();
					}
				}

			} else {

				Log.w("ImageDownloader", "Error " + statuscode + " while retrieving bitmap from " + url);

				return null;
			}

		} catch (Exception e) {
			// Aborts the request so the connection is not left half-read before shutdown.
			httpRequest.abort();
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return bMap;
	}

	/**
	 * On the first call only, it creates the item list and the on/off icon directories; every call
	 * replaces the static context.
	 */
	public static MenuManager getInstance(Context c) {
		context = c;
		if (instance == null) {

			instance = new MenuManager();
			itemsMenu = new ArrayList<ItemMenu>();
			// On verifie que le dossier de stockage des images existe

			dirChecker(LOGO_ON_DIRECTORY);
			dirChecker(LOGO_OFF_DIRECTORY);

		}
		return instance;
	}

	/**
	 * Used by parseMenu to drop coupon web-app entries on devices below API 11 or without a
	 * camera.
	 */
	private boolean isCouponSupported() {
		// check for API level 11 and camera feature

		final PackageManager packageManager = context.getPackageManager();

		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA));
	}

	private boolean isMagPlusSupported() {
		// check for API level above 7 and camera feature

		final PackageManager packageManager = context.getPackageManager();

		return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Selects the "on" icon directory when play is true and the "off" one otherwise. It shows the
	 * decoded file and returns it, but leaves the view INVISIBLE and returns null when the file is
	 * absent, its path is rejected, or decoding throws. Exceptions are also recorded in
	 * Crashlytics.
	 */
	public static Bitmap setLogo(ImageView view, boolean play, ItemMenu item) {
		view.setVisibility(View.VISIBLE);
		String path;
		if (play) {
			path = LOGO_ON_DIRECTORY;
		} else {
			path = LOGO_OFF_DIRECTORY;
		}
		File img = fileInDirectory(path, item.getImgName());
		if (img != null && img.exists()) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(img.getAbsolutePath());
				view.setImageBitmap(bitmap);
				view.setVisibility(View.VISIBLE);
				return bitmap;
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}
		}
		view.setVisibility(View.INVISIBLE);
		return null;
	}

	/**
	 * Returns false when the path is rejected, or when the file already exists and override is
	 * false. True only means a download was attempted: a failed download gives a null bitmap,
	 * which the three-argument storeImage ignores.
	 */
	private static boolean storeImage(final String dir, final String filename, final String source, final boolean override) {
		File img = fileInDirectory(dir, filename);
		if (img == null) {
			return false;
		}
		if (img.exists() && !override) {
			return false;
		} else {
			storeImage(dir, filename, downloadBitmap(source));
		}
		return true;
	}

	/**
	 * Copies bundled drawables into the icon directories, overwriting existing files. On mobile,
	 * the off state uses the "<name>_off" drawable; other devices use the same drawable for both
	 * states.
	 */
	public void extractImageFromRessources() {
		DataManager.getInstance(context).isXLarge();
		boolean mobile = DataManager.getInstance(context).isMobile();
		for (ItemMenu item : itemsMenu) {
			if (mobile) {
				MenuManager.storeImage(MenuManager.LOGO_OFF_DIRECTORY, item.getImgName(), getImageFromRessources(item.getImgName() + "_off"));
				MenuManager.storeImage(MenuManager.LOGO_ON_DIRECTORY, item.getImgName(), getImageFromRessources(item.getImgName()));
			} else {
				MenuManager.storeImage(MenuManager.LOGO_OFF_DIRECTORY, item.getImgName(), getImageFromRessources(item.getImgName()));
				MenuManager.storeImage(MenuManager.LOGO_ON_DIRECTORY, item.getImgName(), getImageFromRessources(item.getImgName()));
			}
		}
	}

	/**
	 * Any failure to resolve or decode the drawable is logged and yields null, which storeImage
	 * then skips.
	 */
	public Bitmap getImageFromRessources(String name) {
		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), DataManager.getInstance(context).getIdDrawByIdString(name));

		} catch (Exception e) {
			DataManager.showLogException(e);
		}
		return bitmap;
	}

	public ItemMenu getItemMenu(String partialUrl) {
		// Uses an exact, case-sensitive comparison with each item's URL; it returns null when
		// nothing matches, or when partialUrl matches no entry of the last parsed list.
		for (ItemMenu item : itemsMenu) {
			if (partialUrl.equals(item.getUrl())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns a copy, so callers cannot alter the shared list; the result is empty when no list
	 * exists.
	 */
	public List<ItemMenu> getItemsMenu() {
		if (itemsMenu != null) {
			return new ArrayList<ItemMenu>(itemsMenu);
		}
		return new ArrayList<ItemMenu>();

	}

	public List<ItemMenu> getItemsMenuTelecommande() {
		if (itemsMenuTelecommande != null) {
			return new ArrayList<ItemMenu>(itemsMenuTelecommande);
		}
		return new ArrayList<ItemMenu>();
	}

	/**
	 * Runs on a new thread. A cached menu is preferred and only passes the version check.
	 * Otherwise the raw "menuconfigandroid" resource is read and parsed, and, if it is taken,
	 * bundled drawables are copied over the icon files.
	 */
	public void initMenu() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject cached = CacheManager.loadCache(DIR_DATA, "Menu");
				if (cached != null) {
					takeMenuUnlessOlder(cached);
				} else {
					int id = DataManager.getInstance(context).getRaw("menuconfigandroid");
					InputStream is = context.getResources().openRawResource(id);
					try {
						// available() only sizes the read chunk; the loop reads until -1, so the
						// whole resource is collected whatever it reports.
						byte[] buffer = new byte[is.available()];
						ByteArrayOutputStream bos = new ByteArrayOutputStream();

						int bytesRead;
						while ((bytesRead = is.read(buffer)) != -1) {
							bos.write(buffer, 0, bytesRead);
						}

						byte[] downloadedData = bos.toByteArray();

						JSONObject raw = new JSONObject(new String(downloadedData));
						// Holding the lock keeps initMenu(String) from swapping jsonMenu between
						// the version check, the parse and the icon extraction.
						synchronized (MenuManager.this) {
							if (takeMenuUnlessOlder(raw)) {
								extractImageFromRessources();
							}
						}

					} catch (Exception e) {
						DataManager.showLogException(e);
					} finally {
						closeStream(is);
					}
				}

			}
		}).start();

	}

	/** Keeps and parses the menu unless a newer one is already held; true when it is kept. */
	private synchronized boolean takeMenuUnlessOlder(JSONObject menu) {
		int version = menu.optInt("MENU_VERSION", 0);
		// Equal versions replace the held menu, and any version is accepted when none is held.
		// With 5 held, an incoming 5 is taken and an incoming 4 is rejected.
		if (jsonMenu != null && version < currentVersion) {
			return false;
		}
		jsonMenu = menu;
		currentVersion = version;
		// Passing false means icons are downloaded only when their files are missing.
		parseMenu(false);
		return true;
	}

	/**
	 * When update is true, existing icon files are re-downloaded; when false, they are kept. It
	 * downloads the icons for the device class, keeps items that are active now and allowed for
	 * this app version, caches the JSON, removes entries the device class does not show, and then
	 * publishes the lists.
	 */
	public synchronized void parseMenu(boolean update) {

		if (jsonMenu == null) {
			return;
		}
		boolean tablet = DataManager.getInstance(context).isXLarge();
		boolean googletv = DataManager.getInstance(context).isGoogleTv();
		List<ItemMenu> menu = new ArrayList<ItemMenu>();
		try {

			// A JSONException here or in any item ends the parse before the cache is written or
			// either list changes.
			JSONArray menus = jsonMenu.getJSONArray("MENU");
			int size = menus.length();
			Calendar c = UtilString.getCalendar();

			int mAppVersion = 0;

			try {
				// If the package lookup fails, the version stays 0, so only items declaring
				// version 0 or lower survive the filter.
				mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				DataManager.showLogException(e);
			}

			boolean refreshMenuAfterInit = false;

			for (int i = 0; i < size; i++) {
				JSONObject itemMenuJson = menus.getJSONObject(i);
				ItemMenu itemMenu = new ItemMenu(itemMenuJson);
				boolean result = false;
				// Tablets use the ictab URLs, Google TV the ictv URLs and phones the ictel URLs.
				// An empty URL means that state has no icon to fetch.
				if (tablet) {
					if (!"".equals(itemMenu.getIctaboff())) {
						result |= storeImage(LOGO_OFF_DIRECTORY, itemMenu.getImgName(), itemMenu.getIctaboff(), update);
					}
					if (!"".equals(itemMenu.getIctabon())) {
						result |= storeImage(LOGO_ON_DIRECTORY, itemMenu.getImgName(), itemMenu.getIctabon(), update);
					}
				} else {
					if (!googletv) {
						if (!"".equals(itemMenu.getIcteloff())) {
							result |= storeImage(LOGO_OFF_DIRECTORY, itemMenu.getImgName(), itemMenu.getIcteloff(), update);
						}
						if (!"".equals(itemMenu.getIctelon())) {
							result |= storeImage(LOGO_ON_DIRECTORY, itemMenu.getImgName(), itemMenu.getIctelon(), update);
						}
					} else {

						if (!"".equals(itemMenu.getIctvoff())) {
							result |= storeImage(LOGO_OFF_DIRECTORY, itemMenu.getImgName(), itemMenu.getIctvoff(), update);
						}
						if (!"".equals(itemMenu.getIctvon())) {
							result |= storeImage(LOGO_ON_DIRECTORY, itemMenu.getImgName(), itemMenu.getIctvon(), update);
						}
					}
				}

				/*
				 * trying to remove menu element if the current version do not match with the wanted version, or if the current
				 * date do not match with the wanted period utilisation
				 */
				if (!itemMenu.getDate_debut().after(c.getTime())) {
					// An item is kept when its start is not after now, its end is 0 (open-ended)
					// or after now, and its version is at most the app's versionCode. For example,
					// an item that started yesterday with end 0 and version 120 is kept under
					// versionCode 130 and dropped under 110.
					if ((itemMenu.getDate_fin().getTime() == 0) || itemMenu.getDate_fin().after(c.getTime())) {
						if (itemMenu.getVersion() <= mAppVersion) {
							menu.add(itemMenu);
						}
					}
				}
				if (result) {
					refreshMenuAfterInit = true;
				}
			}

			// Only the initial parse broadcasts here, and only if some icon download was
			// attempted; the update paths send their own broadcast.
			if (refreshMenuAfterInit && !update) {
				context.sendBroadcast(new Intent("MenuInit"));
			}

			// Once cached, the JSON is what the next initMenu() loads instead of the raw resource.
			CacheManager.createCache(jsonMenu, DIR_DATA, "Menu");
		} catch (JSONException e) {
			Log.e(getClass().getName(), "Message :" + e.getMessage());
			return;
		}

		// In every removal loop, i-- after remove keeps the index on the slot that the next
		// element shifted into. With [A,B,C], removing B at i=1 sets i to 0, and the loop
		// increment lands on C.
		if (tablet) {
			// Tablets drop Prime/4, the remote control, Selectiont7j, magPlus and Harmony, plus
			// coupon entries where coupons are unsupported; AppTV matches an empty branch and
			// stays.
			for (int i = 0; i < menu.size(); i++) {
				if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Prime/4")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Telecommande")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Selectiont7j")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://magPlus")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Harmony")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().contains("tele7://WebApp/coupon.distribeo.com")) {
					if (!isCouponSupported()) {
						menu.remove(i);
						i--;
					}
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://AppTV")) {

				}
			}
		} else if (!googletv) {
			// Phones drop Options and magPlus, and drop coupon entries only where coupons are
			// unsupported.
			for (int i = 0; i < menu.size(); i++) {
				if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Options")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://magPlus")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().contains("tele7://WebApp/coupon.distribeo.com")) {
					if (!isCouponSupported()) {
						menu.remove(i);
						i--;
					}
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://AppTV")) {

				}
			}

			for (int i = 0; i < menu.size(); i++) {
				// The remote-control list snapshots the whole filtered menu, including this entry,
				// before the entry is removed from the main menu.
				if (menu.get(i).getUrl().equals("tele7://Telecommande")) {
					itemsMenuTelecommande = new ArrayList<ItemMenu>(menu);
					menu.remove(i);
					i--;
				}
			}
		} else {
			// Google TV drops every web-app URL; coupon URLs hit the earlier coupon branch first
			// and stay when coupons are supported.
			for (int i = 0; i < menu.size(); i++) {
				if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Prime/4")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Selectiont7j")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Telecommande")) {
					menu.remove(i);
					i--;

				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://magPlus")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().contains("tele7://WebApp/coupon.distribeo.com")) {
					if (!isCouponSupported()) {
						menu.remove(i);
						i--;
					}
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://AppTV")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://Dossiers")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().toLowerCase().contains("tele7://WebApp".toLowerCase())) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().toLowerCase().contains("tele7://webappfull/")) {
					menu.remove(i);
					i--;
				} else if (menu.get(i).getUrl().equalsIgnoreCase("tele7://AchatPub")) {
					menu.remove(i);
					i--;

				}
			}

		}

		// A new list reference is published; readers holding earlier copies from getItemsMenu keep
		// their old contents.
		itemsMenu = menu;

		// Without an earlier value, the remote-control list defaults to a copy of the final main
		// menu.
		if (itemsMenuTelecommande == null) {
			itemsMenuTelecommande = new ArrayList<ItemMenu>(itemsMenu);
		}
	}

	/**
	 * Runs on a new thread and takes the menu only when its MENU_VERSION is strictly greater than
	 * the held one; it then forces icon re-downloads and broadcasts "MenuInit". Unparseable JSON
	 * is logged and ignored.
	 */
	public void initMenu(final String jsonVersion) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = null;
				try {

					result = new JSONObject(jsonVersion);

				} catch (JSONException e) {

					DataManager.showLogException(e);
				}

				// recuperation de la version

				if (result == null) {
					return;
				} else {

					int version = result.optInt("MENU_VERSION", 0);
					synchronized (MenuManager.this) {
						if (version > currentVersion) {

							jsonMenu = result;
							currentVersion = version;
							parseMenu(true);
							context.sendBroadcast(new Intent("MenuInit"));
						}
					}

				}
			}
		}).start();

	}

	/**
	 * Does nothing when the bitmap is null or the path is rejected. The quality argument has no
	 * effect on PNG output. If writing fails, the partly written file is deleted.
	 */
	private static void storeImage(final String dir, String filename, Bitmap bitmap) {

		if (bitmap == null)
			return;

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		File f = fileInDirectory(dir, filename);
		if (f == null)
			return;
		FileOutputStream fos = null;
		try {
			f.createNewFile();
			// write the bytes in file
			fos = new FileOutputStream(f);
			fos.write(bytes.toByteArray());
			fos.close();
		} catch (Exception e) {
			closeStream(fos);
			f.delete();
			e.printStackTrace();
		}

	}

	/**
	 * Applies the same strictly-newer version check as initMenu(String), but sends the broadcast
	 * from onPostExecute on the UI thread when doInBackground returns true.
	 */
	private class getItemMenuTask extends AsyncTask<String, Object, Boolean> {

		@Override
		protected Boolean doInBackground(String... urls) {

			JSONObject result = null;
			try {

				result = new JSONObject(urls[0]);

			} catch (JSONException e) {

				DataManager.showLogException(e);
			}

			// recuperation de la version

			if (result == null) {
				return false;
			} else {

				int version = result.optInt("MENU_VERSION", 0);
				if (version > currentVersion) {
					jsonMenu = result;
					currentVersion = version;
					parseMenu(true);
					return true;
				} else {
					return false;
				}

			}

		}

		@Override
		public void onPostExecute(Boolean result) {
			if (result) {
				context.sendBroadcast(new Intent("MenuInit"));
			}
		}
	}
}
