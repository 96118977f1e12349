/*
 * Plain holder pairing a genre id with its label, both read and written through accessors.
 */
package com.ldf.tele7.dao;

public class Genre {
	private int idgenre;
	private String labelgenre;

	public int getId() {
		return idgenre;
	}

	public String getName() {
		return labelgenre;
	}

	public void setId(int idgenre) {
		this.idgenre = idgenre;
	}

	public void setName(String labelgenre) {
		this.labelgenre = labelgenre;
	}

}
