/*
 * Turns each remote button into a JSON body that names a key for a Philips set's HTTP API. It also
 * builds the URLs for key presses, channel changes and a reachability check from the set's IP and
 * the fixed port. Buttons with no Philips key return null. A channel's number comes first from the
 * user's per-channel map, which setChaineCanal fills and saves through
 * TeleCommandeManager.saveMap, and otherwise from the database's TNT bouquet. isDetected makes a
 * blocking HTTP request, so tryReconnection blocks as well.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Remote-control mapping for a Philips set found on the network (UPnP). The set takes its keys by
 * name through its JSON API (port 1925): TeleCommandeManager.sendAPICommand posts
 * {"key":"<name>"} to getCommandeUrl(), and a channel as {"id":"<number>"} to getChaineUrl().
 */
public class PhilipsMapping implements TeleCommandeMapping {

	private static final long serialVersionUID = -5022471739187044721L;

	public static final int PORT = 1925;

	private final String baseUrl;
	private String name;
	private boolean isSelected = false;
	/**
	 * Keys are channel ids and values are the user's channel numbers, both as strings. The TreeMap
	 * orders keys as text, so "10" sorts before "2". A value of "-1" counts as unset in
	 * getChaineCanal.
	 */
	private Map<String, String> mapping = new TreeMap<>();

	public PhilipsMapping(String ip) {
		this.name = "T\u00e9l\u00e9 Philips";
		this.baseUrl = "http://" + ip + ":" + PORT;
	}

	/**
	 * key("Home") gives {"key":"Home"}. The name goes in verbatim, so it must hold no quote or
	 * backslash.
	 */
	private static String key(String name) {
		return "{\"key\":\"" + name + "\"}";
	}

	@Override public String getDeviceName() { return name; }
	@Override public void setDeviceName(String deviceName) { this.name = deviceName; }
	@Override public String getDeviceMarque() { return "Philips"; }
	/**
	 * Ignored, because getDeviceMarque always returns "Philips".
	 */
	@Override public void setDeviceMarque(String deviceMarque) { }
	@Override public String getDevicePopupWording() { return "une t\u00e9l\u00e9 Philips"; }

	@Override public String getOff() { return key("Standby"); }
	@Override public String getMenu() { return key("Home"); }
	@Override public String getSource() { return key("Source"); }
	@Override public String getRecord() { return key("Record"); }
	@Override public String getPlay() { return key("Play"); }
	/**
	 * Null marks a button that has no Philips key.
	 */
	@Override public String getReplay() { return null; }
	@Override public String getPause() { return key("Pause"); }
	@Override public String getStop() { return key("Stop"); }
	@Override public String getSkip() { return null; }
	@Override public String getForward() { return key("FastForward"); }
	@Override public String getBackward() { return key("Rewind"); }
	@Override public String getGuide() { return null; }
	@Override public String getInfo() { return key("Info"); }
	@Override public String getChainePlus() { return key("ChannelStepUp"); }
	@Override public String getChaineMoins() { return key("ChannelStepDown"); }
	@Override public String getVolumePlus() { return key("VolumeUp"); }
	@Override public String getVolumeMoins() { return key("VolumeDown"); }
	@Override public String getVolumeMute() { return key("Mute"); }
	@Override public String getArrowUp() { return key("CursorUp"); }
	@Override public String getArrowDown() { return key("CursorDown"); }
	@Override public String getArrowLeft() { return key("CursorLeft"); }
	@Override public String getArrowRight() { return key("CursorRight"); }
	@Override public String getArrowOk() { return key("Confirm"); }
	@Override public String getReturn() { return key("Back"); }
	@Override public String getOptions() { return key("Options"); }
	@Override public String getrButton() { return key("RedColour"); }
	@Override public String getgButton() { return key("GreenColour"); }
	@Override public String getbButton() { return key("BlueColour"); }
	@Override public String getyButton() { return key("YellowColour"); }
	@Override public String getSubtitle() { return key("Subtitle"); }
	@Override public String getTeletext() { return key("Teletext"); }
	/**
	 * Exit sends the same Back key as getReturn.
	 */
	@Override public String getExit() { return key("Back"); }
	@Override public String getLongClick() { return null; }
	@Override public String getPad0() { return key("Digit0"); }
	@Override public String getPad1() { return key("Digit1"); }
	@Override public String getPad2() { return key("Digit2"); }
	@Override public String getPad3() { return key("Digit3"); }
	@Override public String getPad4() { return key("Digit4"); }
	@Override public String getPad5() { return key("Digit5"); }
	@Override public String getPad6() { return key("Digit6"); }
	@Override public String getPad7() { return key("Digit7"); }
	@Override public String getPad8() { return key("Digit8"); }
	@Override public String getPad9() { return key("Digit9"); }
	@Override public String getPadPlusMoins() { return null; }
	@Override public String getPadE() { return null; }

