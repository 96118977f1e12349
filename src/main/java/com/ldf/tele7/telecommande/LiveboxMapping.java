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
 * Remote-control mapping for the Orange TV decoder found on the network (UPnP). Keys are the
 * decoder's numeric key codes, sent by TeleCommandeManager.sendLiveboxCommand as
 * "&key=<code>&mode=0" on getCommandeUrl(); a channel goes by its EPG id
 * (sendLiveboxChaineCommande), which is what getChiffreToCommande returns for a channel code.
 */
public class LiveboxMapping implements TeleCommandeMapping {

	private static final long serialVersionUID = 2714081187433419206L;

	public static final int PORT = 8080;
	/**
	 * Digits follow BTN_0: pad digit n sends BTN_0 + n, so 7 sends 519.
	 */
	public static final int BTN_POWER = 116, BTN_0 = 512, BTN_CH_UP = 402, BTN_CH_DOWN = 403,
			BTN_VOL_UP = 115, BTN_VOL_DOWN = 114, BTN_MUTE = 113, BTN_UP = 103, BTN_DOWN = 108,
			BTN_LEFT = 105, BTN_RIGHT = 106, BTN_OK = 352, BTN_BACK = 158, BTN_MENU = 139,
			BTN_PLAY_PAUSE = 164, BTN_REWIND = 168, BTN_FORWARD = 159, BTN_RECORD = 167, BTN_VOD = 393;

	private final String model;
	private final String baseUrl;
	private String name;
	private boolean isSelected = false;
	/**
	 * Maps channel id, as a string, to the user's channel number, where "-1" reads as no entry; as
	 * a TreeMap it is kept sorted by id.
	 */
	private Map<String, String> mapping = new TreeMap<>();

	public LiveboxMapping(String model, String ip) {
		this.model = model;
		this.name = model;
		this.baseUrl = "http://" + ip + ":" + PORT;
	}

	private static String key(int code) {
		return String.valueOf(code);
	}

	@Override public String getDeviceName() { return name; }
	@Override public void setDeviceName(String deviceName) { this.name = deviceName; }
	@Override public String getDeviceMarque() { return "Orange"; }
	/**
	 * The brand stays fixed, because the setter ignores its argument.
	 */
	@Override public void setDeviceMarque(String deviceMarque) { }
	@Override public String getDevicePopupWording() { return "un d\u00e9codeur TV d'Orange"; }

	@Override public String getOff() { return key(BTN_POWER); }
	@Override public String getMenu() { return key(BTN_MENU); }
	@Override public String getSource() { return null; }
	@Override public String getRecord() { return key(BTN_RECORD); }
	/**
	 * Play and pause send the same key, and getReturn and getExit both send BTN_BACK.
	 */
	@Override public String getPlay() { return key(BTN_PLAY_PAUSE); }
	@Override public String getReplay() { return key(BTN_VOD); }
	@Override public String getPause() { return key(BTN_PLAY_PAUSE); }
	@Override public String getStop() { return null; }
	@Override public String getSkip() { return null; }
	@Override public String getForward() { return key(BTN_FORWARD); }
	@Override public String getBackward() { return key(BTN_REWIND); }
	@Override public String getGuide() { return null; }
	@Override public String getInfo() { return null; }
	@Override public String getChainePlus() { return key(BTN_CH_UP); }
	@Override public String getChaineMoins() { return key(BTN_CH_DOWN); }
	@Override public String getVolumePlus() { return key(BTN_VOL_UP); }
	@Override public String getVolumeMoins() { return key(BTN_VOL_DOWN); }
	@Override public String getVolumeMute() { return key(BTN_MUTE); }
	@Override public String getArrowUp() { return key(BTN_UP); }
	@Override public String getArrowDown() { return key(BTN_DOWN); }
	@Override public String getArrowLeft() { return key(BTN_LEFT); }
	@Override public String getArrowRight() { return key(BTN_RIGHT); }
	@Override public String getArrowOk() { return key(BTN_OK); }
	@Override public String getReturn() { return key(BTN_BACK); }
	@Override public String getOptions() { return null; }
	@Override public String getrButton() { return null; }
	@Override public String getgButton() { return null; }
	@Override public String getbButton() { return null; }
	@Override public String getyButton() { return null; }
	@Override public String getSubtitle() { return null; }
	@Override public String getTeletext() { return null; }
	@Override public String getExit() { return key(BTN_BACK); }
	@Override public String getLongClick() { return null; }
	@Override public String getPad0() { return key(BTN_0); }
	@Override public String getPad1() { return key(BTN_0 + 1); }
	@Override public String getPad2() { return key(BTN_0 + 2); }
	@Override public String getPad3() { return key(BTN_0 + 3); }
	@Override public String getPad4() { return key(BTN_0 + 4); }
	@Override public String getPad5() { return key(BTN_0 + 5); }
	@Override public String getPad6() { return key(BTN_0 + 6); }
	@Override public String getPad7() { return key(BTN_0 + 7); }
	@Override public String getPad8() { return key(BTN_0 + 8); }
	@Override public String getPad9() { return key(BTN_0 + 9); }
	@Override public String getPadPlusMoins() { return null; }
	@Override public String getPadE() { return null; }

