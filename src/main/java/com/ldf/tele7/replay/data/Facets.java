/*
 * Turns a JSON object's "categories" array into a list of Category objects, passing each element
 * to Category.parse through a recursive array walker. When parsing fails, the exception is printed
 * and the returned Facets keeps a null category list.
 */
package com.ldf.tele7.replay.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facets {
	private List<Category> categories;

	public static Facets parse(JSONObject json) {
		Facets facets = new Facets();
		try {
			JSONArray categories = json.optJSONArray("categories");
			// A missing array gives null here, and the exception this causes is caught below.
			facets.setCategories(parseJSONArrayCategories(categories, 1));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return facets;
	}

	/**
	 * Depth 1 reads elements as Category objects; larger depths read nested arrays and recurse, so
	 * depth 2 yields a list of lists.
	 */
	@SuppressWarnings("unchecked")
	private static List parseJSONArrayCategories(JSONArray array, int depth) {
		if (depth <= 1) {
			List<Category> list = new ArrayList<Category>();
			for (int i = 0; i < array.length(); i++) {
				try {
					list.add(Category.parse((JSONObject) array.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		} else {
			List<List<Category>> list = new ArrayList<List<Category>>();
			for (int i = 0; i < array.length(); i++) {
				try {
					list.add(parseJSONArrayCategories((JSONArray) array.get(i), depth - 1));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
	}

	/**
	 * @return the categories
	 */
	public List<Category> getCategories() {
		return categories;
	}

	/**
	 * @param categories
	 *            the categories to set
	 */
	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}
}
