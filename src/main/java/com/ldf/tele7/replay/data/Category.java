package com.ldf.tele7.replay.data;

import org.json.JSONObject;

public class Category {

	private String encodingname;
	private String name;
	private Integer nbitems;

	/**
	 * Missing keys leave the field null; a value of another JSON type, such as a string where
	 * nbItems expects an Integer, throws ClassCastException out of parse.
	 */
	public static Category parse(JSONObject json) {
		Category cat = new Category();
		cat.setName((String) json.opt("name"));
		cat.setEncodingName((String) json.opt("encodingName"));
		cat.setNbItems((Integer) json.opt("nbItems"));
		return cat;
	}

	/**
	 * @return the encodingName
	 */
	public String getEncodingName() {
		return encodingname;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the nbItems
	 */
	public Integer getNbItems() {
		return nbitems;
	}

	/**
	 * @param encodingName the encodingName to set
	 */
	public void setEncodingName(String encodingName) {
		this.encodingname = encodingName;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param nbItems the nbItems to set
	 */
	public void setNbItems(Integer nbItems) {
		this.nbitems = nbItems;
	}
}
