/*
 * Holds a bouquet name and numeric id, both fixed at construction.
 */
package com.ldf.tele7.data;

public class Bouquet {

	private String	nomBouquet;
	private int			idBouquet;

	public Bouquet(String nomBouquet, int idBouquet) {
		this.nomBouquet = nomBouquet;
		this.idBouquet = idBouquet;
	}

	public int getIdBouquet() {
		return idBouquet;
	}

	public String getNomBouquet() {
		return nomBouquet;
	}
}
