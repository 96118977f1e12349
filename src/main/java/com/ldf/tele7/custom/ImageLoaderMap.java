/*
 * A singleton bitmap loader that checks an in-memory HashMap, then a file cache under external
 * storage "/ImageLoader" that mirrors the URL path, then a download queue. Only one download runs
 * at a time, enforced by busy. It runs on a new thread and posts onLoad back to the Handler
 * created with the singleton. Callers get message 20 for a memory hit, 21 for a disk hit, and 22
 * when a download ends, then read the bitmap through loadMap(String). An OutOfMemoryError drops
 * the pending queue and the memory cache.
 */
package com.ldf.tele7.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class ImageLoaderMap {

	/**
	 * A pending request pairing a URL with the Handler to notify.
	 */
	private class Group {
		public Group(Handler refreshHandler, String url) {
			this.refreshHandler = refreshHandler;
			this.url = url;
		}

		private Handler refreshHandler;
		private String url;
	}

	private static final String tag = "ImageLoader";
	private static final String storageDIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImageLoader";
	private static ImageLoaderMap instance;

	private static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (final IOException e) {
				Log.e(tag, "IOException " + e.getMessage());
			}
		}
	}

	/**
	 * Copies in 4 KB chunks until read returns -1. Neither stream is closed here.
	 */
	private static void copy(InputStream from, OutputStream to) throws IOException {
		final byte[] buffer = new byte[4096];
		while (true) {
			final int bytes_read = from.read(buffer);
			if (bytes_read == -1)
				break;
			to.write(buffer, 0, bytes_read);
		}
	}

	private final Handler threadHandler;

	private final Runnable threadCallback;
	private Bitmap currentBitmap;

	private Group currentGroup;
	private HashMap<String, Bitmap> urlToBitmap;
	private Queue<Group> queue;
	private boolean busy;
	private boolean outOfMemory;

	private ImageLoaderMap() {
		// Handler() binds to the looper of the thread that first calls getInstance, so onLoad runs
		// on that thread.
		threadHandler = new Handler();
		threadCallback = new Runnable() {
			public void run() {
				onLoad();
			}
		};

		urlToBitmap = new HashMap<String, Bitmap>();
		queue = new LinkedList<Group>();
		busy = false;
	}

	/**
	 * "/maps/a/b.png" becomes "b.file". If the last dot comes before the last slash, as in
	 * "/v1.2/map", the whole segment is kept, giving "map.file".
	 */
	private static String imageFileName(String path) {
		final int start = path.lastIndexOf("/") + 1;
		int end = path.lastIndexOf(".");
		if (end < start)
			end = path.length();
		return path.substring(start, end) + ".file";
	}

	private void createDirectoryIfNeeded(String directoryName) {
		File direct = new File(directoryName);
		if (!direct.isDirectory()) {
			direct.mkdirs();
		}
	}

	/**
	 * Buffers the whole response in memory, then decodes it. After an IOException or
	 * OutOfMemoryError, currentBitmap stays null, and BitmapFactory also returns null for
	 * undecodable data.
	 */
	private void doLoad() {

		currentBitmap = null;

		BufferedInputStream in = null;
		OutputStream out = null;

		try {
			in = new BufferedInputStream(new URL(currentGroup.url).openStream(), 1048576);

			final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			out = new BufferedOutputStream(byteOut, 4096);

			copy(in, out);
			out.flush();
			final byte[] buffer = byteOut.toByteArray();
			currentBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		} catch (final OutOfMemoryError e) {
			outOfMemory = true;
			Log.e(tag, "OutOfMemoryError " + e.getMessage());
		} catch (final IOException e) {
			Log.e(tag, "IOException " + e.getMessage());
		} finally {
			closeStream(in);
			closeStream(out);
		}
	}

	public static ImageLoaderMap getInstance() {
		if (instance == null) {
			instance = new ImageLoaderMap();
		}
		return instance;
	}

	/**
	 * Does nothing while a download runs or the queue is empty. Otherwise it removes the head
	 * request, downloads it on a new thread, and posts threadCallback.
	 */
	private void loadNext() {
		final Iterator<Group> iterator = queue.iterator();
		if (busy || !iterator.hasNext()) {
			return;
		}
		busy = true;
		currentGroup = iterator.next();
		iterator.remove();

		new Thread() {
			public void run() {
				// Create image + update hashmap
				doLoad();
				threadHandler.post(threadCallback);
			}
		}.start();
	}

	/**
	 * On success, the bitmap goes into memory and onto disk. Message 22 is sent even when the
	 * bitmap is null, so receivers must null-check loadMap(String).
	 */
	private void onLoad() {

		if (currentGroup != null) {
			if (currentBitmap != null) {
				urlToBitmap.put(currentGroup.url, currentBitmap);
				cacheImageFile(currentGroup.url, currentBitmap);
			}
			currentGroup.refreshHandler.sendEmptyMessage(22);
		}

		// Requests dropped here never get a message.
		if (outOfMemory) {
			outOfMemory = false;
			this.clearQueue();
			this.clearCache();
		}

		busy = false;
		currentBitmap = null;
		currentGroup = null;

		// Each completion starts the next queued download.
		loadNext();
	}

	public void cacheImageFile(String url, Bitmap img) {

		try {

			String path = new URL(url).getPath();
			if ("".equals(path) || "/".equals(path))
				return;

			String repDirectory = storageDIRECTORY + path.substring(0, path.lastIndexOf("/"));
			String imageName = imageFileName(path);

			this.createDirectoryIfNeeded(repDirectory);
			File storageFile = new File(repDirectory, imageName);
			try {
				FileOutputStream out = new FileOutputStream(storageFile);
				try {
					img.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} finally {
					closeStream(out);
				}
			} catch (FileNotFoundException e) {
				Log.e(tag, "FileNotFoundException " + e.getMessage());
			}

		} catch (MalformedURLException e) {
			Log.e(tag, "MalformedURLException " + e.getMessage());
		}

	}

	public void clearCache() {
		urlToBitmap = new HashMap<String, Bitmap>();
	}

	/**
	 * busy is left unchanged, so an in-flight download still reaches onLoad. There, a null
	 * currentGroup means nobody is notified.
	 */
	public void clearQueue() {
		queue = new LinkedList<Group>();
		currentBitmap = null;
		currentGroup = null;
	}

	/**
	 * Uses the same path mapping as cacheImageFile, and returns null when the file is absent or
	 * the URL is malformed.
	 */
	public Bitmap getCacheBitmap(String url) {

		try {

			String path = new URL(url).getPath();

			if (!"".equals(path) && !"/".equals(path)) {

				String repDirectory = storageDIRECTORY + path.substring(0, path.lastIndexOf("/"));
				String imageName = imageFileName(path);

				File storageFile = new File(repDirectory, imageName);
				if (storageFile.exists()) {

					return BitmapFactory.decodeFile(repDirectory + "/" + imageName);
				}
			}

		} catch (MalformedURLException e) {
			Log.e(tag, "MalformedURLException " + e.getMessage());
		}

		return null;
	}

	/**
	 * Memory and disk hits notify synchronously, and a disk hit is promoted into memory.
	 */
	public void loadMap(Handler handler, String url) {
		if (urlToBitmap.get(url) != null) {
			handler.sendEmptyMessage(20);
		} else {
			Bitmap img = getCacheBitmap(url);
			if (img == null)
				queue(handler, url);
			else {
				urlToBitmap.put(url, img);
				handler.sendEmptyMessage(21);
			}
		}
	}

	/**
	 * Removes the first pending request with the same URL and appends the new one at the tail, so
	 * only the latest handler is notified.
	 */
	public void queue(Handler refreshHandler, String url) {
	    Iterator<Group> it = this.queue.iterator();
	    
	    while(it.hasNext()){
	        Group tmpGroup = it.next();
	        if(TextUtils.equals(tmpGroup.url, url)){
	            it.remove();
	            break;
	        }
	    }
	    
		queue.add(new Group(refreshHandler, url));
		loadNext();
	}

	/**
	 * Reads the memory cache only.
	 */
	public Bitmap loadMap(String url) {
		return urlToBitmap.get(url);
	}

	public void setMissingBitmap(Bitmap img) {
	}

}
