/*
 * Holds one editorial dossier read from JSON in two steps. The constructor takes the list-level
 * fields, and updateDossier later fills the details, the lead story and the related news,
 * candidate and contest lists, then sets updated. Each nested object is built from one element of
 * its JSON array. Because the class is Serializable, every type it stores must be Serializable
 * too.
 */
package com.ldf.tele7.dao.mobile;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dossier implements Serializable {

    private static final long serialVersionUID = -7264659066737206640L;

    private String id;
    private long dateStamp;
    private String imageThumb;

    private String partage;
    private String titre;

    private String titreCandidat;
    private String titreActu;

    private String content;
    private String image;
    private String imageEmission;
    private String imageEmissionMobile;
    private String copyright;

    private List<String> diapos;

    private DossierNews newsUne;
    private List<DossierNews> newsList;
    private List<DossierCandidat> candidatsList;
    private List<DossierJeuxConcours> jeuxConcList;

    /**
     * Stays false until updateDossier finishes, so a list-only entry can be told apart from one
     * whose details are loaded.
     */
    private boolean updated = false;

    /**
     * Detail fields and nested lists stay null until updateDossier runs.
     */
    public Dossier(JSONObject jsonObject) {
        this.id = jsonObject.optString("nid", "");
        this.titre = jsonObject.optString("t", "");
        // "d" holds seconds and is turned into milliseconds by appending three zeros to its text,
        // so "1500000000" becomes 1500000000000. A missing value gives "000", which parses to 0; a
        // non-numeric value throws NumberFormatException.
        this.dateStamp = Long.valueOf(jsonObject.optString("d",	"") + "000");
        this.imageThumb = jsonObject.optString("i", "");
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

	public String getID()
    {
        return this.id;
    }

	public String getImage() {
		return image;
	}

    public String getImageEmission()
    {
        return this.imageEmission;
    }

    public String getImageEmissionMobile() {
        return this.imageEmissionMobile;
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

    public String getPartage()
    {
        return this.partage;
    }

    public String getTitre()
    {
        return this.titre;
    }

    public String getTitreActu()
    {
        return this.titreActu;
    }

    public String getTitreCandidat()
    {
        return this.titreCandidat;
    }

    public boolean isUpdated() {
		return updated;
	}

	/**
	 * Overwrites the title and date read by the constructor but leaves the id and thumbnail as
	 * they were.
	 */
	public void updateDossier(JSONObject jsonObject, Context context) {

        this.titre = jsonObject.optString("t", "");
        this.dateStamp = Long.valueOf(jsonObject.optString("d",	"") + "000");
        this.partage = jsonObject.optString("l", "");
		this.content = jsonObject.optString("c", "");
        this.titreCandidat = jsonObject.optString("tc", "");
        this.titreActu = jsonObject.optString("ta", "");
        this.image = jsonObject.optString("i", "");
        this.imageEmission = jsonObject.optString("ie", "");
        this.imageEmissionMobile = jsonObject.optString("iem", "");

		// The lead story is replaced only when "une" is an object, so a missing key keeps any
		// earlier newsUne.
		JSONObject jsonUne = jsonObject.optJSONObject("une");
		if (jsonUne != null)
			newsUne = new DossierNews(jsonUne);


		JSONArray jsonRelated = jsonObject.optJSONArray("r");

        // Each list is rebuilt only when its array is present and non-empty; otherwise the
        // previous list is kept, which is null on first load.
        if (null != jsonRelated && jsonRelated.length() > 0) {
            newsList = new ArrayList<DossierNews>();
            for (int i = 0; i < jsonRelated.length(); i++)
                newsList.add(new DossierNews(jsonRelated.optJSONObject(i)));
        }

		JSONArray jsonCandidats = jsonObject.optJSONArray("lc");
		if (null != jsonCandidats && jsonCandidats.length() > 0) {
			candidatsList = new ArrayList<DossierCandidat>();
			for (int i = 0; i < jsonCandidats.length(); i++)
				candidatsList.add(new DossierCandidat(jsonCandidats
						.optJSONObject(i)));
		}

		JSONArray jsonJeuxConc = jsonObject.optJSONArray("ljc");
		if (null != jsonJeuxConc && jsonJeuxConc.length() > 0) {
			jeuxConcList = new ArrayList<DossierJeuxConcours>();
			for (int i = 0; i < jsonJeuxConc.length(); i++)
				jeuxConcList.add(new DossierJeuxConcours(jsonJeuxConc
						.optJSONObject(i)));
		}

		// Set last, so it turns true only after every read above has finished without an
		// exception.
		updated = true;
	}

    public Dossier(String id)
    {
        this.id = id;
    }
}
