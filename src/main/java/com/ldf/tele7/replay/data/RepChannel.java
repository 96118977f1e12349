package com.ldf.tele7.replay.data;

import org.json.JSONObject;

/**
 * Holds the same fields as Channel; a key change must be made in both parse methods to keep them
 * in step.
 */
public class RepChannel {

	private String encoding_name;
	private Integer id;
	private String name;
	private Integer plurimedia;
	private Integer priority;

	/**
	 * Reads the same keys as Channel.parse. Absent keys give null fields; id, plurimedia and
	 * priority must be JSON integers within Integer range, or the cast throws ClassCastException
	 * out of this method.
	 */
	public static RepChannel parse(JSONObject json) {
		RepChannel cat = new RepChannel();
		cat.setEncoding_name((String) json.opt("encoding_name"));
		cat.setName((String) json.opt("name"));
		cat.setPlurimedia((Integer) json.opt("plurimedia"));
		cat.setId((Integer) json.opt("id"));
		cat.setPriority((Integer) json.opt("priority"));
		return cat;
	}

	/**
	 * @return the encoding_name
	 */
	public String getEncoding_name() {
		return this.encoding_name;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return this.id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the plurimedia
	 */
	public Integer getPlurimedia() {
		return this.plurimedia;
	}

	/**
	 * @return the priority
	 */
	public Integer getPriority() {
		return this.priority;
	}

	/**
	 * @param encoding_name
	 *            the encoding_name to set
	 */
	public void setEncoding_name(String encoding_name) {
		this.encoding_name = encoding_name;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param plurimedia
	 *            the plurimedia to set
	 */
	public void setPlurimedia(Integer plurimedia) {
		this.plurimedia = plurimedia;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
}
