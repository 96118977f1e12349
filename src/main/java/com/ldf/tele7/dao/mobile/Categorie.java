/*
 * Holds a category's name, numeric id and channel count. The one-argument constructor leaves both
 * the id and the count at 0.
 */
package com.ldf.tele7.dao.mobile;

public class Categorie {

	private String name;
	private int idcategorie;
	private int numChaines;

	public Categorie(String name) {
		this.name = name;
	}

	public int getId() {
		return idcategorie;
	}

	public String getName() {
		return name;
	}

	public int getNumChaines() {
		return numChaines;
	}

	public void setId(int idcategorie) {
		this.idcategorie = idcategorie;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumChaines(int numChaines) {
		this.numChaines = numChaines;
	}

	/**
	 * Sets name and id, leaving the channel count at 0.
	 */
	public Categorie(String name, int idcategorie) {
		this.name = name;
		this.idcategorie = idcategorie;
	}
}
