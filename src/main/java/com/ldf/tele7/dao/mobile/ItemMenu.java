/*
 * Holds one menu entry: a title, a target url, a store value, six icon urls, a full-image flag, a
 * start and end time, a version and a derived image name. An entry is built in one of three ways:
 * from explicit values, from a JSON object, or with the fixed defaults of the no-argument
 * constructor. clone passes every field to the full constructor, so the copy shares the original's
 * Timestamp objects.
 */
package com.ldf.tele7.dao.mobile;

import java.sql.Timestamp;

import org.json.JSONObject;

public class ItemMenu {
	private String titre, imgName, ictelon, icteloff, ictabon, ictaboff, ictvon, ictvoff, url, store;
	private boolean isFullImage;
	private Timestamp date_debut, date_fin;
	private int version;

	public ItemMenu(String t, String i, String ictelon, String icteloff, String ictabon, String ictaboff,
			String ictvon, String ictvoff, String u, String s, boolean f, Timestamp d, Timestamp e, int v) {
		titre = t;
		imgName = i;
		this.ictelon = ictelon;
		this.icteloff = icteloff;
		this.ictabon = ictabon;
		this.ictaboff = ictaboff;
		this.ictvon = ictvon;
		this.ictvoff = ictvoff;
		url = u;
		store = s;
		isFullImage = f;
		date_debut = d;
		date_fin = e;
		version = v;
	}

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

	/** 
	 * @return nom de l'image dans les ressources
	 */
	public String getImgName() {
		return imgName;
	}

	public String getStore() {
		return store;
	}

	/** 
	 * @return titre de l'item de menu
	 */
	public String getTitre() {
		return titre;
	}

	/**
	 * @return l'url deeplink de localisation de la page ou les donnes doivent
	 *         etre chargees
	 */
	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public boolean isFullImage() {
		return isFullImage;
	}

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

	@Override
	public ItemMenu clone() {
		return new ItemMenu(titre, imgName, ictelon, icteloff, ictabon, ictaboff, ictvon, ictvoff, url, store,
				isFullImage, date_debut, date_fin, version);
	}

	/**
	 * Only the title and url are set here; every other field keeps its null, false or zero
	 * default, including both dates and imgName.
	 */
	public ItemMenu() {
		titre = "Coupe du monde 2018";
		url = "tele7://event/4525301";
	}

	public ItemMenu(JSONObject o) {
		titre = o.optString("titre");
		ictelon = o.optString("ictelon", "");
		icteloff = o.optString("icteloff", "");
		ictabon = o.optString("ictabon", "");
		ictaboff = o.optString("ictaboff", "");
		ictvon = o.optString("ictvon", "");
		ictvoff = o.optString("ictvoff", "");
		url = o.optString("url", "");
		store = o.optString("store", "");
		// The flag is set only when the value's text is exactly "1"; a missing key falls back to
		// "0" and gives false.
		isFullImage = o.optString("item_full_image", "0").equals("1");
		// The JSON holds seconds, and appending "000" turns them into milliseconds ("1528000000"
		// becomes 1528000000000). A missing key gives "" and so "000", which parses to the epoch,
		// not null. A non-numeric value throws, and date_debut then stays null.
		try {
			String d = o.optString("date_debut") + "000";
			long dd = Long.valueOf(d);
			date_debut = new Timestamp(0);
			date_debut.setTime(dd);
		} catch (Exception e) {
		}
		// Same seconds-to-milliseconds conversion and fallbacks as date_debut.
		try {
			String d = o.optString("date_fin") + "000";
			long dd = Long.valueOf(d);
			date_fin = new Timestamp(0);
			date_fin.setTime(dd);
		} catch (Exception e) {
		}
		// A missing version reads as 0.
		version = o.optInt("version");

		try {
			if (!"".equals(ictelon)) {
				imgName = ictelon.substring(ictelon.lastIndexOf("/") + 1,
						ictelon.lastIndexOf(".") != -1 ? ictelon.lastIndexOf(".") : ictelon.length());
			} else if (!"".equals(ictabon)) {
				imgName = ictabon.substring(ictabon.lastIndexOf("/") + 1,
						ictabon.lastIndexOf(".") != -1 ? ictabon.lastIndexOf(".") : ictabon.length());
			} else {
				imgName = ictvon.substring(ictvon.lastIndexOf("/") + 1,
						ictvon.lastIndexOf(".") != -1 ? ictvon.lastIndexOf(".") : ictvon.length());
			}
		} catch (Exception e) {
			imgName = "";
		}
	}
}
