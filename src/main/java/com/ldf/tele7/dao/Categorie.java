/*
 * Holds a category's name and numeric id plus a channel count, each with a plain getter and
 * setter.
 */
package com.ldf.tele7.dao;

public class Categorie {
	
	private String name;
	private int idcategorie, numChaines;
	
	public Categorie(String name, int idcategorie){
		this.name = name;
		this.idcategorie = idcategorie;
	}
	
	/**
	 * With only a name, the id and the channel count stay 0 until set.
	 */
	public Categorie(String name){
		this.name = name;
	}
	
	public int getId(){
		return idcategorie;
	}
	
	public String getName() {
		return name;
	}
	
	public int getNumChaines() {
		return numChaines;
	}
	
	public void setId(int id) {
		this.idcategorie = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNumChaines(int numChaines) {
		this.numChaines = numChaines;
	}

}
