package com.ldf.tele7.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds the browser that opens links in a Custom Tab: the default browser if it supports them,
 * else the first one that does; null when none does, and the caller falls back to its own web
 * view.
 */
public final class CustomTabsHelper {

	private CustomTabsHelper() {
	}

	public static String getPackageNameToUse(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
		ResolveInfo defaultHandler = pm.resolveActivity(view, 0);
		String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null ? defaultHandler.activityInfo.packageName : null;
		String first = null;
		List<ResolveInfo> handlers = pm.queryIntentActivities(view, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : 0);
		for (ResolveInfo info : handlers) {
			Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName);
			if (pm.resolveService(service, 0) != null) {
				if (info.activityInfo.packageName.equals(defaultPackage)) return defaultPackage;
				if (first == null) first = info.activityInfo.packageName;
			}
		}
		return first;
	}
}
