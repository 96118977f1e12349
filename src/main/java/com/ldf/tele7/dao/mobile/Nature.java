/*
 * Plain holder pairing an integer id with a label, read through getId and getName.
 */
package com.ldf.tele7.dao.mobile;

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
