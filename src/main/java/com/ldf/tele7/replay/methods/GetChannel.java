/*
 * Converts a JSON array of channel objects into a RepChannel list held by a GetChannel. parse
 * calls the recursive list parser at level 1 and stores what it returns; an exception there is
 * printed and the list stays null.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.RepChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChannel {
	private List<RepChannel> repchannel;
	
	public static GetChannel parse(JSONArray jsonArray){
		GetChannel get = new GetChannel();
		
		try {
			get.setRepChannel(GetChannel.parseJSONArrayRepChannel(jsonArray, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return get;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static List parseJSONArrayRepChannel(JSONArray jsonArray, int level){
		// At level 1 each element is read as one object. At a higher level each element is treated
		// as a nested array and parsed with level-1, so level 2 yields a list of lists. A
		// JSONException on one element is printed and only that element is skipped.
		if(level<=1){
			List<RepChannel> items= new ArrayList<RepChannel>();
			for(int i=0; i<jsonArray.length(); i++){
				try {
					items.add(RepChannel.parse((JSONObject) jsonArray.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		List<List> items1=new ArrayList<List>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				items1.add(GetChannel.parseJSONArrayRepChannel((JSONArray) jsonArray.get(i), level-1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items1;
	}
	
	public List<RepChannel> getRepChannel(){
		return repchannel;
	}
	
	public void setRepChannel(List<RepChannel> repcategory){
		this.repchannel=repcategory;
	}
}
