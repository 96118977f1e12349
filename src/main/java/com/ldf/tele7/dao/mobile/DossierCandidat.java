/*
 * Holds one candidate of a dossier, loaded in two steps. The constructor reads summary fields from
 * a list entry. updateCandidat then adds the detail fields, turns the "lp" array into a gallery of
 * ImageArticle objects and sets isUpdated.
 */
package com.ldf.tele7.dao.mobile;

import com.ldf.lamosel.gallery.ImageArticle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DossierCandidat implements Serializable {

	private static final long serialVersionUID = -7264659066737206640L;

	private String id;

	private String fonction;
	private String taille;

	private long dateStamp;

	private String partage;
	private String imageFull;
	private String image;
	private String titre;
	private String content;

	private String copyright;

	private List<ImageArticle> listDiapos;

	private boolean isUpdated;

	public DossierCandidat(JSONObject jsonObject) {

		this.id = jsonObject.optString("nid", "");
		this.titre = jsonObject.optString("n", "");
		// Unlike Dossier, the date is kept as the plain number with no scaling, and is 0 when
		// missing.
		this.dateStamp = jsonObject.optLong("d", 0);
		this.image = jsonObject.optString("i", "");
	}

    public String getContent()
	{
		return this.content;
	}

    public String getCopyright()
    {
        return this.copyright;
    }

	public long getDateStamp() {
		return this.dateStamp;
	}

    public String getFonction()
    {
        return this.fonction;
    }

	public String getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

	public String getImageFull() {
		return imageFull;
	}

	public List<ImageArticle>getListDiapos() {
		return listDiapos;
	}

    public String getPartage()
    {
        return this.partage;
    }

    public String getTaille()
    {
        return this.taille;
    }

    public String getTitre() {
		return this.titre;
	}

	public boolean isUpdated() {
		return this.isUpdated;
	}

	public void updateCandidat(JSONObject jsonObject) {

		this.fonction = jsonObject.optString("st", "");
		this.taille = jsonObject.optString("st2", "");
		// The detail JSON's "i" value goes to imageFull, while image keeps the value read from the
		// summary JSON.
		this.imageFull = jsonObject.optString("i", "");
		this.partage = jsonObject.optString("l", "");
		this.content = jsonObject.optString("c", "");
		this.copyright = jsonObject.optString("cp", "");

		JSONArray jsonDiapos = jsonObject.optJSONArray("lp");

		// The gallery is always replaced, so after this call a detail JSON without "lp" leaves an
		// empty list, never null.
		this.listDiapos = new ArrayList<>(); JSONObject jsonDiapo;
		if (jsonDiapos != null && jsonDiapos.length() > 0) {
			for (int i=0; i<jsonDiapos.length(); i++){
				jsonDiapo = jsonDiapos.optJSONObject(i);
				
				// Each picture receives the candidate's title, its "iu" value for both of the next
				// two arguments, its "l" and "c" values, and an empty string in the fifth
				// position.
				this.listDiapos.add(new ImageArticle(this.titre, jsonDiapo.optString("iu", ""), jsonDiapo.optString("iu", ""),
						jsonDiapo.optString("l", ""), "", jsonDiapo.optString("c", "")));
			}
		}

		this.isUpdated = true;
	}
}
