/*
 * Holds one news summary read from a JSON object. The date is converted from seconds to
 * milliseconds so that it can be formatted for display or turned into a News object through
 * getNews.
 */
package com.ldf.tele7.dao;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONObject;

public class DossierNews implements Serializable {

	private static final long serialVersionUID = -7264659066737206640L;

	// {"nid":"102","t":"Et eï¿½tï¿½...","d":"1325635200","i":"news_102_0pfad_jb2.jpg","e":"1"}

	private String id, titre, image;
	private long dateStamp;

	// ======================================================================================
	// CONSTRUCTEUR
	// ======================================================================================

	public DossierNews(JSONObject pJsonObject) {
		this.id = pJsonObject.optString("nid", "");
		this.titre = pJsonObject.optString("t", "");
		// la date est fournie en secondes
		this.dateStamp = pJsonObject.optLong("d", 0) * 1000;
		this.image = pJsonObject.optString("i", "");
	}

	// ======================================================================================
	// METHODES PUBLIQUES
	// ======================================================================================

	public long getDateStamp() {
		return dateStamp;
	}

	public String getDateString() {
		// A zero stamp, which is what a missing date yields, shows the placeholder text; any other
		// value is formatted in the device's default time zone.
		return dateStamp != 0 ? String.valueOf(DateFormat.format("dd/MM/yyyy", dateStamp)) : "00/00/0000";
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return this.image;
	}

	public News getNews() {
		// Builds a fresh News from the stored fields on each call. For example, a stamp of
		// 1325635200000 becomes that Timestamp, and a missing date gives Timestamp(0).
		News news = new News();
		news.setID(this.id);
		news.setDate(new Timestamp(this.dateStamp));
		news.setTitre(this.titre);
		news.setImage(this.image);
		return news;
	}

	public String getTitre() {
		return titre;
	}
}
