/*
 * Wraps one search result whose JSON "type" decides what it holds. Type 1 builds a Diffusion with
 * an attached Emission. Type 2 builds a News. Any other value, including a missing type read as 0,
 * leaves both null. Each field falls back to 0, "" or UtilString.getCalendar() when its key is
 * absent.
 */
package com.ldf.tele7.dao.mobile;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class Recherche {
	private int type;
	private Diffusion diffusion;
	private News news;

	public Recherche() {
		type = 0;
		diffusion = null;
		news = null;
	}

	public Recherche(JSONObject o) {
		try {
			type = o.getInt("type");
		} catch (JSONException e) {
			type = 0;
		}
		if (type == 1) {
			diffusion = new Diffusion();
			try {
				diffusion.setIdDiffusion(o.getInt("id_diffusion"));
			} catch (JSONException e) {
				diffusion.setIdDiffusion(0);
			}
			try {
				diffusion.setTitre(o.getString("titre"));
			} catch (JSONException e) {
				diffusion.setTitre("");
			}
			try {
				diffusion.setDatediffusion(UtilString.getCalendarFromString(o.getString("datediffusion")));
			} catch (JSONException e) {
				diffusion.setDatediffusion(UtilString.getCalendar());
			}
			try {
				diffusion.setIdchaine(o.getInt("idchaine"));
			} catch (JSONException e) {
				diffusion.setIdchaine(0);
			}
			Emission emission = new Emission();
			try {
				// The key is read as "apreciation", exactly as spelled here.
				emission.setAppreciation(o.getInt("apreciation"));
			} catch (JSONException e) {
				emission.setAppreciation(0);
			}
			try {
				emission.setMGenreName(o.getString("genre"));
			} catch (JSONException e) {
				emission.setMGenreName("");
			}
			diffusion.setEmission(emission);
		} else if (type == 2) {
			// Only the id, date, title and image are filled; setContent is not called, so the
			// body, video and slide fields stay unset.
			news = new News();
			try {
				news.setID(o.getString("nid"));
			} catch (JSONException e) {
				news.setID("");
			}
			try {
				// Seconds become milliseconds by appending "000". A missing or non-numeric "d"
				// leaves the News date null.
				String d = o.getString("d") + "000";
				long dd = Long.valueOf(d);
				news.setDate(new Timestamp(0));
				news.getDate().setTime(dd);
			} catch (Exception e) {
				DataManager.showLogException(e);
			}
			try {
				news.setTitre(o.getString("t"));
			} catch (JSONException e) {
				news.setTitre("");
			}
			try {
				news.setImage(o.getString("i"));
			} catch (JSONException e) {
				news.setImage("");
			}
		}
	}

	public Diffusion getDiffusion() {
		return diffusion;
	}

	public News getNews() {
		return news;
	}

	public int getType() {
		return type;
	}

}
