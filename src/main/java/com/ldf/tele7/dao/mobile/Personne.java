/*
 * Holds a person's role, image, name and actor name as given. getImage turns a null image into an
 * empty string and stores it, so later calls return that stored value.
 */
package com.ldf.tele7.dao.mobile;

public class Personne {
	private String fonction;
	private String image;
	private String nom;
	private String nomActeur;

	public Personne(String fonction, String image, String nom, String nomActeur) {
		this.fonction = fonction;
		this.image = image;
		this.nom = nom;
		this.nomActeur = nomActeur;
	}

	public String getFonction() {
		return fonction;
	}

	public String getImage() {
		if (image != null) {
			return image;
		} else {
			image = "";
			return image;
		}
	}

	public String getNom() {
		return nom;
	}

	public String getNomActeur() {
		return nomActeur;
	}

}
