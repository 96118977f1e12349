/*
 * Mutable holder for a user's account fields, used both as the stored user and as an edit request.
 * Some getters turn null into an empty string. The birth-date getters only return it, while
 * getMail, getMdp and getToken also store it in the field. The birth date is kept as separate day,
 * month and year strings, set one by one or by splitting a date string in one of two layouts.
 * getNewsletter and getOffres render the two flags as yes or no.
 */
package com.ldf.tele7.inscription;

public class User {

	private String id, token, accessToken, gender, pays;
	/**
	 * These five start as empty strings; the other string fields start as null.
	 */
	private String nom = "", prenom = "", adresse="", cp="", ville="";
	private String pseudo, mail, mdp, ddnj, ddnm, ddna;
	private boolean newsletter = false, offres = false;

	public User() {
	}

	public User(String email) {
		super();
		this.mail = email;
	}

	public User(String email, String password) {
		super();
		this.mail = email;
		this.mdp = password;
	}

	public User(String email, String pseudo, String password) {
		super();
		this.mail = email;
		this.pseudo = pseudo;
		this.mdp = password;
	}

	// //////////////GET
	public String getAccessToken() {
		return accessToken;
	}

	public String getAdresse() {
		return adresse;
	}

	public String getCp() {
		return cp;
	}

	public String getDdna() {
		if (ddna == null) {
			return "";
		}
		return ddna;
	}

	public String getDdnj() {
		if (ddnj == null) {
			return "";
		}
		return ddnj;
	}

	public String getDdnm() {
		if (ddnm == null) {
			return "";
		}
		return ddnm;
	}

	public String getGender() {
		return gender;
	}

	public String getId() {
		return id;
	}

	public String getMail() {
		if (mail == null) {
			mail = "";
		}
		return mail;
	}

	public String getMdp() {
		if (mdp == null) {
			mdp = "";
		}
		return mdp;
	}

	/**
	 * Renders the flag as "yes" or "no"; isNewsLetter gives the boolean.
	 */
	public String getNewsletter() {
		return isNewsLetter() ? "yes" : "no";

	}

	public String getNom() {
		return nom;
	}

	public String getOffres() {
		return isOffres() ? "yes" : "no";
	}

	public String getPays() {
		return pays;
	}

	public String getPrenom() {
		return prenom;
	}

	public String getPseudo() {
		return pseudo;
	}

	public String getToken() {
		if (token == null) {
			token = "";
		}
		return token;
	}

	public String getVille() {
		return ville;
	}

	public boolean isNewsLetter() {
		return newsletter;
	}

	public boolean isOffres() {
		return offres;
	}

	// ////////////////////SET
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	/**
	 * Expects YYYY-MM-DD in the first 10 characters, with anything after ignored, and splits it
	 * into ddna, ddnm and ddnj. Leading zeros are kept because setDdnm and setDdnj are bypassed.
	 * Non-empty input shorter than 10 characters throws StringIndexOutOfBoundsException.
	 */
	public void setDdn(String ddn) {
		if (ddn != null && !ddn.equals("")) {
			ddn = ddn.substring(0, 10);
			String[] split = ddn.split("-");
			this.ddna = split[0];
			this.ddnm = split[1];
			this.ddnj = split[2];
		}
	}

	/**
	 * Same as setDdn but for MM/DD/YYYY order, so the three parts map to month, day and year.
	 */
	public void setDdnFB(String ddn) {
		if (ddn != null && !ddn.equals("")) {
			ddn= ddn.substring(0, 10);
			String[] split = ddn.split("/");
			this.ddna = split[2];
			this.ddnm = split[0];
			this.ddnj = split[1];
		}
	}

	public void setDdna(String ddna) {
		this.ddna = ddna;
	}

	/**
	 * Normalizes through parseInt, so "07" becomes "7". Empty text keeps the previous value,
	 * non-numeric text throws NumberFormatException and null throws NullPointerException.
	 */
	public void setDdnj(String ddnj) {
		if (!ddnj.equals("")) {
			this.ddnj = Integer.toString(Integer.parseInt(ddnj));
		}
	}

	/**
	 * Same normalization and failure cases as setDdnj.
	 */
	public void setDdnm(String ddnm) {
		if (!ddnm.equals("")) {
			this.ddnm = Integer.toString(Integer.parseInt(ddnm));
		}
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMail(String email) {
		this.mail = email;
	}

	public void setMdp(String mdp) {
		this.mdp = mdp;
	}

	public void setNewsLetter(boolean newsletter) {
		this.newsletter = newsletter;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public void setOffres(boolean offres) {
		this.offres = offres;
	}

	public void setPays(String pays) {
		this.pays = pays;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public void setPseudo(String pseudo) {
		this.pseudo = pseudo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	/**
	 * Prints the raw fields, not the getters, so null fields appear as null; "ddn=" is a fixed
	 * label with no value after it.
	 */
	@Override
	public String toString() {
		return "User [id=" + id + ", token=" + token + ", accessToken="
				+ accessToken + ", gender=" + gender + ", nom=" + nom + ", prenom=" + prenom
				+ ", pseudo=" + pseudo + ", mail=" + mail + ", mdp=" + mdp
				+ ", ddnj=" + ddnj + ", ddnm=" + ddnm + ", ddna=" + ddna
				+ ", ddn=, adresse=" + adresse
				+ ", cp=" + cp + ", ville=" + ville + "newsletter=" + newsletter
				+ ", offres=" + offres + "]";
	}

}
