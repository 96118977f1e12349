/*
 * Holds replay news parsed from a JSON response, along with its error fields and total count, and
 * gathers further pages into the same list. parse reads the scalars with opt and builds the list
 * from the "datas" array. Paging starts when initOffset sets page 1. Each fetched page then goes
 * through addOffset, which appends unseen items and sets -1 once a page brings none.
 */
package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.RepNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReplayNews implements Serializable {
	private static final long serialVersionUID = 42L;

	private Integer errno;
	private String strerror;
	private List<RepNews> repnews;
	private Boolean error;
	private Integer nbfounds;
	
	// next page offset, -1 when there are no more items
	private int offset=-1;
	
	public static GetReplayNews parse(JSONObject jsonObject){
		GetReplayNews get = new GetReplayNews();
		
		// Absent keys stay null because opt returns null for them. A value of another JSON type
		// throws ClassCastException out of parse.
		get.setErrNo((Integer) jsonObject.opt("errNo"));
		get.setStrError((String) jsonObject.opt("strError"));
		try {
			// If "datas" is missing, optJSONArray returns null and the list parser fails. The
			// catch then leaves repnews null while the fields after it are still read.
			get.setRepNews(GetReplayNews.parseJSONArrayRepNews(jsonObject.optJSONArray("datas"),1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		get.setError((Boolean) jsonObject.opt("error"));
		get.setNbFounds((Integer) jsonObject.opt("nbFounds"));
		
		return get;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static List parseJSONArrayRepNews(JSONArray jsonArray, int level){
		if(level<=1){
			List<RepNews> items= new ArrayList<RepNews>();
			for(int i=0; i<jsonArray.length(); i++){
				try {
					items.add(RepNews.parse((JSONObject) jsonArray.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		List<List> items1=new ArrayList<List>();
		for(int i=0; i<jsonArray.length(); i++){
			try{
				items1.add(GetReplayNews.parseJSONArrayRepNews((JSONArray) jsonArray.get(i), level-1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items1;
	}

	public Integer getErrNo() {
		return errno;
	}

	public void setErrNo(Integer errno) {
		this.errno = errno;
	}

	public String getStrError() {
		return strerror;
	}

	public void setStrError(String strerror) {
		this.strerror = strerror;
	}

	public List<RepNews> getRepNews() {
		return repnews;
	}

	public void setRepNews(List<RepNews> repnews) {
		this.repnews = repnews;
	}

	public Boolean getError() {
		return error;
	}

	public void setError(Boolean error) {
		this.error = error;
	}

	public Integer getNbFounds() {
		return nbfounds;
	}

	public void setNbFounds(Integer nbfounds) {
		this.nbfounds = nbfounds;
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
	
	/**
	 * A reply for any offset but the current one is ignored. Example: at offset 1, a page of 10
	 * unseen items gives offset 2 with 10 stored; a later page holding only known items sets -1.
	 * removeAll edits the response's own list and matches items by equals.
	 */
	public synchronized void addOffset(int offset, GetReplayNews response){
		if(this.offset == offset){
			if(response!=null && response.getRepNews()!=null){
				this.offset++;
				List<RepNews> items=response.getRepNews();
				if(repnews==null)
					repnews=new ArrayList<RepNews>();
				items.removeAll(repnews);
				if(items.isEmpty())
					this.offset=-1;
				repnews.addAll(items);
			}
		}
	}
}
