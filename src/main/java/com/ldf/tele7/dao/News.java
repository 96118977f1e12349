/*
 * Models one news item, filled in two stages: the JSONObject constructor reads the list-level
 * fields (id, title, image, date and the external-source block), and setContent later adds the
 * article body, share link, media slideshow and video URLs, setting isUpdated once a body is read.
 * Dates arrive as Unix seconds and are kept in a Timestamp that the formatting getters render,
 * with placeholder strings when no date was parsed. getVideo picks among the stream, HD and SD
 * URLs using the current Wi-Fi state. Two instances are equal when their ids match as text.
 */
package com.ldf.tele7.dao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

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

	private static final long		serialVersionUID	= -7264659066737206640L;
	/**
	 * Shared by every instance; the two formats give day/month/year and day/month text for the
	 * date getters below.
	 */
	private static final SimpleDateFormat	format				= new SimpleDateFormat("dd/MM/yyyy");
	private static final SimpleDateFormat	formatShort			= new SimpleDateFormat("dd/MM");

	private String							id;
	/**
	 * Read from key "t" in the constructor; 0 when that key is absent or not an integer.
	 */
	private int								typeHead;
	private Timestamp						date;
	/**
	 * Reused by the day-name getters; created lazily from UtilString.getCalendar() and re-set to
	 * date on each call.
	 */
	Calendar								cal;
	private String							titre;
	private String							image;
	private String							extSource;
	private String							extImage;
	private String							extPushLink;
	private String							extPackage;
	private String							extWebLink;
	private String							extColor;
	private String							content;
	private String							partage;
	private String							copyright;

	private String							videoHD;
	private String							videoSD;
	private String							urlStream;
	private String							vid;
	private String							tokenUrl;
	/**
	 * Media kind set by setContent: the first media's "t" (default 1), 2 when an SD or HD video
	 * URL exists, 3 when the slideshow holds more than one image.
	 */
	private int								type;

	/**
	 * Transient, so it is not serialized and reads back as null after deserialization; also null
	 * when setContent found no usable "m" array.
	 */
	private transient List<ImageArticle>				diapo;

	/**
	 * Becomes true only after setContent has read a "c" body.
	 */
	private boolean							isUpdated			= false;
	/**
	 * Set when the "s" key exists; isToApp is set when the "app" block has a non-empty "and"
	 * package.
	 */
	private boolean							isExt				= false;
	private boolean							isToApp				= false;

	public News() {
	}

	public News(String id) {
		this.id = id;
	}

	public News(JSONObject jo) {
		try {
			typeHead = jo.getInt("t");
		} catch (JSONException e) {
			typeHead = 0;
		}
		try {
			id = jo.getString("nid");
		} catch (JSONException e) {
			id = "";
		}
		try {
			// The feed sends Unix seconds, and appending "000" turns them into milliseconds, e.g.
			// "12" becomes 12000. A missing or non-numeric value leaves date null and is only
			// logged.
			long	lDate	= Long.valueOf(jo.getString("d") + "000");
			date = new Timestamp(0L);
			date.setTime(lDate);
		} catch (Exception ex) {
			DataManager.showLogException(ex);
		}
		try {
			titre = jo.getString("t");
		} catch (JSONException e) {
			titre = "";
		}
		// The same "t" key also feeds typeHead, so when it holds "1" or "2" the title is taken
		// from "nt" instead.
		if (titre.equals("1") || titre.equals("2")) {
			try {
				titre = jo.getString("nt");
			} catch (JSONException e) {
				titre = "";

			}
		}
		try {
			image = jo.getString("i");
		} catch (JSONException e) {
			image = "";
		}

		// The presence of "s" alone marks the item as external, even if its value is empty.
		try {
			extSource = jo.getString("s");
			isExt = true;
		} catch (JSONException e) {
			extSource = "";
		}

		if (isExt) {
			try {
				JSONObject app = jo.getJSONObject("app");
				extImage = app.optString("i");
				extPushLink = app.optString("dl");
				extPackage = app.optString("and");
				if (extPackage == null || extPackage.equals("")) {
					extWebLink = app.optString("wl");
				} else {
					isToApp = true;
					extPackage = extPackage.replace("http://", "").replace("market://details?id=", "").replace("market.android.com/details?id=", "");
				}

				extColor = app.optString("c");
			} catch (JSONException e) {
				// If "app" is missing, the ext fields stay null while isExt remains true.
				e.printStackTrace();
			}
		}

		isUpdated = false;
	}

	public String getContent() {
		// Both null and the literal text "null" count as no content and give an empty string.
		return content != null && !"null".equals(content) ? content : "";
	}

	public String getCopyright() {
		return copyright != null && !"null".equals(copyright) ? copyright : "";
	}

	public Timestamp getDate() {
		return date;
	}

	public String getDateJourString() {
		return date != null ? "" + format.format(date) : "00/00/0000";
	}

	public String getDateJourStringFull() {
		String fullDay = "00/00/0000";
		if (date != null) {
			if (cal == null) {
				cal = UtilString.getCalendar();
			}
			cal.setTime(date);
			// Joins UtilString's name for DAY_OF_WEEK, the day of the month and UtilString's name
			// for MONTH, separated by spaces.
			fullDay = UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " " + cal.get(Calendar.DAY_OF_MONTH) + " " + UtilString.getMois(cal.get(Calendar.MONTH));
		}
		return fullDay;
	}

	/**
	 * Same output as getDateJourString, including the "00/00/0000" placeholder when there is no
	 * date.
	 */
	public String getDateString() {
		return date != null ? "" + (format.format(date)) : "00/00/0000";
	}

	public List<ImageArticle> getDiapo() {
		return diapo;
	}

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
		String time = "";
		if (date != null) {
			// Zero-pads hours and minutes, so 9:05 gives "09h05"; the result is empty when there
			// is no date.
			time = date.getHours() < 10 ? "0" + date.getHours() + "h" : date.getHours() + "h";
			time += date.getMinutes() < 10 ? "0" + date.getMinutes() : "" + date.getMinutes();
		}
		return time;
	}

	public String getID() {
		return id;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Like getDateJourStringFull but without the month, e.g. the day name followed by the day of
	 * the month.
	 */
	public String getJourStringZapster() {
		String day = "";
		if (date != null) {
			if (cal == null) {
				cal = UtilString.getCalendar();
			}
			cal.setTime(date);
			day = UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " " + cal.get(Calendar.DAY_OF_MONTH);
		}
		return day;
	}

	public String getPartage() {
		return partage;
	}

	public String getShortDateString() {
		return date != null ? "" + (formatShort.format(date)) : "00/00";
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

	public String getVideo(Context ctx) {
		// streaming takes precedence when both stream url and token are present
		if (!TextUtils.isEmpty(urlStream) && !TextUtils.isEmpty(tokenUrl)) {
			return urlStream;
		}
		// HD is chosen only when an HD URL exists and Wi-Fi is connected. Otherwise SD is
		// returned, which may itself be empty.
		if (videoHD == null || "".equals(videoHD) || !isWifiConnected(ctx)) {
			return videoSD;
		} else {
			return videoHD;
		}
	}

	/**
	 * False when the device reports no Wi-Fi network info, or when that network is not connected.
	 */
	private static boolean isWifiConnected(Context ctx) {
		NetworkInfo wifi = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}

	public String getVideoId() {
		return vid;
	}

	public boolean isExt() {
		return this.isExt;
	}

	public boolean isToApp() {
		return isToApp;
	}

	public boolean isUpdated() {
		return isUpdated;
	}

	@Override
	public boolean equals(Object f) {
		if (f == null || !(f instanceof News)) {
			return false;
		}
		// Ids compare as text; a null id on this side becomes "null", the same text that hashCode
		// below hashes.
		return String.valueOf(id).equals(((News) f).getID());
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}

	/**
	 * Fills in the article detail from a full item JSON. The title, share link and date overwrite
	 * the constructor's values, and a failed date parse keeps the previous date.
	 */
	public void setContent(JSONObject jo) {
		try {
			titre = jo.getString("t");
		} catch (JSONException e) {
			titre = "";
		}
		try {
			partage = jo.getString("l");
		} catch (JSONException e) {
			partage = "";
		}
		try {
			long	lDate	= Long.valueOf(jo.getString("d") + "000");
			date = new Timestamp(0L);
			date.setTime(lDate);
		} catch (Exception ex) {
			DataManager.showLogException(ex);
		}
		try {
			content = jo.getString("c");
			// Embedded iframes get the player class and are wrapped in CENTER tags; the
			// ---WIDTH--- and ---HEIGHT--- markers are left in place.
			content = content.replace("<iframe width=\"---WIDTH---\" height=\"---HEIGHT---\"", "<CENTER><iframe class=\"youtube-player\" type=\"text/html\" width=\"---WIDTH---\" height=\"---HEIGHT---\" ");
			content = content.replace("/iframe>", "/iframe></CENTER>");
			isUpdated = true;
		} catch (Exception e) {
			content = "";
		}
		try {
			// The default type comes from the first media entry; it is 1 when "m" is missing or
			// that entry lacks "t".
			type = ((JSONObject) jo.getJSONArray("m").get(0)).getInt("t");
		} catch (JSONException e) {
			type = 1;
		}

		// Video URLs come from the "v" object when present, otherwise from the first "m" entry
		// under the keys "vu", "vuhd" and "vustream".
		JSONObject video = jo.optJSONObject("v");
		vid = jo.optString("vid");

		if (video != null) {
			videoSD = video.optString("sd");
			videoHD = video.optString("hd720");
			urlStream = video.optString("streaming");
			tokenUrl = video.optString("tokenUrl");

			if ((videoSD != null && !"".equals(videoSD)) || (videoHD != null && !"".equals(videoHD))) {
				type = 2; // vidéo
			}

		} else {
			JSONArray ja = jo.optJSONArray("m");
			if (ja != null) {
				JSONObject firstMedia = ja.optJSONObject(0);
				if (firstMedia != null) {
					videoSD = firstMedia.optString("vu");
					videoHD = firstMedia.optString("vuhd");
					urlStream = firstMedia.optString("vustream");
					tokenUrl = firstMedia.optString("tokenUrl");
					vid = firstMedia.optString("vid");

					if ((videoSD != null && !"".equals(videoSD)) || (videoHD != null && !"".equals(videoHD))) {
						type = 2; // vidéo
					}
				}
			}
		}

		try {
			diapo = new ArrayList<ImageArticle>();

			for (int i = 0; i < jo.getJSONArray("m").length(); i++) {
				String	copy	= "";
				try {
					copy = ((JSONObject) jo.getJSONArray("m").get(i)).getString("cp");
				} catch (Exception e) {
					// no copyright for this image
				}
				if ("".equals(copy)) {
					diapo.add(new ImageArticle(titre, ((JSONObject) jo.getJSONArray("m").get(i)).getString("iu"), null, titre, ""));
				} else {
					diapo.add(new ImageArticle(titre, ((JSONObject) jo.getJSONArray("m").get(i)).getString("iu"), null, titre, "", copy));
				}
			}
			// This check runs last, so two or more images give type 3 even when a video set type 2
			// above.
			if (diapo.size() > 1)
				type = 3;
		} catch (JSONException e) {
			diapo = null;
		}
	}

	public void setDate(Timestamp date) {
		this.date = date;
	}

	public void setID(String aId) {
		this.id = aId;
	}

	public void setImage(String aImage) {
		this.image = aImage;
	}

	public void setIsToApp(boolean isToApp) {
		this.isToApp = isToApp;
	}

	public void setTitre(String aTitre) {
		this.titre = aTitre;
	}

	public void setType(int i) {
		type = i;
	}
}
