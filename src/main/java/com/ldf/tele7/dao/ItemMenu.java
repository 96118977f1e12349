/*
 * Describes one menu entry, created in one of three ways: parsed from a JSON object, built field
 * by field, or as the built-in default entry from the no-argument constructor. The JSON
 * constructor reads icon paths, link, store value and full-image flag. It also turns the start and
 * end dates from seconds into Timestamps and derives imgName from the first non-empty of three
 * icon paths. The full constructor and clone copy all fields as given, with no parsing.
 */
package com.ldf.tele7.dao;

import java.sql.Timestamp;

import org.json.JSONObject;

public class ItemMenu {
	private String titre, icteloff, ictelon, ictaboff, ictabon, ictvoff, ictvon, url, imgName;
	private String store;
	private boolean isFullImage;

	private Timestamp date_debut;
	private Timestamp date_fin;
	private int version;

	public ItemMenu() {
		// Default entry used without JSON: only title and url are set, every other string stays
		// null and version is 0.
		this.titre = "Live";
		this.url = "tele7://Live";
	}

	public ItemMenu(JSONObject jsonObject) {
		// With no fallback given, a missing title reads as an empty string.
		titre = jsonObject.optString("titre");
		ictelon = jsonObject.optString("ictelon", "");
		icteloff = jsonObject.optString("icteloff", "");
		ictabon = jsonObject.optString("ictabon", "");
		ictaboff = jsonObject.optString("ictaboff", "");
		ictvon = jsonObject.optString("ictvon", "");
		ictvoff = jsonObject.optString("ictvoff", "");
		url = jsonObject.optString("url", "");
		store = jsonObject.optString("store", "");
		// True only when the value reads exactly "1"; a missing key falls back to "0".
		isFullImage = jsonObject.optString("item_full_image", "0").equals("1");
		long sdbut, sfin;

		// les dates sont fournies en secondes
		try {
			// Appending "000" turns seconds into milliseconds, so "1380000000" becomes
			// 1380000000000. A missing key reads as "" and yields "000", which gives a Timestamp
			// at 0. A non-numeric value throws, is caught, and leaves the date null.
			sdbut = Long.valueOf(jsonObject.optString("date_debut") + "000");
			date_debut = new Timestamp(0);
			date_debut.setTime(sdbut);
		} catch (Exception e) {
		}
		try {
			// The end date goes through the same conversion, with the same outcomes.
			sfin = Long.valueOf(jsonObject.optString("date_fin") + "000");
			date_fin = new Timestamp(0);
			date_fin.setTime(sfin);
		} catch (Exception e) {
		}
		// A missing or non-numeric version gives 0.
		version = jsonObject.optInt("version");
		// nom de l'image : nom du fichier sans chemin ni extension
		try {
			// Uses the first non-empty path among ictelon and ictabon, else ictvon. For example,
			// "img/menu/live.png" gives "live", and a name with no dot keeps everything after the
			// last slash.
			if (!"".equals(ictelon)) {
				imgName = ictelon.substring(ictelon.lastIndexOf("/") + 1, ictelon.lastIndexOf(".") != -1 ? ictelon.lastIndexOf(".") : ictelon
						.length());
			} else if (!"".equals(ictabon)) {
				imgName = ictabon.substring(ictabon.lastIndexOf("/") + 1, ictabon.lastIndexOf(".") != -1 ? ictabon.lastIndexOf(".") : ictabon
						.length());
			} else {
				imgName = ictvon.substring(ictvon.lastIndexOf("/") + 1, ictvon.lastIndexOf(".") != -1 ? ictvon.lastIndexOf(".") : ictvon
						.length());
			}
		} catch (Exception e) {
			// Reached when a dot lies only before the last slash, as in "v1.2/icon", because the
			// end index then comes before the start index.
			imgName = "";
		}
	}

	public ItemMenu(String titre, String imgName, String ictelon, String icteloff, String ictabon, String ictaboff, String ictvon,
			String ictvoff,
			String url, String store, boolean isFullImage, Timestamp date_debut,
			Timestamp date_fin, int version) {
		this.titre = titre;
		this.imgName = imgName;
		this.ictelon = ictelon;
		this.icteloff = icteloff;
		this.ictabon = ictabon;
		this.ictaboff = ictaboff;
		this.ictvon = ictvon;
		this.ictvoff = ictvoff;
		this.url = url;
		this.store = store;
		this.isFullImage = isFullImage;
		this.date_debut = date_debut;
		this.date_fin = date_fin;
		this.version = version;
	}

	// ======================================================================================
	// Méthodes publiques
	// ======================================================================================

	@Override
	public ItemMenu clone() {
		// Strings are immutable, but the two Timestamp objects are shared with the copy, so
		// calling setTime on one changes both.
		return new ItemMenu(this.titre, this.imgName, this.ictelon, this.icteloff, this.ictabon, this.ictaboff, this.ictvon, this.ictvoff,
				this.url, this.store, this.isFullImage, this.date_debut, this.date_fin, this.version);
	}

	// ======================================================================================
	// GETTER
	// ======================================================================================
	public Timestamp getDate_debut() {
		return date_debut;
	}

	public Timestamp getDate_fin() {
		return date_fin;
	}

	public String getIctaboff() {
		return ictaboff;
	}

	public String getIctabon() {
		return ictabon;
	}

	public String getIcteloff() {
		return icteloff;
	}

	public String getIctelon() {
		return ictelon;
	}

	public String getIctvoff() {
		return ictvoff;
	}

	public String getIctvon() {
		return ictvon;
	}

	public String getImgName() {
		return imgName;
	}

	public String getStore() {
		return store;
	}

	public String getTitre() {
		return titre;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public boolean isFullImage() {
		return isFullImage;
	}

	// ======================================================================================
	// SETTER
	// ======================================================================================
	public void setDate_debut(Timestamp date_debut) {
		this.date_debut = date_debut;
	}

	public void setDate_fin(Timestamp date_fin) {
		this.date_fin = date_fin;
	}

	public void setFullImage(boolean isFullImage) {
		this.isFullImage = isFullImage;
	}

	public void setIctaboff(String ictaboff) {
		this.ictaboff = ictaboff;
	}

	public void setIctabon(String ictabon) {
		this.ictabon = ictabon;
	}

	public void setIcteloff(String icteloff) {
		this.icteloff = icteloff;
	}

	public void setIctelon(String ictelon) {
		this.ictelon = ictelon;
	}

	public void setIctvoff(String ictvoff) {
		this.ictvoff = ictvoff;
	}

	public void setIctvon(String ictvon) {
		this.ictvon = ictvon;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
