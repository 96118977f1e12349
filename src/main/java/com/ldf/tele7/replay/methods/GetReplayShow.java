/*
 * Parses a JSON array of replay objects into a Replay list and merges further pages into it. parse
 * hands the array to the list parser; a failure there is printed and leaves the list null. Paging
 * starts with initOffset at 1, and addOffset appends each page's unseen items and ends paging with
 * -1 when a page adds none.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.Replay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReplayShow {
	private List<Replay> repShow;
	
	// next page offset, -1 when there are no more items
	private int offset=-1;
	
	public static GetReplayShow parse(JSONArray jsonArray){
		GetReplayShow get = new GetReplayShow();
		
		try{
			get.setShows(parseJSONArrayShows(jsonArray));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return get;
	}
	
	private static List<Replay> parseJSONArrayShows(JSONArray jsonArray){
		List<Replay> items = new ArrayList<Replay>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				// A JSONException on one element is printed and that element is skipped. A
				// ClassCastException from an element that is not an object escapes to parse and
				// drops the whole list.
				items.add(Replay.parse((JSONObject) jsonArray.get(i)));
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return items;
	}
	
	public List<Replay> getShows(){
		return repShow;
	}
	
	public void setShows(List<Replay> repShow){
		this.repShow=repShow;
	}
	
	public boolean hasMoreItems(){
		return offset!=-1;
	}
	
	public void initOffset(){
		offset=1;
	}
	
	public int getNextOffset(){
		return offset;
	}
	
	public synchronized void addOffset(int offset, GetReplayShow response){
		if(this.offset == offset){
			if(response!=null && response.getShows()!=null){
				this.offset++;
				List<Replay> items=response.getShows();
				if(repShow==null)
					repShow=new ArrayList<Replay>();
				items.removeAll(repShow);
				if(items.isEmpty())
					this.offset=-1;
				repShow.addAll(items);
			}
		}
	}
}
