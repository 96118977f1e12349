/*
 * parse copies each key with opt* fallbacks instead of throwing, so one odd entry still yields an
 * object; GetTop.addOffset relies on equals through removeAll to drop entries a later page
 * repeats.
 */
package com.ldf.tele7.replay.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One programme of the replay top list: its show, title and subtitle, category, duration in
 * minutes (-1 when unknown), view count, channel and thumbnails. Two entries are the same when
 * they have the same program id.
 */
public class RepTop implements Serializable {

	private String programId;
	private String showEncodingName;
	private String title;
	private String subtitle;
	private String categoryName;
	private int duration = -1;
	private Integer nbViews;
	private String idPlurimedia;
	private Thumbnails thumbnails;

	public static RepTop parse(JSONObject object) {
		RepTop top = new RepTop();
		top.programId = object.optString("program_id", null);
		top.showEncodingName = object.optString("show_encoding_name", null);
		top.title = object.optString("program_title", null);
		top.subtitle = object.optString("program_subtitle", null);
		top.categoryName = object.optString("category_singular_name", null);
		top.duration = object.optInt("duration", -1);
		// has separates an absent count, which stays null, from one that is present but not
		// numeric, which optInt turns into 0.
		top.nbViews = object.has("nb_views") ? object.optInt("nb_views") : null;
		top.idPlurimedia = object.has("channel_plurimedia_id") ? object.optString("channel_plurimedia_id") : null;
		JSONObject thumbs = object.optJSONObject("thumbnails");
		// optJSONObject gives null for a missing key or a non-object value, so thumbnails stays
		// null in both cases.
		top.thumbnails = thumbs != null ? Thumbnails.parse(thumbs) : null;
		return top;
	}

	public String getShowEncodingName() { return showEncodingName; }
	public String getTitle() { return title; }
	public String getSubtitle() { return subtitle; }
	public String getCategoryName() { return categoryName; }
	public int getDuration() { return duration; }
	public Integer getNbViews() { return nbViews; }
	public String getIdPlurimedia() { return idPlurimedia; }
	public Thumbnails getThumbnails() { return thumbnails; }

	@Override
	public boolean equals(Object obj) {
		// With a null programId an entry equals only itself, so such entries are never removed as
		// repeats.
		return obj == this || (obj instanceof RepTop && programId != null && programId.equals(((RepTop) obj).programId));
	}

	@Override
	public int hashCode() {
		// Returning 0 for a null id keeps hashCode consistent with equals.
		return programId != null ? programId.hashCode() : 0;
	}
}
