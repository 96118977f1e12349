/*
 * Holds one contest entry read from a JSON object: id, title, date number and image name are
 * copied once in the constructor and then only read through getters, and the object can be
 * serialized.
 */
package com.ldf.tele7.dao;

import java.io.Serializable;

import org.json.JSONObject;

public class DossierJeuxConcours implements Serializable {

	private static final long serialVersionUID = -7264659066737206640L;

	// {"nid":"422","n":"Roland Garros, c'est par ici !","d":"20130328","l":"i_jc_RG2.jpg"}

	private String id, titre, image;
	private long dateStamp;

	// ======================================================================================
	// CONSTRUCTEUR
	// ======================================================================================

	public DossierJeuxConcours(JSONObject pJsonObject) {
		this.id = pJsonObject.optString("nid", "");
		this.titre = pJsonObject.optString("n", "");
		// Unlike DossierNews, the date number is kept as read, with no scaling, so "20130328"
		// stays 20130328; a missing or non-numeric value gives 0.
		this.dateStamp = pJsonObject.optLong("d", 0);
		this.image = pJsonObject.optString("l", "");
	}

	// ======================================================================================
	// METHODES PUBLIQUES
	// ======================================================================================

	public long getDateStamp() {
		return dateStamp;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return this.image;
	}

	public String getTitre() {
		return titre;
	}
}
