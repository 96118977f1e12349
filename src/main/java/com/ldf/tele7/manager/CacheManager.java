package com.ldf.tele7.manager;

import android.os.Environment;

import com.ldf.evenementiel.model.mobile.Broadcast;
import com.ldf.evenementiel.model.mobile.EventConfig;
import com.ldf.evenementiel.model.mobile.EventModule;
import com.ldf.evenementiel.model.mobile.Header;
import com.ldf.evenementiel.model.mobile.Replay;
import com.ldf.evenementiel.model.mobile.Thumbnails;
import com.ldf.evenementiel.model.mobile.Type;
import com.ldf.tele7.telecommande.FreeBoxMapping;
import com.ldf.tele7.telecommande.HarmonyMapping;
import com.ldf.tele7.telecommande.LiveboxMapping;
import com.ldf.tele7.telecommande.PhilipsMapping;
import com.ldf.tele7.telecommande.SamsungMapping;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * File cache of the managers: JSON and text are written as UTF-8 text, other objects through
 * Java serialization. The "cache" calls take a folder under the external storage root (the
 * managers' DIR_DATA), the "path" calls an absolute folder. A load that finds nothing, or can't
 * read it, returns null; an object is read only when its file names no class but OBJECT_CLASSES.
 */
public final class CacheManager {

	/**
	 * Classes of the objects that the managers save: the remote's boxes (with their code set and
	 * channel map), scanned brands and channel maps, the event module's config, broadcasts and
	 * replays (with their dates' calendars and time zones, the JVM's or Android's ZoneInfo).
	 */
	private static final List<String> OBJECT_CLASSES = Arrays.asList(ArrayList.class.getName(), HashSet.class.getName(), TreeSet.class.getName(), TreeMap.class.getName(),
			FreeBoxMapping.class.getName(), HarmonyMapping.class.getName(), LiveboxMapping.class.getName(), PhilipsMapping.class.getName(), SamsungMapping.class.getName(),
			EventConfig.class.getName(), Header.class.getName(), EventModule.class.getName(), Type.class.getName(), Enum.class.getName(), "kotlin.collections.EmptyList",
			Broadcast.class.getName(), Replay.class.getName(), Thumbnails.class.getName(), GregorianCalendar.class.getName(), Calendar.class.getName(),
			TimeZone.class.getName(), SimpleTimeZone.class.getName(), "sun.util.calendar.ZoneInfo", "libcore.util.ZoneInfo",
			int[].class.getName(), boolean[].class.getName(), long[].class.getName(), byte[].class.getName());

	private CacheManager() {
	}

	private static File cacheFile(String folder, String fileName) {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folder, fileName);
	}

	private static boolean writeText(File file, String text) {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String readText(File file) {
		try {
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		} catch (IOException e) {
			return null;
		}
	}

	private static boolean writeObject(File file, Object data) {
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static Object readObject(File file) {
		if (!file.exists()) return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!OBJECT_CLASSES.contains(desc.getName())) throw new InvalidClassException(desc.getName(), "not a cached class");
				return super.resolveClass(desc);
			}
		}) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public static boolean createCache(JSONObject data, String folder, String fileName) {
		return data != null && writeText(cacheFile(folder, fileName), data.toString());
	}

	public static boolean createCache(JSONArray data, String folder, String fileName) {
		return data != null && writeText(cacheFile(folder, fileName), data.toString());
	}

	public static boolean createCache(String data, String folder, String fileName) {
		return data != null && writeText(cacheFile(folder, fileName), data);
	}

	public static boolean createCacheObject(Object data, String folder, String fileName) {
		return writeObject(cacheFile(folder, fileName), data);
	}

	public static boolean createPathObject(Object data, String path, String fileName) {
		return writeObject(new File(path, fileName), data);
	}

	public static JSONObject loadCache(String folder, String fileName) {
		String text = readText(cacheFile(folder, fileName));
		try {
			return text != null ? new JSONObject(text) : null;
		} catch (JSONException e) {
			return null;
		}
	}

	public static JSONArray loadCacheJSONArray(String folder, String fileName) {
		String text = readText(cacheFile(folder, fileName));
		try {
			return text != null ? new JSONArray(text) : null;
		} catch (JSONException e) {
			return null;
		}
	}

	public static String loadCacheString(String folder, String fileName) {
		return readText(cacheFile(folder, fileName));
	}

	public static Object loadCacheObject(String folder, String fileName) {
		return readObject(cacheFile(folder, fileName));
	}

	/** loadCacheObject as a Maybe: empty when nothing is cached or it can't be read. */
	public static Maybe<Object> loadCacheObjectRx(final String folder, final String fileName) {
		return Maybe.fromCallable(new Callable<Object>() {
			@Override
			public Object call() {
				return loadCacheObject(folder, fileName);
			}
		});
	}

	public static Object loadPathObject(String path, String fileName) {
		return readObject(new File(path, fileName));
	}
}
