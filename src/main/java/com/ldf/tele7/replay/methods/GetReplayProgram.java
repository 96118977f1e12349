/*
 * Parses a paged program listing: the "items" array becomes a RepProgram list, "nbItems" the total
 * count and "facets" a Facets object. Items and facets are each parsed inside their own try, so a
 * failure in one is printed and leaves only that field null. Later pages are merged through the
 * offset scheme: initOffset starts at page 1 and addOffset appends each page's unseen items.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.Facets;
import com.ldf.tele7.replay.data.RepProgram;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReplayProgram{
	private List<RepProgram> repProgram;
	private Integer nbitems;
	private Facets facets;
	
	// next page offset, -1 when there are no more items
	private int offset=-1;
	
	public static GetReplayProgram parse(JSONObject jsonObject){
		GetReplayProgram get = new GetReplayProgram();
		
		try{
			get.setPrograms(GetReplayProgram.parseJSONArrayPrograms(jsonObject.optJSONArray("items"), 1));
		}catch(Exception e){
			e.printStackTrace();
		}
		// This line is not inside a try, so a non-Integer nbItems throws ClassCastException out of
		// parse.
		get.setNbItems((Integer) jsonObject.opt("nbItems"));
		try{
			get.setFacets(Facets.parse((JSONObject) jsonObject.opt("facets")));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return get;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static List parseJSONArrayPrograms(JSONArray jsonArray, int level){
		if(level<=1){
			List<RepProgram> items= new ArrayList<RepProgram>();
			for(int i=0; i<jsonArray.length(); i++){
				try{
					items.add(RepProgram.parse((JSONObject) jsonArray.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		List<List> items1 = new ArrayList<List>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				items1.add(GetReplayProgram.parseJSONArrayPrograms((JSONArray) jsonArray.get(i), level-1));
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items1;
	}
	
	public List<RepProgram> getPrograms(){
		return repProgram;
	}
	
	public void setPrograms(List<RepProgram> repprogram){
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
	
	/**
	 * nbItems plays no part here. Paging ends only when addOffset sets the offset to -1, and
	 * before initOffset the offset is already -1, so this reports false.
	 */
	public boolean hasMoreItems(){
		return offset!=-1;
	}
	
	public void initOffset(){
		offset=1;
	}
	
	public int getNextOffset(){
		return offset;
	}
	
	/**
	 * Merges a page only when offset matches the current one, then advances the offset. Items
	 * already held are removed from the response's list, and an empty remainder ends paging with
	 * -1.
	 */
	public synchronized void addOffset(int offset, GetReplayProgram response){
		if(this.offset == offset){
			if(response!=null && response.getPrograms()!=null){
				this.offset++;
				List<RepProgram> items=response.getPrograms();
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
