/*
 * A serializable channel record with name, id, channel number, date, description, current
 * broadcast, live id, live URL and an added flag. equals and hashCode look only at the id, so two
 * channels with the same id but different names count as one in sets and map keys.
 */
package com.ldf.tele7.dao.mobile;

import java.io.Serializable;

public class Chaine implements Serializable{
	
	private static final long serialVersionUID = 7886343303893830231L;
	
	/**
	 * -1 marks an unset id, so every Chaine built with the no-argument constructor and never given
	 * an id equals every other such Chaine.
	 */
	private int idchaine = -1;
	private String nom;
	private int canalchaine = -1;
	/**
	 * New channels start out marked as added.
	 */
	private boolean added = true;
	private String date;
	private String description;
	private Diffusion diffusion;
	private String idlive;
	private String urlLive;

	public Chaine(){
		
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof Chaine)){
			return false;
		}
		
		Chaine other = (Chaine) o;
		
		return this.idchaine == other.idchaine;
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
	
	/**
	 * @return the diffusion
	 */
	public Diffusion getDiffusion() {
		return diffusion;
	}

	public int getId() {
		return idchaine;
	}

	/**
	 * @return the idlive
	 */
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
		// Returns the id itself, which keeps it consistent with equals.
		return idchaine;
	}

	public boolean isAdded() {
		return added;
	}
	
	public void setAdded(boolean added) {
		this.added = added;
	}
	
	/**
	 * @param pCanalChaine the canalchaine to set, -1 if not a number
	 */
	public void setCanalchaine(String pCanalChaine) {
		// Any parse failure, including null or text such as "2a", stores -1; "12" stores 12.
		try{
			canalchaine = Integer.parseInt(pCanalChaine);
		}catch(Exception e){
			canalchaine = -1;
		}
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDescription(String description) {
		// String.valueOf turns null into the text "null", so once set the description is never
		// null.
		this.description = String.valueOf(description);
	}
	
	/**
	 * @param diffusion the diffusion to set
	 */
	public void setDiffusion(Diffusion diffusion) {
		this.diffusion = diffusion;
	}
	
	public void setId(int idchaine) {
		this.idchaine = idchaine;
	}
	
	/**
	 * @param idlive the idlive to set
	 */
	public void setIdlive(String idlive) {
		this.idlive = idlive;
	}
	
	public void setTitle(String nom) {
		this.nom = nom;
	}
	
	public void setUrlLive(String urlLive) {
		this.urlLive = urlLive;
	}

	/**
	 * @param canalchaine the canalchaine to set
	 */
	public void setCanalchaine(int canalchaine) {
		this.canalchaine = canalchaine;
	}

	public Chaine(String nom, int idchaine) {
		this.nom = nom;
		this.idchaine = idchaine;
	}



}