	/** The set tunes to a channel by its number. */
	@Override
	public String getChiffreToCommande(String chiffre) {
		// A chiffre of "5" gives {"id":"5"}. The value goes in unescaped, like key().
		return "{\"id\":\"" + chiffre + "\"}";
	}

	@Override public String getChaineUrl() { return baseUrl + "/1/channels/current"; }
	@Override public String getCommandeUrl() { return baseUrl + "/1/input/key"; }
	@Override public String getBaseUrl() { return baseUrl; }

	/** The user's number for the channel, else the database's for the TNT bouquet. */
	@Override
	public String getChaineCanal(Chaine chaine, Context context) {
		// Both arguments are required; if either is null, the result is null before any lookup.
		if (chaine == null || context == null) return null;
		String canal = mapping.get(String.valueOf(chaine.getId()));
		// A missing entry or "-1" falls back to the database. For example, channel 4 mapped to
		// "-1" returns the TNT bouquet's number for channel 4.
		if (canal == null || canal.equals("-1")) {
			canal = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canal;
	}

	@Override
	public String setChaineCanal(Context context, Chaine chaine, int position) {
		if (chaine == null || context == null) return null;
		// put returns the previous value, so the result is the number the user had before the
		// change, not the new position. Setting 7 for channel 3 the first time returns the
		// database number; setting it again returns "7". A previous "-1" is returned as is.
		String canal = mapping.put(String.valueOf(chaine.getId()), String.valueOf(position));
		// Every change is saved at once, before the result is worked out.
		TeleCommandeManager.getInstance(context).saveMap();
		if (canal == null) {
			canal = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canal;
	}

	/**
	 * Clears the map in memory only; saveMap is not called here.
	 */
	@Override public void resetChannelMapping() { mapping = new TreeMap<>(); }
	/**
	 * Blocks for up to the two 3-second timeouts of isDetected.
	 */
	@Override public int tryReconnection(Context context) { return isDetected(context) ? VALID_CODE : ERROR_CODE; }
	/**
	 * This set needs no code, so any code passes.
	 */
	@Override public int testCode(String code, boolean isLeft) { return VALID_CODE; }
	@Override public void setCodeCourant(String code) { }
	@Override public String getCode() { return null; }
	@Override public boolean isCodeNeeded() { return false; }
	@Override public boolean isApi() { return true; }

	/** Blocking: asks the set's API for its system description. */
	@Override
	public boolean isDetected(Context c) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/1/system").openConnection();
			try {
				// Both timeouts apply, so an unreachable set fails after about 3 seconds to
				// connect, or up to 3 more while waiting for the reply.
				connection.setConnectTimeout(3000);
				connection.setReadTimeout(3000);
				// getResponseCode opens the connection. Only a 200 counts as detected; any other
				// status returns false.
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				// Runs whatever the outcome, so a connection that answered with any status is
				// released.
				connection.disconnect();
			}
		} catch (IOException e) {
			// Refused connections, timeouts and unknown hosts all count as not detected.
			return false;
		}
	}

	@Override public void init(Context c) { }
	@Override public boolean isSelected() { return isSelected; }
	@Override public void setSelected(boolean selected) { this.isSelected = selected; }
	/**
	 * This mapping runs no detection and returns null.
	 */
	@Override public List<TeleCommandeMapping> launchDetection() { return null; }
}
