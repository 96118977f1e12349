/*
 * Holds the app-wide channel list as one static, mutable list that MainActivity fills and
 * ListChaineFragment displays.
 */
package com.ldf.tele7.manager;

import com.ldf.tele7.dao.Chaine;

import java.util.ArrayList;
import java.util.List;

public class ChaineManager {
	public static List<Chaine> listChaine = new ArrayList<Chaine>();

	public static List<Chaine> getListChaine() {
		return listChaine;
	}
}
