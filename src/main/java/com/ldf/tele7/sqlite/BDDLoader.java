package com.ldf.tele7.sqlite;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;

import com.ldf.conf.DataURL;
import com.ldf.tele7.dao.mobile.UrlBDD;
import com.ldf.tele7.manager.CacheManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.widget.WidgetBroadcastReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.tukaani.xz.XZInputStream;

/**
 * Contient les méthodes qui permettent de télécharger les fichiers base de données depuis le serveur.
 * 
 */
public class BDDLoader {

	private Context mContext;
	/**
	 * Action strings of the broadcasts sent at start, at end and on each change of progress (extra
	 * "progress", 0 to 100).
	 */
	private static final String NOTIF_BEGIN_DLL = "notif_begin_dll";
	private static final String NOTIF_END_DLL = "notif_end_dll";
	private static final String NOTIF_PROGRESS_DLL = "notif_progress_dll";
	/**
	 * Set to the host of each URL tried, and copied into BDDManager.dbNameHost.
	 */
	public static String dbNameHost = "connexion";
	public static String DB_NAME_TMP = "db.sqlite.tmp";
	private static BDDLoader singleton;
	/**
	 * Kept between downloads, so a new download only broadcasts once its percentage differs from
	 * the last one sent.
	 */
	private int pourcentProgress = 0, pourcentProgressTemp = 0;
	/**
	 * Static, so it is shared by every caller; startDownloadBDD always clears it on exit.
	 */
	private static boolean isDownloading;
	private final static int BUFFERSIZE = 1024;

	/**
	 * Constructeur de la classe.
	 * 
	 * @param context
	 */
	private BDDLoader(Context context) {
		this.mContext = context;
	}

	/**
	 * Verifie si la base existe.
	 * 
	 * @return boolean
	 */
	private boolean checkfile(String nomBDD) {
		// Verification présence de la base.
		File fileBasePrincipale = new File(BDDManager.DB_PATH + nomBDD);
		if (!fileBasePrincipale.exists() || fileBasePrincipale.isDirectory()) {
			return false;
		}
		return true;
	}

	/**
	 * Télécharge la base depuis le serveur dans un fichier temporaire, puis remplace la base existante.
	 * 
	 * @return boolean
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	private synchronized boolean downloadBDD(String nomBDD, BDDObject dbHelper) throws IOException, IllegalArgumentException {
		WidgetBroadcastReceiver.resetAlarm();

		List<UrlBDD> listUrlBDD = DataManager.getUrlDBB(mContext);
		mContext.sendBroadcast(new Intent(NOTIF_BEGIN_DLL));
		HttpUriRequest query;
		HttpResponse un = null;
		InputStream content;
		OutputStream outStream = null;
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 5000);
		AbstractHttpClient httpclient = new DefaultHttpClient(httpParams);
		UrlBDD urlDBbb = null;
		String lastModified = "";
		// A default UrlBDD is appended as the last server to try.
		listUrlBDD.add(new UrlBDD());
		for (UrlBDD urlBDD : listUrlBDD) {
			lastModified = "";
			urlBDD.setParamUrl(nomBDD);
			query = new HttpGet(DataURL.onServer(urlBDD.getUrlBdd()));
			// Verification si serveurs UP.
			BDDManager.dbNameHost = BDDLoader.dbNameHost = query.getURI().getHost();
			try {
				un = httpclient.execute(query);
			} catch (IOException e) {
				continue;
			}
			Header[] allDate = un.getHeaders("Last-Modified");
			if (allDate.length > 0) {
				lastModified = "" + allDate[0].getValue();
			}
			// The local file is kept only when it exists, the server sent a non-empty
			// Last-Modified and it equals the stored value; this is checked before the status
			// code.
			if (checkfile(nomBDD) && !hasChanged(lastModified, nomBDD) && !lastModified.equals("")) {
				DataManager.appendLog("DLL cache not changed >" + nomBDD);
				mContext.sendBroadcast(new Intent(NOTIF_END_DLL));
				return true;
			}
			// The first server answering 200 is used, and its response body is read below.
			if (un.getStatusLine().getStatusCode() == 200) {
				urlDBbb = urlBDD;
				break;
			}
		}

		if (urlDBbb == null) {
			return false;
		}

		content = un.getEntity().getContent();
		final long size = urlDBbb.getSize();
		isDownloading = true;
		outStream = new FileOutputStream(BDDManager.DB_PATH + BDDLoader.DB_NAME_TMP);

		try {
			if (urlDBbb.getType() == 1) {
				if (!downloadXz(size, content, outStream)) {
					throw new IOException();
				}
			} else {
				if (!downloadZip(content, outStream)) {
					throw new IOException();
				}
			}
		} finally {
			outStream.close();
			content.close();
		}
		File f = new File(BDDManager.DB_PATH + BDDLoader.DB_NAME_TMP);

		File fnew = new File(BDDManager.DB_PATH + nomBDD);
		if (dbHelper != null) {
			// The helper is closed before the file is deleted and replaced, so no open connection
			// points at the old file.
			dbHelper.close();
		}
		if (fnew.exists()) {
			fnew.delete();
		}
		f.renameTo(fnew);
		// Stored after the rename, so the saved Last-Modified matches the file now in place.
		setChanged(lastModified, nomBDD);
		mContext.sendBroadcast(new Intent(NOTIF_END_DLL));
		isDownloading = false;
		DataManager.appendLog("DLL from net >" + nomBDD);

		return true;
	}

	/**
	 * Retourne l'unique instance de BDDLoader (singleton).
	 * 
	 * @param context
	 * @return BDDLoader
	 * @throws Error
	 * @throws SQLException
	 */
	public static BDDLoader getInstance(Context context) throws Error, SQLException {
		if (singleton == null) {
			singleton = new BDDLoader(context);
		}
		return singleton;
	}

