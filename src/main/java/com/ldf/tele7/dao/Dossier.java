/*
 * Holds a themed content bundle that is filled in two stages. The JSON constructor reads only the
 * summary keys of a list entry: id, title, timestamp and thumbnail. updateDossier later reads a
 * full JSON object into the detail fields and the child lists, then sets updated, which callers
 * can check through isUpdated. News, candidates and contests are each built by their own class
 * from one element of the matching array.
 */
package com.ldf.tele7.dao;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dossier implements Serializable {
	private static final long serialVersionUID = -7264659066737206640L;

	private String id;
	private String titre;
	private long dateStamp;
	private String image;

	private boolean updated;
	private String titreCandidat;
	private String titreActu;
	private String partage;
	private String content;
	private String imageThumb;
	private String imageEmission;
	private String imageEmissionMobile;
	private String copyright;

	private DossierNews newsUne;
	private List<DossierNews> newsList;
	private List<DossierJeuxConcours> jeuxConcList;
	private List<DossierCandidat> candidatsList;
	private List<String> diapos;

	public Dossier(JSONObject jsonObject) {
		updated = false;

		this.id = jsonObject.optString("nid", "");
		this.titre = jsonObject.optString("t", "");
		// The "d" value is treated as seconds and made milliseconds by appending "000", so "1700"
		// becomes 1700000. A missing key yields "000", which is 0, and a non-numeric value throws
		// NumberFormatException.
		this.dateStamp = Long.valueOf(jsonObject.optString("d", "") + "000");
		this.imageThumb = jsonObject.optString("i", "");
	}

	/**
	 * Only the id is set; every other field stays null or 0, and updated stays false until
	 * updateDossier runs.
	 */
	public Dossier(String id) {
		this.id = id;
	}

	public List<DossierCandidat> getCandidatsList() {
		return candidatsList;
	}

	public String getContent() {
		return content;
	}

	public String getCopyright() {
		return copyright;
	}

	public long getDateStamp() {
		return dateStamp;
	}

	public List<String> getDiapos() {
		return diapos;
	}

	public String getID() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImageEmission() {
		return imageEmission;
	}

	public String getImageEmissionMobile() {
		return imageEmissionMobile;
	}

	public String getImageThumb() {
		return imageThumb;
	}

	public List<DossierJeuxConcours> getJeuxConcList() {
		return jeuxConcList;
	}

	public List<DossierNews> getNewsList() {
		return newsList;
	}

	public DossierNews getNewsUne() {
		return newsUne;
	}

	public String getPartage() {
		return partage;
	}

	public String getTitre() {
		return titre;
	}

	public String getTitreActu() {
		return titreActu;
	}

	public String getTitreCandidat() {
		return titreCandidat;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void updateDossier(JSONObject jsonObject, Context context) {

		this.titre = jsonObject.optString("t", "");
		// Same seconds-to-milliseconds step as the constructor; a non-numeric "d" throws before
		// any detail field or list is read.
		this.dateStamp = Long.valueOf(jsonObject.optString("d", "") + "000");
		this.partage = jsonObject.optString("l", "");
		this.content = jsonObject.optString("c", "");
		this.titreCandidat = jsonObject.optString("tc", "");
		this.titreActu = jsonObject.optString("ta", "");
		this.image = jsonObject.optString("i", "");
		this.imageEmission = jsonObject.optString("ie", "");
		this.imageEmissionMobile = jsonObject.optString("iem", "");

		// A child field is replaced only when its key is present and, for arrays, non-empty;
		// otherwise the previous value, null at first, is kept.
		JSONObject jsonObjUne = jsonObject.optJSONObject("une");
		if (jsonObjUne != null) {
			newsUne = new DossierNews(jsonObjUne);
		}

		JSONArray jsonArray = jsonObject.optJSONArray("r");
		if (jsonArray != null) {
			if (jsonArray.length() > 0) {
				newsList = new ArrayList<DossierNews>();
				for (int i = 0; i < jsonArray.length(); i++) {
					newsList.add(new DossierNews(jsonArray.optJSONObject(i)));
				}
			}
		}

		JSONArray jsonArrayCandidats = jsonObject.optJSONArray("lc");
		if (jsonArrayCandidats != null) {
			if (jsonArrayCandidats.length() > 0) {
				candidatsList = new ArrayList<DossierCandidat>();
				for (int i = 0; i < jsonArrayCandidats.length(); i++) {
					candidatsList.add(new DossierCandidat(jsonArrayCandidats.optJSONObject(i)));
				}
			}
		}

		JSONArray jsonArrayJeux = jsonObject.optJSONArray("ljc");
		if (jsonArrayJeux != null) {
			if (jsonArrayJeux.length() > 0) {
				jeuxConcList = new ArrayList<DossierJeuxConcours>();
				for (int i = 0; i < jsonArrayJeux.length(); i++) {
					jeuxConcList.add(new DossierJeuxConcours(jsonArrayJeux.optJSONObject(i)));
				}
			}
		}

		// Set last, so it becomes true only once the whole object has been read without an
		// exception.
		this.updated = true;
	}
}
