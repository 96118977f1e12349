/*
 * Describes a TV event by id, name, color and image URL. It also turns the color into a horizontal
 * fade drawable, which is built on the first request and then reused.
 */
package com.ldf.tele7.dao;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class EventTele {
	private int idEvent;
	private String nomEvent;
	private String colorEvent;
	private String urlImageEvent;
	/**
	 * Cache filled on the first getGradientDrawable call; setColorEvent does not clear it.
	 */
	private GradientDrawable gradient;

	public EventTele() {
		super();

	};

	public EventTele(int idEvent, String nomEvent, String colorEvent, String urlImageEvent) {
		super();

		this.idEvent = idEvent;
		this.nomEvent = nomEvent;
		this.colorEvent = colorEvent;
		this.urlImageEvent = urlImageEvent;

	}

	public String getColorEvent() {
		return colorEvent;
	}

	public GradientDrawable getGradientDrawable() {
		if (gradient == null) {
			try {
				String event_color = colorEvent.replace("#", "");
				// The six stops are spread evenly from right to left: two opaque, then four
				// transparent. The color is therefore solid over the right fifth and fades out by
				// 40% of the width. For example, "#1A2B3C" gives #FF1A2B3C and #001A2B3C.
				gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.parseColor("#FF" + event_color),
						Color.parseColor("#FF" + event_color), Color.parseColor("#00" + event_color), Color.parseColor("#00" + event_color),
						Color.parseColor("#00" + event_color), Color.parseColor("#00" + event_color) });
				gradient.setCornerRadius(0);
			} catch (Exception e) {
				// A null color, or one that is not six hex digits such as "#ABC", makes parsing
				// fail and yields a fully transparent gradient.
				gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.parseColor("#00000000"),
						Color.parseColor("#00000000") });
			}
		}
		return gradient;
	}

	public int getIdEvent() {
		return idEvent;
	}

	public String getNomEvent() {
		return nomEvent;
	}

	public String getUrlImageEvent() {
		return urlImageEvent;
	}

	public void setColorEvent(String colorEvent) {
		this.colorEvent = colorEvent;
	}

	public void setIdEvent(int idEvent) {
		this.idEvent = idEvent;
	}

	public void setNomEvent(String nomEvent) {
		this.nomEvent = nomEvent;
	}

	public void setUrlImageEvent(String urlImageEvent) {
		this.urlImageEvent = urlImageEvent;
	}
}
