package com.ldf.tele7.replay.methods;

import com.ldf.tele7.replay.data.RepTop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged top list of replays, as GetReplayShow: offset starts at -1, so hasMoreItems is false until
 * initOffset; later pages are merged through addOffset.
 */
public class GetTop {
	private List<RepTop> repTops;

	// next page offset, -1 when there are no more items
	private int offset = -1;

	/**
	 * Never throws: an entry that is no object is skipped.
	 */
	public static GetTop parse(JSONArray jsonArray) {
		GetTop get = new GetTop();
		List<RepTop> items = new ArrayList<RepTop>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				items.add(RepTop.parse((JSONObject) jsonArray.get(i)));
			} catch (JSONException | ClassCastException e) {
				e.printStackTrace();
			}
		}
		get.repTops = items;
		return get;
	}

	public List<RepTop> getRepTops() {
		return repTops;
	}

	public boolean hasMoreItems() {
		return offset != -1;
	}

	public void initOffset() {
		offset = 1;
	}

	public int getNextOffset() {
		return offset;
	}

	/**
	 * Applies only the response fetched for the current offset and advances it. A page adding
	 * nothing new sets offset to -1.
	 */
	public synchronized void addOffset(int offset, GetTop response) {
		if (this.offset == offset && response != null && response.getRepTops() != null) {
			this.offset++;
			List<RepTop> items = response.getRepTops();
			items.removeAll(repTops);
			if (items.isEmpty()) this.offset = -1;
			repTops.addAll(items);
		}
	}
}
