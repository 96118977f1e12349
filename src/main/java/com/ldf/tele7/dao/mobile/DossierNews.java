/*
 * Holds one news item linked to a dossier and converts it into a News object with the same id,
 * date, title and image.
 */
package com.ldf.tele7.dao.mobile;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONObject;

public class DossierNews implements Serializable {

	private static final long serialVersionUID = -7264659066737206640L;

	private String id;

	private long dateStamp;

	private String image;
	private String titre;

	public DossierNews(JSONObject jsonObject) {

		this.id = jsonObject.optString("nid", "");
		this.titre = jsonObject.optString("t", "");
		// Seconds become milliseconds, so 1500000000 gives 1500000000000; a missing "d" gives 0.
		this.dateStamp = jsonObject.optLong("d", 0) * 1000;
		this.image = jsonObject.optString("i", "");
	}

	public long getDateStamp() {
		return this.dateStamp;
	}

	public String getDateString() {
		// A zero timestamp is shown as "00/00/0000" rather than being formatted as the epoch date.
		return this.dateStamp != 0 ? String.valueOf(DateFormat.format("dd/MM/yyyy", this.dateStamp)) : "00/00/0000";
	}

	public String getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

    public News getNews()
    {
        News news = new News();
        news.setID(this.id);
        news.setDate(new Timestamp(this.dateStamp));
        news.setTitre(this.titre);
        news.setImage(this.image);

        return news;
    }

	public String getTitre() {
		return this.titre;
	}

}
