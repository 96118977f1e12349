/*
 * Describes a TV channel by id, name and canal number, with optional description, date, live data
 * and diffusion. Equality and hash code come only from the id, so sets and lists match channels by
 * id alone. It is Serializable, but the logo Bitmap is transient and comes back null after
 * deserialization.
 */
package com.ldf.tele7.dao;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Chaine implements Serializable{

	private static final long serialVersionUID = 7886343303893830231L;
	private Diffusion diffusion;
	private boolean added = true;
	private String nom, date, description, urlLive, idlive;
	/**
	 * -1 marks an id or canal not yet known, so two channels both left at -1 count as equal.
	 */
	private int idchaine = -1, canalchaine = -1;
	/** The logo the watch received for this channel; null until it comes. */
	private transient Bitmap draw;

	public Chaine() {

	}

	public Chaine(String nom, int id) {
		this.nom = nom;
		idchaine = id;
	}

	/** The watch's channel, from the phone's parallel arrays (name, id, canal number). */
	public Chaine(Bitmap draw, String nom, String id, String canal) {
		// id must be numeric or Integer.parseInt throws NumberFormatException, while a bad canal
		// only falls back to -1.
		this(nom, Integer.parseInt(id));
		this.draw = draw;
		setCanalchaine(canal);
	}

	public Bitmap getDraw() {
		return draw;
	}

	public void setDraw(Bitmap draw) {
		this.draw = draw;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof Chaine) {
			if (idchaine == ((Chaine) o).getId()) {
				return true;
			}
		}
		return false;
	}

	public int getCanalchaine() {
		return canalchaine;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public Diffusion getDiffusion() {
		return diffusion;
	}

	public int getId() {
		return idchaine;
	}

	public String getIdlive() {
		return idlive;
	}

	public String getTitle() {
		return nom;
	}

	public String getUrlLive() {
		return urlLive;
	}

	@Override
	public int hashCode() {
		return idchaine;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public void setCanalchaine(int canalchaine) {
		this.canalchaine = canalchaine;
	}

	/**
	 * Unparseable or null text, e.g. "abc", sets canalchaine to -1 instead of throwing.
	 */
	public void setCanalchaine(String canalchaines) {
		try {
			canalchaine = Integer.parseInt(canalchaines);
		} catch (Exception e) {
			canalchaine = -1;
		}
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		// String.valueOf turns a null description into the text "null".
		this.description = String.valueOf(description);
	}

	public void setDiffusion(Diffusion diffusion) {
		this.diffusion = diffusion;
	}

	public void setId(int idchaine) {
		this.idchaine = idchaine;
	}

	public void setIdlive(String idlive) {
		this.idlive = idlive;
	}

	public void setTitle(String nom) {
		this.nom = nom;
	}

	public void setUrlLive(String urlLive) {
		this.urlLive = urlLive;
	}

}
