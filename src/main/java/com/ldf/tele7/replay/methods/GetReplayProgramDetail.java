/*
 * Maps one program's detail JSON object onto typed fields: counts and ids as Integer, dates,
 * duration and URLs as the strings received, and channel, show, thumbnail and category as nested
 * objects built by their own parse methods. parse reads every key with opt, so a missing key
 * leaves its field null. Each nested object is parsed inside its own try, but the scalar casts are
 * not. A scalar of the wrong JSON type therefore aborts the whole parse, while a bad nested object
 * only nulls that one field.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.Category;
import com.ldf.tele7.replay.data.Channel;
import com.ldf.tele7.replay.data.Show;
import com.ldf.tele7.replay.data.Thumbnail;

import org.json.JSONObject;

public class GetReplayProgramDetail {

	/**
	 * The Integer fields hold the boxed value from the JSON or null, never a default 0, so callers
	 * must check for null before unboxing.
	 */
	private Integer absolute_rating;
	private String alt_url;
	/**
	 * Dates and the duration are kept as the raw strings from the JSON; nothing here parses or
	 * checks their format.
	 */
	private String broadcast_date;
	private Category category;
	private Channel channel;
	private String created_at;
	private String description;
	private String duration;
	private String embedded_url;
	private String encoding_title;
	private Integer group;
	private Integer id;
	private String nationality;
	private Integer nb_absolute_ratings;
	private Integer nb_absolute_views;
	private Integer nb_comments;
	private Integer nb_ratings;
	private Integer nb_relative_ratings;
	private Integer nb_relative_views;
	private Integer nb_views;
	private Integer rating;
	private Integer relative_rating;
	private Show show;
	private Integer status;
	private String subtitle;
	private Thumbnail thumbnail;
	private String title;
	private String url;

	public static GetReplayProgramDetail parse(JSONObject jsonObject) {
		GetReplayProgramDetail get = new GetReplayProgramDetail();
		// Each cast needs the JSON value to be an Integer or absent. A string, or a number held as
		// another boxed type, throws ClassCastException, and parse then returns nothing at all.
		get.setNb_comments((Integer) jsonObject.opt("nb_comments"));
		get.setNb_relative_ratings((Integer) jsonObject.opt("nb_relative_ratings"));
		get.setRelative_rating((Integer) jsonObject.opt("relative_rating"));
		get.setEmbedded_url((String) jsonObject.opt("embedded_url"));
		get.setNb_absolute_views((Integer) jsonObject.opt("nb_absolute_views"));
		try {
			// The JSONObject cast and Channel.parse share this try, so any exception from either
			// is printed, channel stays null and the remaining fields are still read.
			get.setChannel(Channel.parse((JSONObject) jsonObject.opt("channel")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			// This try works as it does for channel: a failure here only leaves show null.
			get.setShow(Show.parse((JSONObject) jsonObject.opt("show")));
		}catch(Exception e){
			e.printStackTrace();
		}
		get.setRating((Integer) jsonObject.opt("rating"));
		get.setDescription((String) jsonObject.opt("description"));
		get.setCreated_at ((String) jsonObject.opt("created_at"));
		get.setTitle ((String) jsonObject.opt("title"));
		get.setAlt_url ((String) jsonObject.opt("alt_url"));
		get.setDuration ((String) jsonObject.opt("duration"));
		get.setEncoding_title ((String) jsonObject.opt("encoding_title"));
		get.setNb_views((Integer) jsonObject.opt("nb_views"));
		get.setNb_ratings ((Integer) jsonObject.opt("nb_ratings"));
		get.setId ((Integer) jsonObject.opt("id"));
		get.setBroadcast_date ((String) jsonObject.opt("broadcast_date"));
		get.setGroup ((Integer) jsonObject.opt("group"));
		get.setNb_absolute_ratings((Integer) jsonObject.opt("nb_absolute_ratings"));
		try{
			// Thumbnail failures, including a "thumbnail" value that is not a JSON object, are
			// caught here and leave thumbnail null.
			get.setThumbnail(Thumbnail.parse((JSONObject) jsonObject.opt("thumbnail")));
		}catch(Exception e){
			e.printStackTrace();
		}
		get.setUrl((String) jsonObject.opt("url"));
		get.setNb_relative_views((Integer) jsonObject.opt("nb_relative_views"));
		get.setAbsolute_rating((Integer) jsonObject.opt("absolute_rating"));
		get.setNationality ((String) jsonObject.opt("nationality"));
		get.setSubtitle((String) jsonObject.opt("subtitle"));
		try{
			// A failure in the category parse leaves category null, but status is still read
			// afterwards.
			get.setCategory(Category.parse((JSONObject) jsonObject.opt("category")));
		}catch(Exception e){
			e.printStackTrace();
		}
		get.setStatus((Integer) jsonObject.opt("status"));
		
		return get;
	}

	/**
	 * Null when the response had no absolute_rating key.
	 */
	public Integer getAbsolute_rating() {
		return absolute_rating;
	}

	public void setAbsolute_rating(Integer absolute_rating) {
		this.absolute_rating = absolute_rating;
	}

	public String getAlt_url() {
		return alt_url;
	}

	public void setAlt_url(String alt_url) {
		this.alt_url = alt_url;
	}

	public String getBroadcast_date() {
		return broadcast_date;
	}

	public void setBroadcast_date(String broadcast_date) {
		this.broadcast_date = broadcast_date;
	}

	/**
	 * Null if the category key was missing or its parse failed.
	 */
	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getEmbedded_url() {
		return embedded_url;
	}

	public void setEmbedded_url(String embedded_url) {
		this.embedded_url = embedded_url;
	}

	public String getEncoding_title() {
		return encoding_title;
	}

	public void setEncoding_title(String encoding_title) {
		this.encoding_title = encoding_title;
	}

	public Integer getGroup() {
		return group;
	}

	public void setGroup(Integer group) {
		this.group = group;
	}

	/**
	 * The id is a boxed Integer, so compare ids with equals: == on values outside the small cached
	 * range can be false for equal numbers.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public Integer getNb_absolute_ratings() {
		return nb_absolute_ratings;
	}

	public void setNb_absolute_ratings(Integer nb_absolute_ratings) {
		this.nb_absolute_ratings = nb_absolute_ratings;
	}

	public Integer getNb_absolute_views() {
		return nb_absolute_views;
	}

	public void setNb_absolute_views(Integer nb_absolute_views) {
		this.nb_absolute_views = nb_absolute_views;
	}

	public Integer getNb_comments() {
		return nb_comments;
	}

	public void setNb_comments(Integer nb_comments) {
		this.nb_comments = nb_comments;
	}

	public Integer getNb_ratings() {
		return nb_ratings;
	}

	public void setNb_ratings(Integer nb_ratings) {
		this.nb_ratings = nb_ratings;
	}

	public Integer getNb_relative_ratings() {
		return nb_relative_ratings;
	}

	public void setNb_relative_ratings(Integer nb_relative_ratings) {
		this.nb_relative_ratings = nb_relative_ratings;
	}

	public Integer getNb_relative_views() {
		return nb_relative_views;
	}

	public void setNb_relative_views(Integer nb_relative_views) {
		this.nb_relative_views = nb_relative_views;
	}

	public Integer getNb_views() {
		return nb_views;
	}

	public void setNb_views(Integer nb_views) {
		this.nb_views = nb_views;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public Integer getRelative_rating() {
		return relative_rating;
	}

	public void setRelative_rating(Integer relative_rating) {
		this.relative_rating = relative_rating;
	}

	/**
	 * Null if the show key was missing or Show.parse failed.
	 */
	public Show getShow() {
		return show;
	}

	public void setShow(Show show) {
		this.show = show;
	}

	/**
	 * status is kept as the raw Integer from the JSON; no meaning is attached to its values here.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Null if the thumbnail key was missing, was not an object, or its parse failed.
	 */
	public Thumbnail getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Thumbnail thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * url, alt_url and embedded_url are separate keys copied as given, and none falls back to
	 * another when null.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
