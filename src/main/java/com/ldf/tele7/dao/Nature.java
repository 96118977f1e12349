/*
 * Plain holder pairing a nature id with its label, both read and written only through accessors.
 */
package com.ldf.tele7.dao;

public class Nature {
	private int idnature;
	private String labelnature;

	public int getId() {
		return idnature;
	}

	public String getName() {
		return labelnature;
	}

	public void setId(int idnature) {
		this.idnature = idnature;
	}

	public void setName(String labelnature) {
		this.labelnature = labelnature;
	}

}
