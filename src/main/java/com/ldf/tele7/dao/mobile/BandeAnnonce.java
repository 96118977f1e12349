/*
 * Holds a trailer's name, image, ids and Wooza data, plus four video URLs, and picks which URL to
 * play. getVideoUrl reads the URLs stored by setVideoUrls. On Google TV it prefers the TV HD URL
 * unless that is the empty string. Elsewhere it prefers HD when wifi is connected and SD
 * otherwise, skipping SD when it is null or an .flv file.
 */
package com.ldf.tele7.dao.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ldf.tele7.manager.DataManager;

public class BandeAnnonce{
	
	private String name;
	private String dailymotionMediaId;
	private String videoId;
	private String imageBAUrl;
	private String urlBASD;
	private String urlBAHD;
	private String urlBATVHD;
	private String urlBATVSD;
	private String stream;
	private String tokenUrl;
	private WoozaData woozaData;
	
	public BandeAnnonce(String name, String imageBAUrl, String videoId) {
		this.name = name;
		this.imageBAUrl = imageBAUrl;
		this.videoId = videoId;
	}

	public String getDailymotionMediaId() {
		return dailymotionMediaId;
	}

	public String getImageBAUrl() {
		return imageBAUrl;
	}

	public String getName() {
		return name;
	}

	public String getVideoId() {
		return videoId;
	}
	
	public String getVideoUrl(Context context){
		
		DataManager manager = DataManager.getInstance(context);
		
		// On Google TV, a null TV HD URL is still returned, because only the empty string falls
		// through to TV SD.
		if(manager.isGoogleTv()){
			if(!"".equals(urlBATVHD)){
				return urlBATVHD;
			}
			return urlBATVSD;
		} else {
			// A null or .flv SD URL falls back to the HD URL.
			if(urlBASD == null || urlBASD.contains(".flv")){
				return urlBAHD;
			} else {
				// HD is only used when a wifi network is connected
				if(!"".equals(urlBAHD)){
					ConnectivityManager cm =
			                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

					// HD is returned only if wifi is connected; otherwise SD is tried below.
					NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					// getNetworkInfo can return null on devices without wifi, hence the null
					// check.
					if(info != null && info.isConnected()){
						return urlBAHD;
					}
				}
			}

			// This is reached when HD is empty or wifi is off. With SD "a.mp4", HD "b.mp4" and no
			// wifi, it returns a.mp4; an empty SD falls back to HD.
			if(!"".equals(urlBASD) && urlBASD != null && !urlBASD.contains(".flv")){
				return urlBASD;
			}
			return urlBAHD;
		}
	}

	public WoozaData getWoozaData() {
		return woozaData;
	}

	public void setDailymotionMediaId(String dailymotionMediaId) {
		this.dailymotionMediaId = dailymotionMediaId;
	}

	public void setImageBAUrl(String imageBAUrl) {
		this.imageBAUrl = imageBAUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	/**
	 * Any URL left unset stays null, and getVideoUrl treats a null TV HD or SD URL differently
	 * from an empty one.
	 */
	public void setVideoUrls(String urlBASD, String urlBAHD, String urlBATVSD, String urlBATVHD){
		this.urlBASD = urlBASD;
		this.urlBAHD = urlBAHD;
		this.urlBATVSD = urlBATVSD;
		this.urlBATVHD = urlBATVHD;
	}

	/**
	 * Replaces any earlier Wooza data with a new object built from these three values.
	 */
	public void setWoozaData(String idWooza, String catWooza, boolean ipv6){
		this.woozaData = new WoozaData(idWooza,catWooza,ipv6);
	}
	
}
