/*
 * Keeps a headline news list and a selection of integer lists in a lazily created singleton and
 * hands them to callers through Handlers. Each request first answers from memory or, when the list
 * is empty, from the on-disk cache. It then always starts a background thread that calls the API,
 * replaces the list, rewrites the cache and signals message 0 again. A caller can therefore be
 * signalled twice and should re-read getListHeadLine or getListItems on each signal. The
 * background result is delivered to whichever handler was stored most recently.
 */
package com.ldf.tele7.manager;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.ldf.conf.DataURL;
import com.ldf.tele7.dao.mobile.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActuManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ActuManager instance;

    /**
     * Directory given to CacheManager for both the "HeadLine" and "Selection" entries.
     */
    public static final String DIR_DATA = "/Android/data/com.ldf.tele7.view";

    private static String message = "JSONException : DataManager : ";
    private Handler mRefreshHandlerHeadLine;
    private Handler mRefreshHandlerSelection;
    /**
     * Each inner list holds the integers of one inner array under "r".
     */
    private List<List<Integer>> listItem = new ArrayList<>();
    private List<News> listHead = new ArrayList<>();

    public static ActuManager getInstance() {
        if(instance == null) {
            instance = new ActuManager();
        }
        return instance;
    }

    public void getHeadline(Handler refreshHandler){
        mRefreshHandlerHeadLine = refreshHandler;

        // The cache is read only while the in-memory list is empty.
        if (!listHead.isEmpty()) {
            mRefreshHandlerHeadLine.sendEmptyMessage(0);
        } else {
            JSONObject json = CacheManager.loadCache(DIR_DATA, "HeadLine");
            if (json != null) {
                try {
                    List<News> newList = new ArrayList<>();
                    // The "r" array holds one JSON object per News. A parse error leaves listHead
                    // unchanged and sends no message.
                    JSONArray jList = json.getJSONArray("r");
                    for (int i = 0; i < jList.length(); i++) {
                        newList.add(new News(jList.getJSONObject(i)));
                    }
                    listHead = newList;
                    mRefreshHandlerHeadLine.sendEmptyMessage(0);
                } catch (JSONException e) {
                    Log.e(getClass().getName(), message + e.getMessage());
                }
            }
        }

        // This network refresh runs even after a memory or cache hit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = ApiManager.callAPI(DataURL.URL_HEADLINE);

                if (jsonObject == null) {
                    return;
                }
                try {
                    List<News> newList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("r");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        newList.add(new News(jsonArray.getJSONObject(i)));
                    }
                    // The list is swapped whole, not mutated, so a caller holding the previous
                    // reference still sees a complete list.
                    listHead = newList;
                    CacheManager.createCache(jsonObject, DIR_DATA, "HeadLine");
                } catch (JSONException e) {
                    Log.e(getClass().getName(), message + e.getMessage());
                    return;
                }
                // Sent from the worker thread. The Handler delivers it on its own looper's thread.
                mRefreshHandlerHeadLine.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Does the same fetch as the thread in getHeadline. It signals in onPostExecute only when the
     * fetch and parse succeeded.
     */
    private class HeadLineTask extends AsyncTask<Integer, Object, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... integers) {
            JSONObject jsonObject = ApiManager.callAPI(DataURL.URL_HEADLINE);

            if (jsonObject == null) {
                return false;
            }
            try {
                List<News> newList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("r");
                for (int i = 0; i < jsonArray.length(); i++) {
                    newList.add(new News(jsonArray.getJSONObject(i)));
                }
                listHead = newList;
                CacheManager.createCache(jsonObject, DIR_DATA, "HeadLine");
            } catch (JSONException e) {
                Log.e(getClass().getName(), message + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                mRefreshHandlerHeadLine.sendEmptyMessage(0);
            }
        }
    }

    public List<News> getListHeadLine() {
        return listHead;
    }

    /**
     * Never returns null; a new empty list is returned instead.
     */
    public List<List<Integer>> getListItems(){
        return listItem != null ? listItem : new ArrayList<List<Integer>>();
    }

    public void launchGetSelectionT7List(Handler mRefreshHandler){
        mRefreshHandlerSelection = mRefreshHandler;

        if(!listItem.isEmpty()){
            mRefreshHandlerSelection.sendEmptyMessage(0);
        } else {
            // Unlike the network path, this cache path keeps empty inner arrays.
            JSONObject json = CacheManager.loadCache(DIR_DATA, "Selection");
            if(json != null){
                try {
                    List<List<Integer>> newList = new ArrayList<>();
                    JSONArray jList = json.getJSONArray("r");
                    for(int i = 0; i <jList.length(); i++){
                        newList.add(new ArrayList<Integer>());
                        for(int j = 0; j<jList.getJSONArray(i).length(); j++){
                            newList.get(i).add(jList.getJSONArray(i).getInt(j));
                        }
                    }
                    listItem = newList;

                    mRefreshHandlerSelection.sendEmptyMessage(0);
                } catch (JSONException e) {
                    Log.e(getClass().getName(), message + e.getMessage());
                }
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = ApiManager.callAPI(DataURL.URL_ITEMS);

                if(jsonObject == null){
                    return;
                }
                try {
                    List<List<Integer>> newList = new ArrayList<>();
                    JSONArray listItems = jsonObject.getJSONArray("r");
                    for(int i = 0; i < listItems.length(); i++) {
                        JSONArray jList = listItems.getJSONArray(i);
                        List<Integer> liste = new ArrayList<>();
                        for(int j = 0; j < jList.length(); j++) {
                            // A non-integer entry is logged and skipped, so the rest of its array
                            // still loads; e.g. [3,"x",5] yields [3,5].
                            try {
                                liste.add(jList.getInt(j));
                            } catch (JSONException e) {
                                Log.e(getClass().getName(), message + e.getMessage());
                            }
                        }
                        // Inner arrays that yield no integers are dropped, so positions in
                        // listItem can shift relative to "r".
                        if(!liste.isEmpty()) {
                            newList.add(liste);
                        }
                    }
                    listItem = newList;

                    CacheManager.createCache(jsonObject, DIR_DATA, "Selection");

                    // Any still-queued message 0 is removed, and a single new one is posted 300 ms
                    // later for the network result.
                    mRefreshHandlerSelection.removeMessages(0);
                    mRefreshHandlerSelection.sendEmptyMessageDelayed(0, 300);
                } catch (JSONException e) {
                    Log.e(getClass().getName(), message + e.getMessage());
                }
            }
        }).start();
    }
}
