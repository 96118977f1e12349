/*
 * Turns one JSON object describing a broadcast into review text, cast members, gallery images and
 * trailer links, all parsed once in the constructor. Missing keys fall back to "" rather than
 * failing, and several getters also swap a null for "" and store it. getBandeAnnonce later picks
 * among the stored trailer links by asking DataManager whether the device is Google TV and
 * ConnectivityManager whether wifi is up.
 */
package com.ldf.tele7.dao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ldf.lamosel.gallery.ImageArticle;
import com.ldf.tele7.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Casting {

	private String idemission, iddiffusion;
	private String critique, auteur, manquedeb;
	private ArrayList<ImageArticle> diapo;
	private List<Personne> casting;
	private String partage;
	/**
	 * These start as "", so getBandeAnnonce can call equals and contains on them even after the
	 * no-argument constructor.
	 */
	private String urlBASD = "";
	private String urlBAHD = "";
	private String urlBATVSD = "";
	private String urlBATVHD = "";
	private String urlStream = "";
	private String tokenUrl = "";
	private String wink = "";
	private String vid;

	public Casting() {

	}

	public Casting(JSONObject m, String id, String idEmission) {
		
		
		this.idemission = idEmission;
		iddiffusion = id;

		casting = new ArrayList<Casting.Personne>();
		// optString yields "" for a missing key, so these four are never null after this
		// constructor.
		critique = m.optString("cr");
		auteur = m.optString("ca");
		manquedeb = m.optString("md");
		wink = m.optString("wink");

		try {
			partage = m.getString("url");
			// Turns any remaining "\/" into "/", e.g. "a\/b" becomes "a/b".
			partage = partage.replace("\\/", "/");
		} catch (JSONException e) {
			partage = "";
		}

		// Each link reads "ba" on its own, so a missing "ba" leaves all seven values "", and a
		// missing key inside it also gives "". The two TV links come from hd720 and hd1080.
		try {
			urlBASD = m.getJSONObject("ba").optString("sd");
		} catch (JSONException e) {
			urlBASD = "";
		}
		try {
			urlBAHD = m.getJSONObject("ba").optString("hd");
		} catch (JSONException e) {
			urlBAHD = "";
		}

		try {
			urlBATVSD = m.getJSONObject("ba").optString("hd720");
		} catch (JSONException e) {
			urlBATVSD = "";
		}
		try {
			urlBATVHD = m.getJSONObject("ba").optString("hd1080");
		} catch (JSONException e) {
			urlBATVHD = "";
		}
		try {
			urlStream = m.getJSONObject("ba").optString("stream");
		} catch (JSONException e) {
			urlStream = "";
		}
		try {
			tokenUrl = m.getJSONObject("ba").optString("tokenUrl");
		} catch (JSONException e) {
			tokenUrl = "";
		}

		try {
			vid = m.getJSONObject("ba").optString("vid");
		} catch (JSONException e) {
			vid = "";
		}

		try {
			// Each entry of "c" gives one Personne from its "r", "i" and "n" strings, and a
			// missing key leaves that value "". Without a "c" array the exception is only logged
			// and the list stays empty.
			for (int i = 0; i < m.getJSONArray("c").length(); i++) {
				String f = "";
				try {
					f = ((JSONObject) m.getJSONArray("c").get(i)).getString("r");

				} catch (JSONException e) {
				}

				String im = "";
				try {
					im = ((JSONObject) m.getJSONArray("c").get(i)).getString("i");

				} catch (JSONException e) {
				}

				String no = "";
				try {
					no = ((JSONObject) m.getJSONArray("c").get(i)).getString("n");

				} catch (JSONException e) {
				}

				try {
					((JSONObject) m.getJSONArray("c").get(i)).getString("u");

				} catch (JSONException e) {
				}

				try {
					casting.add(new Personne(f, im, no));
				} catch (Exception e) {
				}
			}
		} catch (JSONException e) {
			DataManager.showLogException(e);
		}

		// Only entries whose "t" is 1 become images, with "iu" as the image URL and "cp" passed
		// only when non-empty. A missing "m" array, or an entry lacking "t" or a type-1 entry
		// lacking "iu", sets diapo to null, dropping images already added.
		try {
			diapo = new ArrayList<ImageArticle>();
			for (int i = 0; i < m.getJSONArray("m").length(); i++) {
				String cp = "";
				try {
					cp = ((JSONObject) m.getJSONArray("m").get(i)).getString("cp");
				} catch (Exception e) {
				}

				if (((JSONObject) m.getJSONArray("m").get(i)).getInt("t") == 1) {
					String className = "";
					String url = "";
					String legende = "";
					if ("".equals(cp)) {
						diapo.add(new ImageArticle(className, ((JSONObject) m.getJSONArray("m").get(i)).getString("iu"),
								null, url, legende));
					} else {
						diapo.add(new ImageArticle(className, ((JSONObject) m.getJSONArray("m").get(i)).getString("iu"),
								null, url, legende, cp));
					}
				}
			}
		} catch (JSONException e) {
			diapo = null;
		}

	}

	/** One of the casting's people, as the casting list (CastingAdapter) shows them. */
	public class Personne extends com.ldf.tele7.dao.mobile.Personne {

		private String fonction, image, nom;

		/**
		 * The parent receives the same three values plus null, and this class keeps its own copies
		 * for the getters.
		 */
		public Personne(String f, String im, String no) {
			super(f, im, no, null);
			fonction = f;
			image = im;
			nom = no;
		}

		public String getFonction() {
			return fonction;
		}

		/**
		 * A null image becomes "" and is stored, so later calls return that "".
		 */
		public String getImage() {
			if (image != null)
				return image;
			else {
				image = "";
				return image;
			}
		}

		public String getNom() {
			return nom;
		}

	}

	public String getAuteur() {

		if (auteur != null)
			return auteur;
		else {
			auteur = "";
			return auteur;
		}

	}

	/**
	 * Selection order: the stream URL when both it and the token URL are set; on Google TV, the
	 * 1080 URL, else the 720 one; otherwise HD only when wifi is connected, else SD unless it ends
	 * in .flv, else HD. The result can be "".
	 */
	public String getBandeAnnonce(Context c) {
		String urlbande = "";
		if (!TextUtils.isEmpty(tokenUrl) && !TextUtils.isEmpty(urlStream)) {
			urlbande = urlStream;
		}

		else if (DataManager.getInstance(c).isGoogleTv()) {

			urlbande = !urlBATVHD.equals("") ? urlBATVHD : urlBATVSD;
		} else if (urlBASD.contains(".flv")) {
			urlbande = urlBAHD;
		} else {
			if (!urlBAHD.equals("")) {
				// HD trailer only when wifi is connected
				ConnectivityManager connManager = (ConnectivityManager) c
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mWifi != null && mWifi.isConnected()) {
					urlbande = urlBAHD;
				} else {
					// Example without wifi: sd "a.mp4" and hd "b.mp4" give "a.mp4", while sd ""
					// gives "b.mp4".
					urlbande = !urlBASD.equals("") && !urlBASD.contains(".flv") ? urlBASD : urlBAHD;
				}
			} else {
				// With no HD link, SD is used when set; otherwise the result is "".
				urlbande = !urlBASD.equals("") && !urlBASD.contains(".flv") ? urlBASD : urlBAHD;
			}
		}
		return urlbande;
	}

	/**
	 * split(" ") gives an empty array only for text made of spaces, so "  " (length 0) becomes "",
	 * while "" (length 1) is kept.
	 */
	public String getCritique() {
		if (critique != null && critique.split(" ").length > 0)
			return critique;
		else {
			critique = "";
			return critique;
		}
	}

	/**
	 * Null after the no-argument constructor or when parsing "m" failed.
	 */
	public List<ImageArticle> getDiapo() {
		return diapo;
	}

	public String getIdDiffusion() {
		return iddiffusion;
	}

	public String getIdEmission() {
		return idemission;
	}

	/**
	 * Never returns null; a missing list is created empty and kept.
	 */
	public List<Personne> getListCasting() {
		if (casting != null)
			return casting;
		else {
			casting = new ArrayList<Personne>();
			return casting;
		}
	}

	/**
	 * Same rule as getCritique: text made only of spaces becomes "".
	 */
	public String getManqueDeb() {
		if (manquedeb != null && manquedeb.split(" ").length > 0)
			return manquedeb;
		else {
			manquedeb = "";
			return manquedeb;
		}
	}

	public String getPartage() {
		if (partage != null)
			return partage;
		else {
			partage = "";
			return partage;
		}
	}

	public String getTokenUrl() {
		return tokenUrl;
	}

	/**
	 * Null after the no-argument constructor; "" when "ba" or its "vid" key is missing.
	 */
	public String getVideoId() {
		return vid;
	}

	public String getWink() {
		return wink;
	}

}
