/*
 * Parses one search result whose "type" field selects its payload: 1 builds a Diffusion with a
 * minimal Emission (rating and genre), 2 builds a News from id, date, title and image, and any
 * other value leaves both null. Each missing field falls back to 0, an empty string or, for the
 * broadcast date, UtilString.getCalendar().
 */
package com.ldf.tele7.dao;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class Recherche {

	private int			type		= 0;		// 1 = diffusion et 2 =
													// news
	private Diffusion	diffusion	= null;
	private News		news		= null;

	public Recherche() {

	}

	public Recherche(JSONObject jo) {
		try {
			type = jo.getInt("type");
		} catch (JSONException e) {
			type = 0;
		}
		if (type == 1) {// diffusion
			diffusion = new Diffusion();
			try {
				diffusion.setIdDiffusion(jo.getInt("id_diffusion"));
			} catch (JSONException e) {
				diffusion.setIdDiffusion(0);
			}
			try {
				diffusion.setTitre(jo.getString("titre"));
			} catch (JSONException e) {
				diffusion.setTitre("");
			}
			try {
				diffusion.setDatediffusion(UtilString.getCalendarFromString(jo.getString("datediffusion")));
			} catch (JSONException e) {
				diffusion.setDatediffusion(UtilString.getCalendar());
			}
			try {
				diffusion.setIdchaine(jo.getInt("idchaine"));
			} catch (JSONException e) {
				diffusion.setIdchaine(0);
			}
			Emission emission = new Emission();
			try {
				emission.setAppreciation(jo.getInt("apreciation"));
			} catch (JSONException e) {
				emission.setAppreciation(0);
			}
			try {
				emission.setMGenreName(jo.getString("genre"));
			} catch (JSONException e) {
				emission.setMGenreName("");
			}
			diffusion.setEmission(emission);
		} else if (type == 2) { // news
			news = new News();
			try {
				news.setID(jo.getString("nid"));
			} catch (JSONException e) {
				news.setID("");
			}
			try {
				// Unix seconds become milliseconds by appending "000"; on failure the News keeps a
				// null date and the error is only logged.
				long lDate = Long.valueOf(jo.getString("d") + "000");
				news.setDate(new Timestamp(0L));
				news.getDate().setTime(lDate);
			} catch (Exception ex) {
				DataManager.showLogException(ex);
			}
			try {
				news.setTitre(jo.getString("t"));
			} catch (JSONException e) {
				news.setTitre("");
			}
			try {
				news.setImage(jo.getString("i"));
			} catch (JSONException e) {
				news.setImage("");
			}
		}
	}

	/**
	 * Non-null only when getType() is 1; getNews likewise is non-null only when it is 2.
	 */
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
