/*
 * Models one news article, filled in two stages. The JSON constructor sets the list-level fields:
 * id, date, title, image and, for items from an outside source, the linked app or web data.
 * setContent later adds the detail: share link, HTML body, media type, video urls, Wooza data,
 * Dailymotion id and slide images. It also marks the item updated once a body arrives. Equality
 * and hash code depend only on the id. The date getters format the one Timestamp through shared
 * static formatters and return placeholder text when no date is set.
 */
package com.ldf.tele7.dao.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ldf.lamosel.gallery.ImageArticle;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News implements Serializable {
	private static final long serialVersionUID = -7264659066737206640L;
	/** Format date du jour **/
	private static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
	private static final SimpleDateFormat formatShort = new SimpleDateFormat("dd/MM");
	/** Format date pour tag **/
	private static final SimpleDateFormat formattag = new SimpleDateFormat("yyyyMMdd");

	/** object for Wooza **/
	private WoozaData woozaData;

	/**
	 * Created on first use by getDateJourStringFull or getJourStringZapster and reused by both.
	 */
	Calendar cal;
	private String tokenUrl;
	private String urlStream;
	private String vid;

	private String copyright;
	private String dailymotionMediaId;

	/**
	 * Becomes true only when setContent finds a "c" body.
	 */
	private boolean isUpdated = false;
	/**
	 * True only when the list JSON carries an "s" source.
	 */
	private boolean isExt = false;
	private boolean isToApp = false;

	private String content;
	private String id;
	private Timestamp date;
	private String titre;
	private String image;
	private String partage;
	private int typeHead;

	private String extSource;
	private String extImage;
	private String extPushLink;
	private String extPackage;
	private String extWebLink;
	private String extColor;
	// types: (1:texte, 2:video, 3:diaporama)
	private int type;

	private String videoSD;
	private String videoHD;
	/**
	 * Transient, so it is null after deserialization until setContent runs again.
	 */
	private transient List<ImageArticle> diapo;

	public News() {
	}

	public News(String id) {
		this.id = id;
	}

	/**
	 * Compares ids as text. A null id becomes "null" here, which cannot equal another item's null
	 * id.
	 */
	public boolean equals(Object o) {
		return o != null && o instanceof News && String.valueOf(id).equals(((News) o).getID());
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}

	public News(JSONObject o) {
		try {
			// "t" is read here as an int and read again below as the title.
			typeHead = o.getInt("t");
		} catch (JSONException e) {
			typeHead = 0;
		}

		try {
			id = o.getString("nid");
		} catch (JSONException e) {
			id = "";
		}

		try {
			// Seconds become milliseconds by appending "000" ("1410400000" becomes 1410400000000).
			// A missing or non-numeric "d" leaves date null.
			String d = o.getString("d") + "000";
			long dd = Long.valueOf(d);
			date = new Timestamp(0);
			date.setTime(dd);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		try {
			titre = o.getString("t");
		} catch (JSONException e) {
			titre = "";
		}
		// When "t" is "1" or "2", it holds the head type, not a title, so the title is read from
		// "nt" instead: {"t":2,"nt":"Foo"} gives typeHead 2 and titre "Foo".
		if (titre.equals("1") || titre.equals("2")) {
			try {
				titre = o.getString("nt");
			} catch (JSONException e) {
				titre = "";
			}
		}

		try {
			image = o.getString("i");
		} catch (JSONException e) {
			image = "";
		}
		try {
			extSource = o.getString("s");
			isExt = true;
		} catch (JSONException e) {
			extSource = "";
		}
		// The "app" object is read only for outside-source items. If it is missing, the exception
		// is printed and the ext fields stay null.
		if (isExt) {
			try {
				JSONObject jsonApp = o.getJSONObject("app");
				extImage = jsonApp.optString("i");
				extPushLink = jsonApp.optString("dl");
				extPackage = jsonApp.optString("and");
				if (extPackage != null && !extPackage.equals("")) {
					isToApp = true;
					// ne garder que le nom du package
					if (extPackage.contains("http://")) {
						extPackage = extPackage.replace("http://", "");
					}
					if (extPackage.contains("market://details?id=")) {
						extPackage = extPackage.replace("market://details?id=", "");
					}
					if (extPackage.contains("market.android.com/details?id=")) {
						extPackage = extPackage.replace("market.android.com/details?id=", "");
					}
				} else {
					extWebLink = jsonApp.optString("wl");
				}
				extColor = jsonApp.optString("c");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		isUpdated = false;
	}

	public String getContent() {
		// A null body and the literal text "null" both come back as "".
		if (content == null || "null".equals(content)) {
			return "";
		}
		return content;
	}

	public String getCopyright() {
		if (copyright == null || "null".equals(copyright)) {
			return "";
		}
		return copyright;
	}

	public String getDailymotionMediaId() {
		return dailymotionMediaId;
	}

	public Timestamp getDate() {
		return date;
	}

	public String getDateJourString() {
		String dateJour = "00/00/0000";
		if (date != null) {
			dateJour = "" + format.format(date);
		}
		return dateJour;
	}

	/** Ex. Vendredi 11 Septembre **/
	public String getDateJourStringFull() {
		// Without a date, the numeric placeholder is returned even though the normal output is a
		// weekday, a day and a month name.
		String retour = "00/00/0000";
		if (date != null) {
			if (cal == null) {
				cal = UtilString.getCalendar();
			}
			cal.setTime(date);
			retour = UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " " + cal.get(Calendar.DAY_OF_MONTH) + " "
					+ UtilString.getMois(cal.get(Calendar.MONTH));
		}
		return retour;
	}

	public String getDateString() {
		String dateJour = "00/00/0000";
		if (date != null) {
			dateJour = String.valueOf(format.format(date));
		}
		return dateJour;
	}

	public List<ImageArticle> getDiapo() {
		return diapo;
	}

	/**
	 * Needs the diapo list that setContent builds; it throws when diapo is null, which happens
	 * before setContent or when "m" is missing or broken.
	 */
	public int getDiapoSize() {
		return diapo.size();
	}

	public String getExtColor() {
		return extColor;
	}

	public String getExtImage() {
		return extImage;
	}

	public String getExtPackage() {
		return extPackage;
	}

	public String getExtPushLink() {
		return extPushLink;
	}

	public String getExtSource() {
		return extSource;
	}

	public String getExtWebLink() {
		return extWebLink;
	}

	public String getHeureString() {
		String heure = "";
		if (date == null) {
			return heure;
		}
		// Hours and minutes are zero-padded in the default time zone, so 9:05 gives "09h05".
		if (date.getHours() < 10) {
			heure = "0" + date.getHours() + "h";
		} else {
			heure = date.getHours() + "h";
		}
		if (date.getMinutes() < 10) {
			heure = heure + "0" + date.getMinutes();
		} else {
			heure = heure + date.getMinutes();
		}
		return heure;
	}

	public String getID() {
		return id;
	}

	public String getImage() {
		return image;
	}

	/** Ex. Vendredi 11 **/
	public String getJourStringZapster() {
		String retour = "";
		if (date != null) {
			if (cal == null) {
				cal = UtilString.getCalendar();
			}
			cal.setTime(date);
			retour = UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " " + cal.get(Calendar.DAY_OF_MONTH);
		}
		return retour;
	}

	public String getPartage() {
		return partage;
	}

	public String getShortDateString() {
		String dateJour = "00/00";
		if (date != null) {
			dateJour = String.valueOf(formatShort.format(date));
		}
		return dateJour;
	}

	/** retourne la date en format 20140911 **/
	public String getTagDateString() {
		String dateJour = "00/00";
		if (date != null) {
			dateJour = String.valueOf(formattag.format(date));
		}
		return dateJour;
	}

	public String getTitre() {
		return titre;
	}

	public String getTokenUrl() {
		return tokenUrl;
	}

	public int getType() {
		return type;
	}

	public int getTypeHead() {
		return typeHead;
	}

	public String getVideo(Context context) {
		// Priority: the stream URL when both it and a token exist; then HD only when Wi-Fi is
		// connected; else SD, which may be null or "".
		if (!TextUtils.isEmpty(urlStream) && !TextUtils.isEmpty(tokenUrl)) {
			return urlStream;
		} else {
			if (videoHD != null && !"".equals(videoHD)) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifi != null && wifi.isConnected()) {
					return videoHD;
				}
			}
			return videoSD;
		}
	}

	public String getVideoId() {
		return vid;
	}

	public WoozaData getWoozaData() {
		return woozaData;
	}

	public boolean isExt() {
		return isExt;
	}

	public boolean isToApp() {
		return isToApp;
	}

	public boolean isUpdated() {
		return isUpdated;
	}

	/**
	 * Overwrites titre and date with the detail values. A missing "d" keeps the date from the list
	 * JSON.
	 */
	public void setContent(JSONObject o) {

		try {
			titre = o.getString("t");
		} catch (JSONException e) {
			titre = "";
		}
		try {
			partage = o.getString("l");
		} catch (JSONException e) {
			partage = "";
		}
		try {
			String d = o.getString("d") + "000";
			long dd = Long.valueOf(d);
			date = new Timestamp(0);
			date.setTime(dd);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		try {
			content = o.getString("c");
			// Wraps each embedded iframe in CENTER tags and adds the youtube-player class. The
			// ---WIDTH--- and ---HEIGHT--- placeholders are left in place.
			content = content.replace("<iframe width=\"---WIDTH---\" height=\"---HEIGHT---\"",
					"<CENTER><iframe class=\"youtube-player\" type=\"text/html\" width=\"---WIDTH---\" height=\"---HEIGHT---\" ");
			content = content.replace("/iframe>", "/iframe></CENTER>");
			isUpdated = true;
		} catch (Exception e) {
			content = "";
		}

		try {
			// The media type comes from m[0].t and defaults to 1 (text) when "m" or its first
			// entry's "t" is absent.
			type = ((JSONObject) o.getJSONArray("m").get(0)).getInt("t");
		} catch (JSONException e) {
			type = 1;
		}

		// Video data comes either from a "v" object (sd, hd720, streaming, tokenUrl) or, only when
		// "v" is absent, from m[0] (vu, vuhd, vustream, tokenUrl, vid). In either layout, a
		// non-empty SD or HD url sets the type to 2.
		JSONObject jsonObj = o.optJSONObject("v");
		vid = o.optString("vid");
		if (jsonObj != null) {
			videoSD = jsonObj.optString("sd");
			videoHD = jsonObj.optString("hd720");
			urlStream = jsonObj.optString("streaming");
			tokenUrl = jsonObj.optString("tokenUrl");
			if (videoSD == null || "".equals(videoSD)) {
				if (videoHD != null && !"".equals(videoHD))
					type = 2;
			} else
				type = 2;
			JSONObject videoObj = jsonObj.optJSONObject("video");
			if (videoObj != null) {
				String host = videoObj.optString("host");
				String path = videoObj.optString("path");
				boolean tokenized = videoObj.optBoolean("tokenized");
				woozaData = new WoozaData(host, path, tokenized);
				dailymotionMediaId = videoObj.optString("media_id");
			}
		} else {
			JSONArray jsonArr = o.optJSONArray("m");
			if (jsonArr != null) {
				JSONObject videoObj = jsonArr.optJSONObject(0);
				if (videoObj != null) {
					videoSD = videoObj.optString("vu");
					videoHD = videoObj.optString("vuhd");
					urlStream = videoObj.optString("vustream");
					tokenUrl = videoObj.optString("tokenUrl");
					vid = videoObj.optString("vid");
					if (videoSD == null || "".equals(videoSD)) {
						if (videoHD != null && !"".equals(videoHD))
							type = 2;
					} else
						type = 2;
					JSONObject video = videoObj.optJSONObject("video");
					if (video != null) {
						String host = video.optString("host");
						String path = video.optString("path");
						boolean tokenized = video.optBoolean("tokenized");
						woozaData = new WoozaData(host, path, tokenized);
					}
				}
			}
		}

		// Dailymotion ID may also be sent in m[0]
		try {
			// A non-empty m[0].media_id overrides the id taken from "v". When "m" is absent, the
			// resulting exception is swallowed.
			String mediaId = o.optJSONArray("m").optJSONObject(0).optString("media_id");
			if (!mediaId.isEmpty())
				dailymotionMediaId = mediaId;
		} catch (Exception e) {
		}

		try {
			diapo = new ArrayList<ImageArticle>();
			for (int i = 0; i < o.getJSONArray("m").length(); i++) {
				String diapoCopyright = "";
				try {
					diapoCopyright = ((JSONObject) o.getJSONArray("m").get(i)).getString("cp");
				} catch (Exception e) {
				}
				String iu = ((JSONObject) o.getJSONArray("m").get(i)).getString("iu");
				if ("".equals(diapoCopyright)) {
					diapo.add(new ImageArticle(titre, iu, null, titre, ""));
				} else {
					diapo.add(new ImageArticle(titre, iu, null, titre, "", diapoCopyright));
				}
				Log.d("DiapoUrl", String.format("\n%s\n\t%s", titre, iu));
				Log.d("DiapoJson", String.format("\n%s\n\t%s", titre, o.getJSONArray("m").toString()));
			}
			if (diapo.size() > 1) {
				type = 3;
			}
		} catch (JSONException e) {
			diapo = null;
		}

	}

	public void setDailymotionMediaId(String dailymotionMediaId) {
		this.dailymotionMediaId = dailymotionMediaId;
	}

	public void setDate(Timestamp date) {
		this.date = date;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsToApp(boolean isToApp) {
		this.isToApp = isToApp;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setType(int type) {
		this.type = type;
	}

}
