/*
 * Holds a related article's id, title, date and media url, all as strings. The date text is stored
 * and returned as given, never parsed, and setTimestamp replaces it.
 */
package com.ldf.tele7.dao.mobile;

public class RelatedNews {

	private String title;
	private String mediaUrl;
	private String date;
	private String id;

	public RelatedNews(String id, String title, String date, String mediaUrl) {
		this.id = id;
		this.title = title;
		this.date = date;
		this.mediaUrl = mediaUrl;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setTimestamp(String date) {
		this.date = date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
