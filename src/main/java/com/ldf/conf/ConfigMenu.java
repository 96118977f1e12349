/*
 * Builds the configuration address from the entry stored under "URL_VERSION", then routes it
 * through DataURL.onServer.
 */
package com.ldf.conf;

import android.content.Context;

import com.ldf.tele7.manager.DataManager;

public class ConfigMenu {

    public static String getUrlConfig(Context context){
        return DataURL.onServer(context.getString(DataManager.getInstance(context).getString("URL_VERSION")));
    }

}