	/** The decoder tunes by EPG id, so the channel code goes through as it is. */
	@Override
	public String getChiffreToCommande(String chiffre) {
		return chiffre;
	}

	/**
	 * Both command URLs hang off baseUrl and differ only in the operation parameter.
	 */
	@Override public String getChaineUrl() { return baseUrl + "/remoteControl/cmd?operation=09"; }
	@Override public String getCommandeUrl() { return baseUrl + "/remoteControl/cmd?operation=01"; }
	@Override public String getBaseUrl() { return baseUrl; }

	/** The user's number for the channel, else the database's for the TNT bouquet. */
	@Override
	public String getChaineCanal(Chaine chaine, Context context) {
		if (chaine == null || context == null) return null;
		// Example: with mapping {"12" → "4"}, channel 12 gives "4"; with "12" → "-1" or no key, it
		// gives the database number for bouquet FavoriteManager.tntBOUQUET as text.
		String canal = mapping.get(String.valueOf(chaine.getId()));
		if (canal == null || canal.equals("-1")) {
			canal = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canal;
	}

	@Override
	public String setChaineCanal(Context context, Chaine chaine, int position) {
		if (chaine == null || context == null) return null;
		// put returns the previous value, so the old user number comes back unchanged, even "-1";
		// only when there was none does the database number stand in.
		String canal = mapping.put(String.valueOf(chaine.getId()), String.valueOf(position));
		// Saved right after each change and before the value is returned; a null chaine or context
		// returns early without saving.
		TeleCommandeManager.getInstance(context).saveMap();
		if (canal == null) {
			canal = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canal;
	}

	/**
	 * Swaps in an empty map without calling saveMap, so the saved copy changes only on the next
	 * setChaineCanal.
	 */
	@Override public void resetChannelMapping() { mapping = new TreeMap<>(); }
	/**
	 * Runs the blocking probe, so it must not run on Android's main thread, which rejects network
	 * calls.
	 */
	@Override public int tryReconnection(Context context) { return isDetected(context) ? VALID_CODE : ERROR_CODE; }
	/**
	 * Any code is accepted, matching isCodeNeeded returning false.
	 */
	@Override public int testCode(String code, boolean isLeft) { return VALID_CODE; }
	@Override public void setCodeCourant(String code) { }
	@Override public String getCode() { return null; }
	@Override public boolean isCodeNeeded() { return false; }
	@Override public boolean isApi() { return false; }

	/** Blocking: asks the decoder's remote-control service for its state. */
	@Override
	public boolean isDetected(Context c) {
		try {
			// A malformed URL built from a bad ip throws MalformedURLException, which is an
			// IOException, so it reads as not detected.
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/remoteControl/cmd?operation=10").openConnection();
			try {
				connection.setConnectTimeout(3000);
				// Each timeout is 3000 ms, one for connecting and one for reading, so a silent
				// decoder holds the caller for roughly 6 seconds at most.
				connection.setReadTimeout(3000);
				// getResponseCode opens the connection, and any status but 200, such as 404, means
				// not detected.
				boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
				return ok;
			} finally {
				// Runs after the result is computed, on success and on failure alike.
				connection.disconnect();
			}
		} catch (IOException e) {
			return false;
		}
	}

	@Override public void init(Context c) { }
	@Override public boolean isSelected() { return isSelected; }
	@Override public void setSelected(boolean selected) { this.isSelected = selected; }
	@Override public List<TeleCommandeMapping> launchDetection() { return null; }

	/**
	 * The model given to the constructor; unlike the device name, no setter changes it.
	 */
	public String getModel() {
		return model;
	}
}
