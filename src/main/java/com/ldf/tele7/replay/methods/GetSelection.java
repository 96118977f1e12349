/*
 * Parses a JSON array of selection objects into a RepSelection list. parse calls the recursive
 * list parser at level 1 and keeps the result; any exception that escapes it is printed and leaves
 * the list null.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.RepSelection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSelection {
	private List<RepSelection> repselection;
	
	public static GetSelection parse(JSONArray jsonArray){
		GetSelection get=new GetSelection();
		
		try{
			get.setRepSelection(GetSelection.parseJSONArrayRepSelection(jsonArray, 1));
		}catch(Exception e){
			e.printStackTrace();
		}
		return get;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List parseJSONArrayRepSelection(JSONArray jsonArray, int level){
		// At level 1 each element is parsed as an object, and a JSONException only skips that
		// element. Above level 1 each element must be an array, which is parsed one level lower,
		// so the result is nested lists.
		if(level <= 1){
			List<RepSelection> items = new ArrayList<RepSelection>();
			for(int i=0; i< jsonArray.length(); i++){
				try {
					items.add(RepSelection.parse((JSONObject) jsonArray.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		List<List> items1 = new ArrayList<List>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				items1.add(GetSelection.parseJSONArrayRepSelection((JSONArray) jsonArray.get(i), level-1));
			} catch(JSONException e){
				e.printStackTrace();
			}
		}
		return items1;
	}
	
	public List<RepSelection> getRepSelections(){
		return repselection;
	}
	
	public void setRepSelection(List<RepSelection> resselection){
		this.repselection=resselection;
	}
}
