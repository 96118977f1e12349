/*
 * Holds a bouquet's name and numeric id, both set once in the constructor and only read
 * afterwards.
 */
package com.ldf.tele7.data.local;

public class Bouquet {

    private String nomBouquet;
    private int idBouquet;

    public Bouquet(String nom, int id){
        this.nomBouquet = nom;
        this.idBouquet = id;
    }

    public int getIdBouquet() {
        return idBouquet;
    }

    public String getNomBouquet(){
        return this.nomBouquet;
    }
}