	/**
	 * Retourne un boolean true si le fichier bdd a été modifié.(en comparant la valeur Last-Modified from HTTP)
	 * 
	 * @param newDate
	 * @param bddName
	 * @return boolean
	 */
	public static boolean hasChanged(String newDate, String bddName) {
		return !newDate.equals(CacheManager.loadPathObject(BDDManager.DB_PATH, bddName + "_LM"));
	}

	public static boolean isDownloading() {
		return isDownloading;
	}

	/**
	 * Stocke la valeur Last-modifed dans le CacheManager
	 * 
	 * @param lastModified
	 *            String
	 */
	public static void setChanged(String lastModified, String bddName) {
		CacheManager.createPathObject(lastModified, BDDManager.DB_PATH, bddName + "_LM");
	}

	/**
	 * Telecharge la base XZ et met a jour la barre de progression.
	 * 
	 * @param size
	 * @param content
	 * @param outStream
	 * @return true si des données ont été écrites
	 * @throws IOException
	 */
	public boolean downloadXz(final long size, InputStream content, OutputStream outStream) throws IOException {
		long count = 0;
		XZInputStream in = new XZInputStream(content);
		byte[] b = new byte[BUFFERSIZE];
		int byteTemp;
		while ((byteTemp = in.read(b, 0, BUFFERSIZE)) != -1) {
			count += byteTemp;
			outStream.write(b, 0, byteTemp);
			try {
				// Integer percent: with size 250000, size/100 is 2500 and 50000 bytes give 20. A
				// size under 100 makes the divisor 0 and gives 0. The value is clamped to 100
				// below because size may be smaller than the real data.
				pourcentProgressTemp = (int) (count / (size / 100));
			} catch (ArithmeticException e) {
				pourcentProgressTemp = 0;
			}
			if (pourcentProgress != pourcentProgressTemp) {
				try {
					pourcentProgress = pourcentProgressTemp;
					if (pourcentProgress > 100) {
						pourcentProgress = 100;
						pourcentProgressTemp = 100;
					}
					mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", pourcentProgress));
				} catch (ArithmeticException e) {
					mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", 0));
				}
			}
			outStream.flush();
		}
		in.close();
		outStream.close();
		content.close();
		mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", 100));

		// The three streams are closed here; returns true only if at least one byte was written.
		return count != 0;
	}

	/**
	 * Telecharge la base ZIP et met a jour la barre de progression.
	 * 
	 * @param content
	 * @param outStream
	 * @return true si la taille de la dernière entrée est non nulle
	 * @throws IOException
	 */
	public boolean downloadZip(InputStream content, OutputStream outStream) throws IOException {
		long count = 0;
		long size = 0;
		ZipInputStream in = new ZipInputStream(content);
		ZipEntry entry = null;
		while ((entry = in.getNextEntry()) != null) {
			// getSize is -1 when the entry does not declare it; -1/100 is 0, so progress stays at
			// 0.
			size = entry.getSize();
			count = 0;
			byte[] b = new byte[BUFFERSIZE];
			int len = 0;
			while ((len = in.read(b, 0, BUFFERSIZE)) != -1) {
				count += len;
				outStream.write(b, 0, len);
				try {
					pourcentProgressTemp = (int) (count / (size / 100));
				} catch (ArithmeticException e) {
					pourcentProgressTemp = 0;
				}
				if (pourcentProgress != pourcentProgressTemp) {
					try {
						pourcentProgress = pourcentProgressTemp;
						if (pourcentProgress > 100) {
							pourcentProgress = 100;
							pourcentProgressTemp = 100;
						}
						mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", pourcentProgress));
					} catch (ArithmeticException e) {
						mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", 0));
					}
				}
			}
			outStream.flush();
			// The output is closed after each entry, so the archive must hold a single entry.
			outStream.close();
		}
		outStream.close();
		content.close();
		mContext.sendBroadcast(new Intent(NOTIF_PROGRESS_DLL).putExtra("progress", 100));

		// Based on the last entry's declared size, not on the bytes written.
		return size != 0;
	}

	/**
	 * Methode qui permet de lancer le téléchargement de la base. Si le téléchargement a fonctionné on applique le changement.
	 * 
	 * @param filename
	 * @param baobj
	 * @throws Error
	 */
	public synchronized BDDObject startDownloadBDD(String filename, BDDObject baobj) throws Error {
		isDownloading = true;
		try {
			// Cached data is cleared before the download starts.
			DataManager.getInstance(mContext).clearDataManager();
			downloadBDD(filename, baobj);
			// Opens the file as it stands after the attempt, whether it was replaced, unchanged or
			// not fetched.
			return new BDDObject(mContext, filename);
		} catch (Exception ex) {
			ex.printStackTrace();
			isDownloading = false;
			// Any Exception yields null instead of propagating.
			mContext.deleteDatabase(BDDManager.DB_PATH + DB_NAME_TMP);

			return null;
		} finally {
			isDownloading = false;
		}
	}
}
