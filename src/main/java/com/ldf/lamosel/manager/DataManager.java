package com.ldf.lamosel.manager;

import com.ldf.lamosel.gallery.ImageArticle;

import java.util.ArrayList;

/** Holds the pictures that the gallery screen shows next: the caller sets them, then opens it. */
public class DataManager {
	private static DataManager instance;

	private ArrayList<ImageArticle> listImageArticle = new ArrayList<>();

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public ArrayList<ImageArticle> getListImageArticle() {
		return listImageArticle;
	}

	public void setListImageArticle(ArrayList<ImageArticle> list) {
		listImageArticle = list != null ? list : new ArrayList<ImageArticle>();
	}
}
