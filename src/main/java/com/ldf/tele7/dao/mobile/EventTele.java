/*
 * Holds one TV event's id, name, colour and image string, and builds a horizontal gradient
 * drawable from the colour on first request, then reuses it.
 */
package com.ldf.tele7.dao.mobile;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class EventTele {

	private int idEvent;
	private String nomEvent;
	private String colorEvent, urlImageEvent;
	private GradientDrawable gradient;

	public EventTele(int idEvent, String nomEvent, String colorEvent, String urlImageEvent) {

		this.idEvent = idEvent;
		this.nomEvent = nomEvent;
		this.colorEvent = colorEvent;
		this.urlImageEvent = urlImageEvent;
	}

	public EventTele() {}

	public String getColorEvent() {
		return colorEvent;
	}

	/**
	 * The drawable is built only once, so a later setColorEvent does not change it.
	 */
	public GradientDrawable getGradientDrawable() {

		if(this.gradient == null) {
			try {
				// The colour's hex digits get an FF prefix for two opaque stops and a 00 prefix
				// for four transparent stops, so "#3366CC" gives "#FF3366CC" and "#003366CC". With
				// RIGHT_LEFT and six evenly spaced stops, the right fifth is solid and the colour
				// fades out over the next fifth.
				this.gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
						new int[] { Color.parseColor("#FF" + colorEvent.replace("#", "")), Color.parseColor("#FF" + colorEvent.replace("#", "")),
								    Color.parseColor("#00" + colorEvent.replace("#", "")),
								    Color.parseColor("#00" + colorEvent.replace("#", "")),
								    Color.parseColor("#00" + colorEvent.replace("#", "")),
								    Color.parseColor("#00" + colorEvent.replace("#", "")) });
				this.gradient.setCornerRadius(0);
			} catch (Exception e) {
					// A null colour, or one that parseColor rejects such as a colour that already
					// has an alpha byte, falls back to a fully transparent gradient.
					this.gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
							new int[] { Color.parseColor("#00000000"), Color.parseColor("#00000000") });
			}
		}
		return this.gradient;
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
