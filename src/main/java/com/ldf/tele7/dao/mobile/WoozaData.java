/*
 * Carries a video's host, path and tokenized flag, as News.setContent reads them from a "video"
 * JSON object. Each value is set once in the constructor, since there are no setters. The class is
 * Serializable, so it can be written out along with a News.
 */
package com.ldf.tele7.dao.mobile;

import java.io.Serializable;

public class WoozaData implements Serializable {

	private String woozaHost;
	private String woozaPath;
	private boolean woozaTokenized;

	public WoozaData(String host, String path, boolean tokenized) {
		woozaHost = host;
		woozaPath = path;
		woozaTokenized = tokenized;
	}

	public String getWoozaHost() {
		return woozaHost;
	}

	public String getWoozaPath() {
		return woozaPath;
	}

	public boolean isWoozaTokenized() {
		return woozaTokenized;
	}
}
