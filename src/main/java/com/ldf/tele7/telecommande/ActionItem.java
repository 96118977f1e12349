package com.ldf.tele7.telecommande;

import android.graphics.drawable.Drawable;

/** One entry of a {@link QuickAction} menu: its id, its title and its icon. */
public class ActionItem {
	private final int actionId;
	private final String title;
	private final Drawable icon;
	private boolean sticky;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	/** A sticky item leaves its menu open when tapped. */
	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}
