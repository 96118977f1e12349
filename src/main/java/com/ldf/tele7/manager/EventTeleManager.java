/*
 * Looks up TV events by integer id from a map that BDDManager provides. The map is loaded once,
 * when the shared instance is first created.
 */
package com.ldf.tele7.manager;

import android.content.Context;

import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.Map;

public class EventTeleManager {

	private static EventTeleManager instance;
	private static Context mContext;
	private Map<Integer, EventTele> events;

	/**
	 * The map is read only here, so events added later, or a BDDManager created after the first
	 * getInstance call, are not seen; a missing database leaves events null.
	 */
	private EventTeleManager() {
		events = getEventList();
	};

	private Map<Integer, EventTele> getEventList(){
		if (BDDManager.getInstance() != null) {
			return BDDManager.getInstance().getEvents();
		}
		return null;

	}


	public static EventTeleManager getInstance(Context context) {
		mContext = context;

		if (instance == null) {
			instance = new EventTeleManager();
		}

		return instance;
	}

	/**
	 * Returns null both when no map could be loaded and when the id is absent.
	 */
	public EventTele getEvent(int id) {
		if(events == null) return  null;
		return events.get(id);
	}
}
