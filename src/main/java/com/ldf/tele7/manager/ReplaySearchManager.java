/*
 * Lazily loads replay keywords on the first search. It fetches the keywords script, strips its
 * "var keywords = " prefix, parses the JSON array and keeps only entries of type "show" as
 * ReplayShowItem. executeSearch then returns the items whose match accepts the query, in feed
 * order.
 */
package com.ldf.tele7.manager;

import com.ldf.conf.DataURL;
import com.ldf.tele7.data.local.ReplayShowItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplaySearchManager {

    private static ReplaySearchManager instance;
    private List<ReplayShowItem> mKeywords;

    public static ReplaySearchManager getInstance() {
        if (instance == null){
            instance = new ReplaySearchManager();
        }
        return instance;
    }

    private void init() {
        // The list is assigned before fetching, so a failed fetch or parse leaves it empty and
        // init is never retried.
        mKeywords = new ArrayList<>();
        String res = ApiManager.callAPIString(DataURL.URL_REPLAY_KEYWORDS);
        if (res == null) {
            return;
        }
        String jsonString = res.replaceFirst("var keywords = ", "");
        JSONArray resultArray = null;
        try {
            resultArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        for (int i=0; i<resultArray.length(); i++) {
            // A malformed entry is skipped on its own, without stopping the rest of the array.
            try {
                if (resultArray.getJSONObject(i).getString("type").equals("show")) {
                    mKeywords.add(new ReplayShowItem(resultArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<ReplayShowItem> executeSearch(String search) {
        if (mKeywords == null) {
            init();
        }
        // Returns a fresh list on each call, so callers can modify it without affecting the loaded
        // keywords.
        List<ReplayShowItem> res = new ArrayList<ReplayShowItem>();
        for (ReplayShowItem item : mKeywords) {
            if (item.match(search)) {
                res.add(item);
            }
        }

        return res;
    }
}
