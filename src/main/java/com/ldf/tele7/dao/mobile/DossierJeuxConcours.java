/*
 * Holds one contest entry of a dossier, read once from JSON with no later update step. The image
 * comes from the "l" key, and the date is kept unscaled, 0 when missing.
 */
package com.ldf.tele7.dao.mobile;

import java.io.Serializable;

import org.json.JSONObject;

public class DossierJeuxConcours implements Serializable {

	private static final long serialVersionUID = -7264659066737206640L;

	private String id;

	private long dateStamp;

	private String image;
	private String titre;

	public DossierJeuxConcours(JSONObject jsonObject) {

		this.id = jsonObject.optString("nid", "");
		this.titre = jsonObject.optString("n", "");
		this.dateStamp = jsonObject.optLong("d", 0);
		this.image = jsonObject.optString("l", "");
	}

    public long getDateStamp()
	{
		return this.dateStamp;
	}

	public String getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

	public String getTitre() {
		return this.titre;
	}

}
