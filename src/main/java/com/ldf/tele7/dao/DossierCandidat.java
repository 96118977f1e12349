package com.ldf.tele7.dao;

import com.ldf.lamosel.gallery.ImageArticle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DossierCandidat implements Serializable {
	private static final long serialVersionUID = -7264659066737206640L;

	private String id;
	private String titre;
	private long dateStamp;
	private String image;

	private boolean isUpdated;
	private String fonction;
	private String taille;
	private String imageFull;
	private String partage;
	private String content;
	private String copyright;
	private List<ImageArticle> listDiapos;

	public DossierCandidat(JSONObject jsonObject) {
		this.id = jsonObject.optString("nid", "");
		this.titre = jsonObject.optString("n", "");
		// The timestamp is taken as a number as it stands, 0 when missing, with no
		// seconds-to-milliseconds step unlike Dossier.
		this.dateStamp = jsonObject.optLong("d", 0);
		this.image = jsonObject.optString("i", "");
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

	public String getFonction() {
		return fonction;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImageFull() {
		return imageFull;
	}

	public List<ImageArticle> getListDiapos() {
		return listDiapos;
	}

	public String getPartage() {
		return partage;
	}

	public String getTaille() {
		return taille;
	}

	public String getTitre() {
		return titre;
	}

	public boolean isUpdated() {
		return isUpdated;
	}

	public void updateCandidat(JSONObject jsonObject) {

		this.fonction = jsonObject.optString("st", "");
		this.taille = jsonObject.optString("st2", "");
		// The detail object's "i" goes to imageFull, while the list entry's "i" filled image in
		// the constructor.
		this.imageFull = jsonObject.optString("i", "");
		this.partage = jsonObject.optString("l", "");
		this.content = jsonObject.optString("c", "");
		this.copyright = jsonObject.optString("cp", "");

		JSONArray jsonArray = jsonObject.optJSONArray("lp");
		// Recreated on every call, so repeated updates do not pile up photos, and the list is
		// empty rather than null after an update.
		listDiapos = new ArrayList<ImageArticle>();
		if (jsonArray != null) {
			if (jsonArray.length() > 0) {
				JSONObject jsonObj;
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.optJSONObject(i);
					// Each photo reuses the candidate's title and passes the "iu" value twice; a
					// non-object array element makes jsonObj null and throws here.
					listDiapos.add(new ImageArticle(titre, jsonObj.optString("iu", ""), jsonObj.optString("iu", ""), jsonObj.optString("l", ""), "", jsonObj.optString("c", "")));
				}
			}
		}

		this.isUpdated = true;
	}
}
