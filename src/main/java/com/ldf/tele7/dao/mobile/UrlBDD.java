package com.ldf.tele7.dao.mobile;

import com.ldf.conf.DataURL;

import org.json.JSONObject;

/**
 * One server that serves the day databases: its address template ("%@" stands for the day's
 * database name), the expected size in bytes and the archive type (1 = xz, otherwise zip).
 * The empty constructor gives the default server of DataURL.URL_BDD.
 */
public class UrlBDD {
	private String urlTemplate;
	private String urlBdd;
	private long size;
	private int type;

	public UrlBDD() {
		urlTemplate = DataURL.URL_BDD;
		urlBdd = urlTemplate;
		size = 0;
		type = 1;
	}

	public UrlBDD(JSONObject o) {
		urlTemplate = o.optString("url", DataURL.URL_BDD);
		urlBdd = urlTemplate;
		size = o.optLong("size", 0);
		type = o.optInt("type", 1);
	}

	/** The "%@" token is replaced as plain text (see DataURL.URL_BDD). */
	public void setParamUrl(String nomBDD) {
		urlBdd = urlTemplate.replace("%@", nomBDD);
	}

	public String getUrlBdd() {
		return urlBdd;
	}

	public long getSize() {
		return size;
	}

	public int getType() {
		return type;
	}
}
