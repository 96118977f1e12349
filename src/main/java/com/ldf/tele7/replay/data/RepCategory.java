package com.ldf.tele7.replay.data;

import org.json.JSONObject;

public class RepCategory {

	/**
	 * Key names use underscores, unlike Category, whose parse reads encodingName and nbItems.
	 */
	private String encoding_name;
	private String name;
	private Integer nb_programs;
	private Integer nb_shows;
	private String singular_name;
	private Integer status;

	/**
	 * Absent keys leave fields null. nb_programs, nb_shows and status are cast to Integer, so a
	 * string, a decimal or a value beyond Integer range (which org.json reads as Long) throws
	 * ClassCastException instead of being skipped.
	 */
	public static RepCategory parse(JSONObject json) {
		RepCategory cat = new RepCategory();
		cat.setSingular_name((String) json.opt("singular_name"));
		cat.setEncoding_name((String) json.opt("encoding_name"));
		cat.setNb_programs((Integer) json.opt("nb_programs"));
		cat.setName((String) json.opt("name"));
		cat.setNb_shows((Integer) json.opt("nb_shows"));
		cat.setStatus((Integer) json.opt("status"));
		return cat;
	}

	/**
	 * @return the encoding_name
	 */
	public String getEncoding_name() {
		return this.encoding_name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return the nb_programs
	 */
	public Integer getNb_programs() {
		return this.nb_programs;
	}

	/**
	 * @return the nb_shows
	 */
	public Integer getNb_shows() {
		return this.nb_shows;
	}

	/**
	 * @return the singular_name
	 */
	public String getSingular_name() {
		return this.singular_name;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return this.status;
	}

	/**
	 * @param encoding_name the encoding_name to set
	 */
	public void setEncoding_name(String encoding_name) {
		this.encoding_name = encoding_name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param nb_programs the nb_programs to set
	 */
	public void setNb_programs(Integer nb_programs) {
		this.nb_programs = nb_programs;
	}

	/**
	 * @param nb_shows the nb_shows to set
	 */
	public void setNb_shows(Integer nb_shows) {
		this.nb_shows = nb_shows;
	}

	/**
	 * @param singular_name the singular_name to set
	 */
	public void setSingular_name(String singular_name) {
		this.singular_name = singular_name;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
}
