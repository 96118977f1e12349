package com.ldf.tele7.dao.mobile;

import org.json.JSONObject;

/**
 * A TV app offered in the apps grid: its icon, name, description and Android package.
 */
public class AppTv {
	private String image;
	private String titre;
	private String description;
	private String packageName;

	public AppTv(JSONObject o) {
		image = o.optString("image");
		titre = o.optString("titre");
		description = o.optString("description");
		packageName = o.optString("package");
	}

	public String getImage() {
		return image;
	}

	public String getTitre() {
		return titre;
	}

	public String getDescription() {
		return description;
	}

	public String getPackageName() {
		return packageName;
	}
}
