/*
 * Parses a paged list of a show's items: "items" becomes a RepProgram list, "nbItems" the
 * announced total and "facets" a Facets object, each parsed on its own so one failure does not
 * stop the others. Later pages are merged by addOffset, starting from the page that initOffset
 * sets. hasMoreItems combines the offset with nbItems to decide when to stop.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.Facets;
import com.ldf.tele7.replay.data.RepProgram;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReplayShowItems {
	private List<RepProgram> repProgram;
	private Integer nbitems;
	private Facets facets;
	
	// next page offset, -1 when there are no more items
	private int offset=-1;
	
	public static GetReplayShowItems parse(JSONObject jsonObject){
		GetReplayShowItems get = new GetReplayShowItems();
		
		try{
			// A missing "items" array makes the list parser fail. The exception is caught here and
			// the list stays null, which makes hasMoreItems return false.
			get.setRepProgram(parseJSONArrayReplay(jsonObject.optJSONArray("items"), 1));
		}catch(Exception e){
			e.printStackTrace();
		}
		get.setNbItems((Integer) jsonObject.opt("nbItems"));
		try{
			get.setFacets(Facets.parse((JSONObject) jsonObject.opt("facets")));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return get;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static List parseJSONArrayReplay(JSONArray jsonArray, int level){
		if(level<=1){
			List<RepProgram> items= new ArrayList<RepProgram>();
			for(int i=0; i<jsonArray.length(); i++){
				try {
					items.add(RepProgram.parse((JSONObject) jsonArray.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		List<List> items1=new ArrayList<List>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				items1.add(GetReplayShowItems.parseJSONArrayReplay((JSONArray) jsonArray.get(i), level-1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items1;
	}
	
	public List<RepProgram> getReplays(){
		return repProgram;
	}
	
	public void setRepProgram(List<RepProgram> repprogram){
		this.repProgram=repprogram;
	}
	
	public Integer getNbItems() {
		return nbitems;
	}
	
	public void setNbItems(Integer nbitems) {
		this.nbitems = nbitems;
	}
	
	public Facets getFacets() {
		return facets;
	}
	
	public void setFacets(Facets facets) {
		this.facets = facets;
	}
	
	// more items remain while fewer than the announced total are loaded
	public boolean hasMoreItems(){
		// Paging ends when offset reaches -1 or the announced total is loaded.
		// Example: 20 loaded with nbItems 45 gives true.
		return repProgram!=null && offset!=-1 && (nbitems==null || repProgram.size()<nbitems);
	}
	
	public void initOffset(){
		offset=1;
	}
	
	public int getNextOffset(){
		return offset;
	}
	
	/**
	 * Accepts a page only for the current offset. Example: at offset 2 with 20 items held, a page
	 * of 20 of which 5 are already held stores 15 more and moves to offset 3; a page of only held
	 * items sets -1. removeAll edits the response's list in place.
	 */
	public synchronized void addOffset(int offset, GetReplayShowItems response){
		if(this.offset == offset){
			if(response!=null && response.getReplays()!=null){
				this.offset++;
				List<RepProgram> items=response.getReplays();
				if(repProgram==null)
					repProgram=new ArrayList<RepProgram>();
				items.removeAll(repProgram);
				if(items.isEmpty())
					this.offset=-1;
				repProgram.addAll(items);
			}
		}
	}
}
