/*
 * Turns a JSON array of category objects into a RepCategory list, keeping only the entries with a
 * non-zero show count. Any exception that escapes the list parser is printed and leaves the list
 * null.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.RepCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCategories {
	private List<RepCategory> repcategory;
	
	public static GetCategories parse(JSONArray jsonArray){
		GetCategories get = new GetCategories();
		
		try{
			get.setRepCategory(GetCategories.parseJSONArrayRepCategory(jsonArray));
		}catch(Exception e){
			e.printStackTrace();
		}
		return get;
	}
	
	private static List<RepCategory> parseJSONArrayRepCategory(JSONArray jsonArray){
		List<RepCategory> items = new ArrayList<RepCategory>();
		for(int i = 0; i < jsonArray.length(); i++){
			try {
				RepCategory iRepCategory = RepCategory.parse((JSONObject) jsonArray.get(i));
				// Entries whose getNb_shows() is null or equals 0 are skipped. An element that is
				// not a JSONObject throws ClassCastException, which leaves this loop and is caught
				// in parse.
				if(iRepCategory.getNb_shows() != null && !iRepCategory.getNb_shows().equals(0))
					items.add(RepCategory.parse((JSONObject) jsonArray.get(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
	
	public List<RepCategory> getRepCategory(){
		return repcategory;
	}
	
	public void setRepCategory(List<RepCategory> repcategory){
		this.repcategory = repcategory;
	}
}
