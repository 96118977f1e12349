/*
 * Keeps one shared manager that finds TV boxes and sets on the local network, remembers which one
 * the user picked, and turns channel numbers and key presses into HTTP requests or key codes for
 * that device. A scan runs in three stages: GetFavBoxTask re-checks the mappings cached on disk,
 * FindBoxThreadTask then probes the mapToSearch list and binds the UPnP browsing service, and the
 * registry listener turns each advertised device into a mapping until stopScan ends the scan.
 * Detected and saved mappings live in static lists shared by all callers, matched by base URL, and
 * saveMap writes them back to the cache. Progress and results go out as broadcast intents named by
 * the TELECOMMANDE_* constants. Hub control goes through a HarmonyLinkManager service that
 * setupSDK binds.
 */
package com.ldf.tele7.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.data.local.UtilString;
import com.garnelix.android.sdk.HarmonyActivity;
import com.garnelix.android.sdk.HarmonyDevice;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.ldf.tele7.dialog.DialogTeleComDetected;
import com.ldf.tele7.telecommande.FreeBoxMapping;
import com.ldf.tele7.telecommande.LiveboxMapping;
import com.ldf.tele7.telecommande.PhilipsMapping;
import com.ldf.tele7.telecommande.SamsungMapping;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.telecommande.samsung.KeyCodeSender;
import com.ldf.tele7.telecommande.samsung.Sender;
import com.ldf.tele7.utils.Utils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class TeleCommandeManager {

	/**
	 * Replaced on every getInstance call, so broadcasts, preferences and cache paths use whichever
	 * context asked last.
	 */
	private static Context context;
	/**
	 * detectedMap holds the devices found in the current session; savedMap is the list cached
	 * under "mapping", to which each device the user selects is appended unless an entry with the
	 * same URL and class is already there.
	 */
	private static List<TeleCommandeMapping> detectedMap, savedMap;
	/**
	 * Brands seen while scanning, cached under "scanmark"; being a sorted set, each brand is kept
	 * once and iteration is alphabetical.
	 */
	private static SortedSet<String> scannedMarques;
	
	/**
	 * Permet de rajouter une liste de mapping qui sera concatener avec les box
	 */
	private static TeleCommandeMapping[] mapToSearch;
    public final static int TIMEOUT = 700;
	/**
	 * The device that commands go to; null means none is selected, which isBoxConnected reports
	 * and every send path checks first.
	 */
	private TeleCommandeMapping currentMap;
	/**
	 * Set when a channel send starts and cleared by the worker thread or task when it ends, so
	 * sendChaineCodeCommand drops new channel numbers while one is in flight.
	 */
	private boolean isSendingChaineCanal = false;
	
	/**
	 * Directory under which CacheManager stores the mapping list, the brand set and the
	 * per-bouquet hub channel maps.
	 */
	public static final String DIR_DATA = "/Android/data/com.ldf.tele7.view";
	
	/**
	 * Broadcast action names; this class only sends them, and each one is a bare action with at
	 * most a "deviceType" extra.
	 */
	public final static String TELECOMMANDE_FOUND = "teleComFound", TELECOMMANDE_NOT_FOUND = "teleComNotFound", 
			TELECOMMANDE_NON_JOIGNABLE = "teleComNonJoignable",	TELECOMMANDE_NO_WIFI = "teleComNoWifi", 
			TELECOMMANDE_POPUP_FOUND = "teleComPopupFound", TELECOMMANDE_DEVICE_SELECTED = "teleComSelected", 
			TELECOMMANDE_DEVICE_NOT_SELECTED = "teleComNotSelected";
			
	/**
	 * isWifiWasOff starts true, so isScanNeeded asks for a scan until a wifi check succeeds;
	 * isScanNeeded is a one-shot request consumed by isScanNeeded().
	 */
	private boolean isWifiWasOff = true, isScanNeeded = true;
	
	/**
	 * Brand of the selected device: the brand word from addDetectedMarques when one matched, else
	 * the raw manufacturer string.
	 */
	private String currentBrandRemote = null;
	
	public static final String ACTIVITIES_POPUP = "HarmonyActivityPopup";
	
	private static TeleCommandeManager instance = null;
	
	private ServiceConnection mHarmonyLinkManagerServiceConnection = null;
	private HarmonyLinkManager mHarmonyLinkManager;
	/**
	 * Blocks repeats of the pairing popup within this process; the "infosPairing" preference
	 * blocks them across launches.
	 */
	private boolean popuHasBeenShown = false;
	private AndroidUpnpService upnpService;
	/**
	 * Kept so that a new scan can cancel the previous check of saved mappings.
	 */
	private GetFavBoxTask getFavBoxTask;
	
	/**
	 * The context is replaced on every call, but the lists, the brand set and mapToSearch are
	 * built only on the first call; later calls reuse them.
	 */
	public static TeleCommandeManager getInstance(Context c)
	{
		context = c;
		if (instance == null) {
			// FreeBoxMapping is the only mapping probed actively by FindBoxThreadTask; the other
			// device types come from UPnP discovery.
			mapToSearch = new TeleCommandeMapping[] { 
					new FreeBoxMapping(),
			};
			
			instance = new TeleCommandeManager();
			detectedMap = new ArrayList<TeleCommandeMapping>();
			savedMap = getSavedMap(context);
			scannedMarques = getSavedMark(context);
		}
		return instance;
	}
	
	/**
	 * Any failure reading or casting the cache, or an absent entry, yields an empty list, so
	 * callers never get null.
	 */
	private static List<TeleCommandeMapping> getSavedMap(Context c) {
		List<TeleCommandeMapping> tmp = new ArrayList<TeleCommandeMapping>();
		try {
			tmp = (List<TeleCommandeMapping>) CacheManager.loadCacheObject(DIR_DATA, "mapping");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp != null ? tmp : new ArrayList<TeleCommandeMapping>();
	}
	
	@SuppressWarnings("unchecked")
	private static SortedSet<String> getSavedMark(Context c) {
		SortedSet<String> tmp = null;
		tmp = (SortedSet<String>) CacheManager.loadCacheObject(DIR_DATA, "scanmark");
		return tmp != null ? tmp : new TreeSet<String>();
	}
	
	/**
	 * Lets callers check for an instance without creating one, which getInstance would do.
	 */
	public static boolean isInstanceNull()
	{
		return instance == null;
	}
	
	/**
	 * Appends tm unless an entry with the same base URL and the same concrete class is already
	 * present, so one address can hold mappings of two different types; insertion order is kept.
	 */
	private void addDetectedMap(List<TeleCommandeMapping> map,
			TeleCommandeMapping tm) {
		boolean isInMap = false;
		for (int i = 0; i < map.size() && !isInMap; i++)
		{
			if (isInMap || (tm.getBaseUrl().equals(map.get(i).getBaseUrl()) && (tm.getClass().equals(map.get(i).getClass()))))
			{
				isInMap = true;
			}
		}
		
		if (!isInMap) {
			map.add(tm);
		}
	}
	
	/**
	 * Unlike the single-item overload, this one compares base URLs only, so an item is skipped
	 * when any entry already has its URL whatever its type. Each item is checked against the
	 * growing list, so duplicates inside lstTm are also added once.
	 */
	private void addDetectedMap(List<TeleCommandeMapping> map,
			List<TeleCommandeMapping> lstTm) {
		for (int j = 0; j < lstTm.size(); j++) {
			boolean isInMap = false;
			for (int i = 0; i < map.size() && !isInMap; i++)
			{
				if (isInMap || lstTm.get(j).getBaseUrl().equals(map.get(i).getBaseUrl()))
				{
					isInMap = true;
				}
			}
			
			if (!isInMap) {
				map.add(lstTm.get(j));
			}
		}
	}
	
	/**
	 * First scan stage: re-tests each cached mapping on a worker thread, restores the selection on
	 * the UI thread, then starts FindBoxThreadTask.
	 */
	private class GetFavBoxTask extends AsyncTask<Object, Object, Integer> {

		@Override
		protected void onPreExecute() {
			// Marks the scan as running before the background work, so scanCompatibleBox ignores
			// repeat requests meanwhile.
			scanningRunning = true;
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Object... params) {
			for (int i = 0; i < savedMap.size(); i++)
			{
				// Only saved mappings that answer now join detectedMap; the returned count picks
				// the branch in onPostExecute.
				if (savedMap.get(i).isDetected(context)) {
					addDetectedMap(detectedMap, savedMap.get(i));
				}
			}
			return detectedMap.size();
		}

		@Override
		public void onPostExecute(Integer result) {
			// Cleared here but set again by FindBoxThreadTask right after, so the scan counts as
			// running until stopScan.
			scanningRunning = false;
			if (result > 0) {
				// Restores the earlier choice among the devices just detected; setSelectedMap then
				// marks it in detectedMap and writes the cache.
				setCurrentMap(getSavedMapLastSelected());
				
				if (currentMap != null) {
					currentMap.setSelected(true);
					setSelectedMap(currentMap);
				}
				else {
					context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_NOT_SELECTED));
				}
				context.sendBroadcast(new Intent(TELECOMMANDE_FOUND));
			} else {
				// No cached device is reachable, so the selection is cleared; setCurrentMap(null)
				// sends DEVICE_NOT_SELECTED itself as well.
				setCurrentMap(null);
				context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_NOT_SELECTED));
			}
			
			// The second stage starts on a plain thread whether or not a saved device was found.
			new Thread(new FindBoxThreadTask()).start();
		};
	}
	
	/**
	 * Dispatches on the main looper, whichever thread builds the instance (the guide's readers
	 * build it from background threads). It runs either from the 5000 ms delay in
	 * FindBoxThreadTask or right away when the UPnP service disconnects.
	 */
	private Handler stopScan = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message msg) {
			// Clears the running flag first, so a scan can start again once this message is
			// handled.
			scanningRunning = false;
			
			if (getTeleComListe().isEmpty()) {
				context.sendBroadcast(new Intent(TELECOMMANDE_NOT_FOUND));
			}
			else {
				Intent intent = new Intent(TELECOMMANDE_POPUP_FOUND);
				// The device wording is added only for a single device, so receivers can name it
				// in the popup.
				if (getTeleComListe().size() == 1)
				{
					intent.putExtra("deviceType", getTeleComListe().get(0).getDevicePopupWording());
				}
				context.sendBroadcast(intent);
				
				context.sendBroadcast(new Intent(TELECOMMANDE_FOUND));
				
				// needSendCaptain comes from the last scanCompatibleBox call; it is reset only
				// when something was found.
				if (needSendCaptain) {
					sendCapptainMarques();
				}
				needSendCaptain = false;
			}
			
			try {
			// Unbinding the UPnP service ends discovery; when it is not bound the exception is
			// logged and ignored.
			context.getApplicationContext().unbindService(serviceConnection);
			} catch (Exception e) {DataManager.showLogException(e);}
		}
	};

	/**
	 * Both lists are updated because a detected mapping is not always the same object as its saved
	 * entry: UPnP discovery builds new ones. Every entry with the matching base URL gets the code,
	 * then savedMap is persisted.
	 */
	public void changeCodeMap(TeleCommandeMapping map, String code){
		for (int i = 0; i < savedMap.size(); i++) {
			if (map.getBaseUrl().equals(savedMap.get(i).getBaseUrl())) {
				savedMap.get(i).setCodeCourant(code);
			}
		}
		
		for (int i = 0; i < detectedMap.size(); i++) {
			if (map.getBaseUrl().equals(detectedMap.get(i).getBaseUrl())) {
				detectedMap.get(i).setCodeCourant(code);
			}
		}
		saveMap();
	}

	public Map<String, String> getChannelMappingHarmony() {
		// The hub channel map is cached per bouquet index, so another bouquet reads another file;
		// missing data gives an empty TreeMap.
		Map<String, String> map = (Map<String, String>) CacheManager.loadCacheObject(DIR_DATA + "/map-harmony", "channel-" + FavoriteManager.getBouquetIndex(context));
		return map != null ? map : new TreeMap<String, String>();
	}

	public TeleCommandeMapping getCurrentMapping() {
		return currentMap;
	}
	
	public Set<String> getMarqueScanned() {
		return scannedMarques;
	}
	
	/**
	 * Walks savedMap from the end toward index 0 and, for each saved entry, looks for a detected
	 * mapping with the same base URL.
	 */
	public TeleCommandeMapping getSavedMapLastSelected() {
		TeleCommandeMapping result = null;
		for (int i = savedMap.size() - 1; i >= 0; i--) {
			TeleCommandeMapping saved = savedMap.get(i);
			for (int j = 0; j < detectedMap.size(); j++) {
				// The flag is rewritten on each pass up to the match, so later passes, at lower
				// saved indexes, override earlier ones.
				detectedMap.get(j).setSelected(saved.getBaseUrl().equals(detectedMap.get(j).getBaseUrl()));
				if (saved.getBaseUrl().equals(detectedMap.get(j).getBaseUrl())) {
					result = detectedMap.get(j);
					// Break leaves only the inner loop; the outer loop goes on to index 0, so the
					// lowest-index saved entry that is detected wins. Example: savedMap [A, B] and
					// detectedMap [B, A] give B at i = 1, then A at i = 0, so A is returned.
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the live list; a new scan replaces the list object, so a reference taken earlier no
	 * longer sees new devices.
	 */
	public List<TeleCommandeMapping> getTeleComListe() {
		return detectedMap;
	}
	
	public boolean isBoxConnected() {
		return currentMap != null;
	}

	/**
	 * permet de savoir si on a besoin de lancer un scan
	 */
	public boolean isScanNeeded() {
		// Returns true once after setScanNeeded(true) when no scan runs; the request is consumed
		// even while a scan is running. Otherwise it reports whether wifi was off at the last
		// check.
		if (isScanNeeded)
		{
			isScanNeeded = false;
			if (!isScanning())
			{
				return true;
			}
		}
		return isWifiWasOff;
	}

	/**
	 * Set by GetFavBoxTask and FindBoxThreadTask, cleared by stopScan, by GetFavBoxTask's
	 * onPostExecute or by a successful cancel.
	 */
	private boolean scanningRunning = false;
	public boolean isScanning()
	{
		return scanningRunning;
	}

	public void saveChannelMappingHarmony(Map<String, String> map) {
		CacheManager.createCacheObject(map, DIR_DATA + "/map-harmony", "channel-" + FavoriteManager.getBouquetIndex(context));
	}
	
	/**
	 * Writes both the mapping list and the brand set, so a change to either one goes through here.
	 */
	public void saveMap(){
		CacheManager.createCacheObject(savedMap, DIR_DATA, "mapping");
		CacheManager.createCacheObject(scannedMarques, DIR_DATA, "scanmark");
	}
	
	/**
	 * Entry point of a full scan. The analytics flag is stored even when a scan is already
	 * running, so the running scan's stopScan uses the latest value.
	 */
	public synchronized void scanCompatibleBox (boolean needCapptainInfos) {
		needSendCaptain = needCapptainInfos;
		
		if (isScanning()) {
			return;
		}
		
		// Without wifi no device can answer: the selection is cleared and isWifiWasOff makes
		// isScanNeeded keep asking.
		if (!DataManager.isWifiActivated(context)) {
			setCurrentMap(null);
			isWifiWasOff = true;
			return;
		}
		isWifiWasOff = false;
		
		// Starts from an empty detected list and reloads the cache, so devices that are gone since
		// the last scan drop out.
		detectedMap = new ArrayList<TeleCommandeMapping>();
		savedMap = getSavedMap(context);
		scannedMarques = getSavedMark(context);
		
		// A successfully cancelled AsyncTask runs onCancelled instead of onPostExecute, so the
		// running flag is cleared here instead.
		if (getFavBoxTask != null) {
			boolean canCancel = getFavBoxTask.cancel(true);
			if (canCancel) {
				scanningRunning = false;
			}
		}
		
		getFavBoxTask = new GetFavBoxTask();
		Utils.execute(getFavBoxTask);
	}
	
	/**
	 * Does GetFavBoxTask's work on the caller's own thread, for the watch path: only saved
	 * mappings are checked, no FOUND broadcast is sent, no discovery starts and isScanning is not
	 * consulted.
	 */
	public synchronized void scanCompatibleBoxForWear() {
		if (!DataManager.isWifiActivated(context)) {
			setCurrentMap(null);
			isWifiWasOff = true;
			return;
		}
		isWifiWasOff = false;
		
		detectedMap = new ArrayList<TeleCommandeMapping>();
		savedMap = getSavedMap(context);
		scannedMarques = getSavedMark(context);
		
		for (int i = 0; i < savedMap.size(); i++)
		{
			if (savedMap.get(i).isDetected(context)) {
				addDetectedMap(detectedMap, savedMap.get(i));
			}
		}
		
		if (detectedMap.size() > 0) {
			setCurrentMap(getSavedMapLastSelected());			
			if (currentMap != null) {
				currentMap.setSelected(true);
				setSelectedMap(currentMap);
			}
		} else {
			setCurrentMap(null);
		}
	}
	
	/**
	 * commande[0] is the URL and each later element is posted as the body of its own request, in
	 * order, on one new thread, with a new client created and shut down per request.
	 */
	public synchronized void sendAPICommand(final String... commande) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpParams httpParameters = new BasicHttpParams();
					
					for (int i = 1; i < commande.length; i++){
						HttpPost httpRequest = new HttpPost();
						httpRequest.setURI(new URI(commande[0]));
						httpRequest.setEntity(new StringEntity(commande[i]));						
						HttpClient client = new DefaultHttpClient(httpParameters);						
						try {
							HttpResponse response = client.execute(httpRequest);
							if (response.getEntity() != null) {
								response.getEntity().consumeContent();
							}
						} finally {
							client.getConnectionManager().shutdown();
						}
					}
				} catch (SocketTimeoutException e) {
					DataManager.showLogException(e);
					isSendingChaineCanal = false;
				} catch (Exception e) {
					DataManager.showLogException(e);
					context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
					isSendingChaineCanal = false;
				}
				isSendingChaineCanal = false;
			}
		}).start();
	}

    /**
     * params[0] is the Sender and params[1] a String[] of decimal key codes. The sender is
     * initialised on first use; only a KeyCodeSender sends anything, and any other sender still
     * returns true.
     */
    private class SamsungSendKeysTask extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                Sender sender = (Sender) params[0];
                if(sender == null) {
                    return false;
                }

                if(!sender.isInitialized()) {
                    sender.initialize();
                }

                if(sender instanceof KeyCodeSender) {
                    KeyCodeSender kcs = (KeyCodeSender) sender;
                    String[] keyCodeStrs = (String[]) params[1];
                    int[] keyCodes = new int[keyCodeStrs.length];

                    for (int i = 0; i < keyCodeStrs.length; i++) {
                        // A non-numeric code throws NumberFormatException, caught below, so the
                        // user sees the failure toast.
                        keyCodes[i] = Integer.parseInt(keyCodeStrs[i]);
                    }

                    kcs.sendCode(keyCodes);
                }
            }
            catch (Exception e) {
            	isSendingChaineCanal = false;
                return false;
            }
            isSendingChaineCanal = false;
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (!result) {
                // onPostExecute runs on the UI thread, which the Toast needs.
                Toast.makeText(context, "Impossible de communiquer avec votre téléviseur", Toast.LENGTH_LONG).show();
            }
        }
    }
	
	/**
	 * Sends GET requests one after another with one client and one reused request object; each URL
	 * is commande[0] followed directly by commande[i].
	 */
	public synchronized void sendBoxCommand(final String... commande) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpRequestBase httpRequest = new HttpGet();
				try {
					for (int i = 1; i < commande.length; i++) {
						try {
							httpRequest.setURI(new URI(commande[0] + commande[i]));
							
							// Returning the response unchanged is enough: execute with a handler
							// releases the connection after the handler returns, so the same
							// client can send the next key.
							ResponseHandler <HttpResponse> responseHandler = new ResponseHandler<HttpResponse>() {
					            @Override 
					            public HttpResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException { return response; } 
					        };
							
					        client.execute(httpRequest, responseHandler);
						} catch (SocketTimeoutException e) {
							DataManager.showLogException(e);
						}
					}
				} catch (Exception e) {
					DataManager.showLogException(e);
					context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
					isSendingChaineCanal = false;
				}
				isSendingChaineCanal = false;
			}
		}).start();
	}
	
	public void sendCapptainMarques() {		
		// Joins the brands into one comma-separated string; the set is sorted, so {samsung, lg}
		// gives "lg,samsung" once the trailing comma is cut off.
		if ((scannedMarques != null) & !scannedMarques.isEmpty())
		{
			String currentString ="";
			for (String fruit : scannedMarques)
		    {
				currentString += fruit + ",";
		    }
			currentString = currentString.substring(0, currentString.length() - 1);
			Bundle data = new Bundle();
			data.putString("BrandList", currentString);
		}
	}
	
	public void sendCapptainTelecom() {
		if (currentBrandRemote != null) {
			Bundle data = new Bundle();
			data.putString("CurrentBrandRemote", currentBrandRemote);
			
			if (currentBrandRemote.length() >= 2)
			{
				String currentString = Character.toString(currentBrandRemote.charAt(0)).toUpperCase() + currentBrandRemote.substring(1);
			}
		}
	}
	
	/**
	 * Sends a channel number to the selected device. Null, empty and "-1" codes are ignored, as is
	 * any code while a previous channel send is still in flight.
	 */
	public synchronized void sendChaineCodeCommand (String chaineCode) {
		if (!isSendingChaineCanal && !(chaineCode == null || chaineCode.length() == 0))
		{
			if ("-1".equals(chaineCode))
			{
				return;
			}
			
			if (currentMap == null) {
				context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
				context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_NOT_SELECTED));
				return;
			}
			if (!DataManager.isWifiActivated(context)) {
				isWifiWasOff = true;
				context.sendBroadcast(new Intent(TELECOMMANDE_NO_WIFI));
				return;
			}
			isWifiWasOff = false;
			// Set before dispatch; each sender path clears it when it finishes or fails.
			isSendingChaineCanal = true;
			
			if (currentMap instanceof SamsungMapping) {

                Sender sender = ((SamsungMapping)currentMap).getSender();

				// Le numéro de chaîne est complété à 3 chiffres avec des zéros
				String[] chaineCodeStr = new String[3];
				// Each digit is turned into the device's key code; example: "42" is sent as the
				// keys for 0, 4 and 2.
				if (chaineCode.length() == 3) {
					chaineCodeStr[0] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[0]));
					chaineCodeStr[1] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[1]));
                    chaineCodeStr[2] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[2]));
				} else if (chaineCode.length() == 2) {
                    chaineCodeStr[0] = currentMap.getChiffreToCommande("0");
                    chaineCodeStr[1] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[0]));
                    chaineCodeStr[2] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[1]));
				} else if (chaineCode.length() == 1) {
                    chaineCodeStr[0] = currentMap.getChiffreToCommande("0");
                    chaineCodeStr[1] = currentMap.getChiffreToCommande("0");
                    chaineCodeStr[2] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.toCharArray()[0]));
				}

                // AsyncTask.execute runs on the default serial executor, so key sequences from
                // several calls do not interleave.
                new SamsungSendKeysTask().execute(sender, chaineCodeStr);
			}
			else if (currentMap instanceof LiveboxMapping) {
				// LiveboxMapping takes the whole mapped code in one request, not digit by digit.
				sendLiveboxChaineCommande(currentMap.getChiffreToCommande(chaineCode));
			}
			else if (currentMap.isApi())
			{
				// API devices also get the whole mapped code, posted as one body.
				sendAPICommand(currentMap.getChaineUrl(), currentMap.getChiffreToCommande(chaineCode));
			}
			else {
				// One URL prefix plus one element per digit. Every digit but the last gets
				// "&long=" appended, true only for a FreeBoxMapping that is not V6; the last digit
				// goes bare. Example: "12" on such a box gives [url, key1 + "&long=true", key2].
				String[] commande = new String[chaineCode.length() + 1];
				commande[0] = currentMap.getChaineUrl();
				int i = 0;
				for (i = 0; i < chaineCode.length() - 1; i++) {
					if(currentMap instanceof FreeBoxMapping && !((FreeBoxMapping) currentMap).isV6())
					{
						commande[i + 1] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.charAt(i))) + "&long=true";
					}
					else
					{
						commande[i + 1] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.charAt(i))) + "&long=false";
					}
				}
				// After the loop i equals length - 1, the index of the last digit; for a one-digit
				// code the loop does not run and i stays 0.
				commande[i + 1] = currentMap.getChiffreToCommande(String.valueOf(chaineCode.charAt(i)));
				sendBoxCommand(commande);
			}
		}
	}
	
	/**
	 * Sends one key. The match against the current mapping's keys below only records an analytics
	 * event; the command is sent whatever it is.
	 */
	public void sendCommand (String command) {
		if (currentMap == null) {
			context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
			context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_NOT_SELECTED));
			return;
		}
		if (!DataManager.isWifiActivated(context)) {
			isWifiWasOff = true;
			context.sendBroadcast(new Intent(TELECOMMANDE_NO_WIFI));
			return;
		}
		isWifiWasOff = false;
		
		// Only the first matching key is tagged, and the replay key is tagged only for a
		// LiveboxMapping.
		if (currentMap.getChaineMoins().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Chaine Moins");
		}else if (currentMap.getChainePlus().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Chaine Plus");
		}else if(currentMap.getVolumeMoins().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Volume Moins");
		}else if(currentMap.getVolumePlus().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Volume Plus");
		}else if(currentMap.getVolumeMute().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Volume Mute");
		}else if(currentMap.getRecord().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("Enregistrer");
		}
		else if(currentMap instanceof LiveboxMapping && currentMap.getReplay().equals(command)) {
			TagHelper.getInstance(context).pushEventTelecommande("VOD");
		}
		
		// Order matters: a SamsungMapping goes to the key sender even if it reports isApi, and API
		// devices are checked before LiveboxMapping.
		if (currentMap instanceof SamsungMapping) {
            Sender sender = ((SamsungMapping)currentMap).getSender();
            new SamsungSendKeysTask().execute(sender, new String[]{command});
        }
		else if (currentMap.isApi())
		{
			sendAPICommand(currentMap.getCommandeUrl(), command);
		}
		else if (currentMap instanceof LiveboxMapping) {
			sendLiveboxCommand(currentMap.getCommandeUrl(), command);
		}
		else {
			// Unlike channel digits, a single key always carries the "&long=" flag.
			if(currentMap instanceof FreeBoxMapping && !((FreeBoxMapping) currentMap).isV6())
			{
				command += "&long=true";
			}
			else
			{
				command += "&long=false";
			}
			sendBoxCommand(currentMap.getCommandeUrl(), command);
		}
	}
	
	/**
	 * Tunes a channel with one GET built from the current mapping's base URL; currentMap is read
	 * on the worker thread, so the device selected when the thread runs is used.
	 */
	public synchronized void sendLiveboxChaineCommande(final String chaineCode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpRequestBase httpRequest = new HttpGet();
				try {
					try {
						// Le code EPG est complété à 10 caractères par des '*'
						String chaineCodeFinal = chaineCode;
						// Example: "192" (3 characters) gets seven '*' in front, giving
						// "*******192"; codes of ten or more characters are sent unchanged.
						if (chaineCodeFinal.length() < 10) {
							String toAdd = "";
							for (int i = 10 - chaineCodeFinal.length(); i > 0; i--) {
								toAdd += "*";
							}
							chaineCodeFinal = toAdd + chaineCodeFinal;
						}
						
						String url = currentMap.getBaseUrl() + "/remoteControl/cmd?operation=09&epg_id=" + chaineCodeFinal + "&uui=1";

						httpRequest.setURI(new URI(url));
						ResponseHandler <HttpResponse> responseHandler = new ResponseHandler<HttpResponse>() {
				            @Override 
				            public HttpResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException { return response; } 
				        };
				        client.execute(httpRequest, responseHandler);
					} catch (SocketTimeoutException e) {DataManager.showLogException(e);}
				} catch (Exception e) {
					DataManager.showLogException(e);
					context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
					isSendingChaineCanal = false;
				}
				isSendingChaineCanal = false;
			}
		}).start();
	}
	
	/**
	 * Each key becomes commande[0] + "&key=" + key + "&mode=0", so commande[0] has to end inside a
	 * query string. Timeouts skip one key as in sendBoxCommand.
	 */
	public synchronized void sendLiveboxCommand(final String... commande) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpRequestBase httpRequest = new HttpGet();
				try {
					for (int i = 1; i < commande.length; i++) {
						try {
							httpRequest.setURI(new URI(commande[0] + "&key=" + commande[i] + "&mode=0"));
							ResponseHandler <HttpResponse> responseHandler = new ResponseHandler<HttpResponse>() {
					            @Override 
					            public HttpResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException { return response; } 
					        };
                        
                            client.execute(httpRequest, responseHandler);

						} catch (SocketTimeoutException e) {DataManager.showLogException(e);}
					}
				} catch (Exception e) {
					DataManager.showLogException(e);
					context.sendBroadcast(new Intent(TELECOMMANDE_NON_JOIGNABLE));
					isSendingChaineCanal = false;
				}
				isSendingChaineCanal = false;
			}
		}).start();
	}
	
	/**
	 * Pour dire que la box a été changé par l'utilisateur de faire un rescan
	 * @param isScanNeeded the isScanNeeded to set
	 */
	public void setScanNeeded(boolean isScanNeeded) {
		this.isScanNeeded = isScanNeeded;
	}

	/**
	 * Selects without changing the device's stored code.
	 */
	public void setSelectedMap(TeleCommandeMapping map) {
		setSelectedMapWithCode(map, null);
	}

	/**
	 * Only while the scan asked for analytics: passes the name through UtilString.fullMinuscule
	 * and, if the result contains one of the listed brand words, checked in the order written,
	 * adds that word to scannedMarques and returns it. Otherwise it returns null. A name
	 * containing both "samsung" and "lg" counts as samsung.
	 */
	private String addDetectedMarques (String marque) {
		if (needSendCaptain)
		{
			String currentMarque = UtilString.fullMinuscule(marque);
			if (currentMarque.contains("samsung")) {
				currentMarque = "samsung";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("livebox")) {
				currentMarque = "livebox";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("philips")) {
				currentMarque = "philips";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("freebox")) {
				currentMarque = "freebox";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("lg")) {
				currentMarque = "lg";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("sony")) {
				currentMarque = "sony";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("thomson")) {
				currentMarque = "thomson";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("tcl")) {
				currentMarque = "tcl";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("grundig")) {
				currentMarque = "grundig";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("brandt")) {
				currentMarque = "brandt";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("jvc")) {
				currentMarque = "jvc";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("haier")) {
				currentMarque = "haier";
				scannedMarques.add(currentMarque);
			} else if (currentMarque.contains("sharp")) {
				currentMarque = "sharp";
				scannedMarques.add(currentMarque);
			}
			else {
				currentMarque = null;
			}
			return currentMarque;
		}
		return null;
	}
	
	/**
	 * Whether the current scan collects brands; set by scanCompatibleBox, cleared by stopScan
	 * after a scan that found devices.
	 */
	private boolean needSendCaptain = false;
	
	/**
	 * Same as setSelectedMap, then reports the brand of the new selection.
	 */
	public void setSelectedMapWCapptain(TeleCommandeMapping map) {
		setSelectedMap(map);
		sendCapptainTelecom();
	}
	
	/**
	 * Marks the detected entry with map's base URL as selected and all others as not, stores code
	 * on it when one is given, and adds it to savedMap if no entry of the same URL and class is
	 * there. If map is not in detectedMap, nothing is marked or added, yet map still becomes
	 * current.
	 */
	public void setSelectedMapWithCode(TeleCommandeMapping map, String code) {
		if (savedMap == null) {
			savedMap = new ArrayList<TeleCommandeMapping>();
		}

		if (code == null) {
			for (int i = 0; i < detectedMap.size(); i++) {
				if (map.getBaseUrl().equals(detectedMap.get(i).getBaseUrl())) {
					detectedMap.get(i).setSelected(true);
					addDetectedMap(savedMap, detectedMap.get(i));
				} else {
					detectedMap.get(i).setSelected(false);
				}
			}
		} else {
			for (int i = 0; i < detectedMap.size(); i++) {
				if (map.getBaseUrl().equals(detectedMap.get(i).getBaseUrl())) {
					detectedMap.get(i).setSelected(true);
					detectedMap.get(i).setCodeCourant(code);
					addDetectedMap(savedMap, detectedMap.get(i));
				} else {
					detectedMap.get(i).setSelected(false);
				}
			}
		}

		// setCurrentMap gets map itself, not the matching detectedMap entry, so the two may be
		// distinct objects with one URL.
		setCurrentMap(map);
		saveMap();
	}
    
    /**
     * Shows the pairing dialog once per install: the "infosPairing" preference and
     * popuHasBeenShown both block repeats. The preference is written only after a successful show;
     * if show throws, the flag is reset so a later call can try again.
     */
    public synchronized void showFirstPairingPopup(FragmentActivity c, String deviceType)
    {
    	if (!("1".equals(UtilString.getPrefs(c.getApplicationContext(), "TeleCom", "infosPairing"))) && !popuHasBeenShown)
		{
			DialogTeleComDetected halTelComDetected= new DialogTeleComDetected();
			halTelComDetected.setDeviceType(deviceType);
			try {
				halTelComDetected.show(c.getSupportFragmentManager(), "DialTelDetected");
				popuHasBeenShown = true;
				UtilString.addPrefs(c, "TeleCom", "infosPairing", "1");
			} catch (Exception e) {e.printStackTrace();popuHasBeenShown = false;}    		
		}
    }
    
    /**
     * The only place currentMap changes: it calls init on the new mapping, resolves
     * currentBrandRemote and broadcasts SELECTED or NOT_SELECTED. Each non-null call sends
     * DEVICE_SELECTED again, even for the same device.
     */
    private void setCurrentMap(TeleCommandeMapping map) {
    	if (map != null) {
    		currentMap = map;
    		currentMap.init(context);
    		currentBrandRemote = addDetectedMarques(map.getDeviceMarque());
    		if (currentBrandRemote == null)
    		{
    			// Falls back to the raw manufacturer string when no brand word matched or
    			// analytics was not asked for.
    			currentBrandRemote = map.getDeviceMarque();
    		}
    		context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_SELECTED));
    	}
    	else {
    		currentMap = null;
    		currentBrandRemote = null;
    		context.sendBroadcast(new Intent(TELECOMMANDE_DEVICE_NOT_SELECTED));
    	}
    }
    
	/**
	 * Binds the Harmony hub manager service; the manager is there once the service is connected.
	 */
	public void setupSDK() {
		if (mHarmonyLinkManagerServiceConnection == null) {
			mHarmonyLinkManagerServiceConnection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					mHarmonyLinkManager = ((HarmonyLinkManager.LocalBinder) service).getService();
					// Its answer (LINK_MANAGER_INITIALIZED) starts the discovery, or the hub's repairing.
					mHarmonyLinkManager.initialize();
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					mHarmonyLinkManager = null;
				}
			};
		} else {
			// A repeat call drops the old binding before binding again with the same connection
			// object, so onServiceConnected sets a new manager.
			context.getApplicationContext().unbindService(mHarmonyLinkManagerServiceConnection);
			mHarmonyLinkManager = null;
		}
		mHarmonyLinkManagerIntent = new Intent(context, HarmonyLinkManager.class);
		context.getApplicationContext().bindService(mHarmonyLinkManagerIntent, mHarmonyLinkManagerServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The Harmony hub manager, bound on first use; null until the service is connected.
	 */
	public HarmonyLinkManager getmHarmonyLinkManager() {
		if (mHarmonyLinkManagerServiceConnection == null) {
			setupSDK();
		}
		// Falls back to the SDK's static instance while the binding is still pending; callers
		// below treat null as no hub.
		return mHarmonyLinkManager != null ? mHarmonyLinkManager : HarmonyLinkManager.sInstance;
	}

	/**
	 * True only when a hub manager exists and reports an active activity.
	 */
	public boolean isActivityRunning() {
		HarmonyLinkManager manager = getmHarmonyLinkManager();
		return manager != null && manager.activeActivity() != null;
	}

	/** The devices set up on the hub, or null without a hub manager. */
	public List<HarmonyDevice> getListCurrentHarmonyDevices() {
		HarmonyLinkManager manager = getmHarmonyLinkManager();
		return manager == null ? null : manager.harmonyDevices();
	}

	/** Remembers the activity the user picked, which autoSwitchToActivity starts next time. */
	public void saveFavoriteActivity(HarmonyActivity activity) {
		// A null activity clears the stored favourite, since putString with null removes the key;
		// apply writes in the background.
		context.getSharedPreferences("Telecommande", Context.MODE_PRIVATE).edit()
				.putString("favoriteActivity", activity == null ? null : activity.getId()).apply();
	}

	/**
	 * Puts the hub on a "watch TV" activity. Null without a hub; an empty list when nothing is
	 * left to choose: one was running already (unless force), or the favourite or the only one
	 * was started; else the activities to choose from.
	 */
	public List<HarmonyActivity> autoSwitchToActivity(boolean force) {
		HarmonyLinkManager manager = getmHarmonyLinkManager();
		if (manager == null) return null;
		List<HarmonyActivity> activities = manager.harmonyWatchTVActivities();
		if (activities == null) return null;
		HarmonyActivity running = manager.activeActivity();
		// Already watching TV and not forced: nothing is changed.
		if (!force && running != null && activities.contains(running)) return new ArrayList<HarmonyActivity>();
		String favorite = context.getSharedPreferences("Telecommande", Context.MODE_PRIVATE).getString("favoriteActivity", null);
		for (HarmonyActivity activity : activities) {
			// A single activity is started even with no favourite; otherwise only the one whose id
			// equals the saved favourite. With several activities and no match the caller gets the
			// full list to pick from.
			if (activities.size() == 1 || activity.getId().equals(favorite)) {
				manager.switchHarmonyActivity(activity);
				return new ArrayList<HarmonyActivity>();
			}
		}
		return activities;
	}

	/**
	 * Unbinds the UPnP browsing connection used by scans; the hub binding made by setupSDK stays.
	 */
	public void unBindSDK() {
		try {
			context.getApplicationContext().unbindService(serviceConnection);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
	}
	
	/**
	 * Connection to BrowserUpnpService, bound by FindBoxThreadTask and unbound by stopScan or
	 * unBindSDK.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public synchronized void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to AndroidUpnpService, so the bound service has to return one.
            upnpService = (AndroidUpnpService) service;
 
            // Handle the devices already known by the registry
            for (Device nombreRemoteDevice : upnpService.getRegistry().getDevices()) {
            	recupMappingFromService(nombreRemoteDevice);
			}
            // Get ready for future device advertisements
            upnpService.getRegistry().addListener(registryListener);
 
            // Search asynchronously for all devices
            upnpService.getControlPoint().search();
        }
 
        @Override
        public synchronized void onServiceDisconnected(ComponentName className) {
            // Removing the listener stops further device callbacks into recupMappingFromService.
            if (upnpService != null) {
                upnpService.getRegistry().removeListener(registryListener);
                upnpService = null;
            }
            // Only a scan that is still running stops here: the host calls this on stopScan's
            // own unbind, and a second stop would unbind and come back here for ever.
            if (scanningRunning) stopScan.sendEmptyMessage(0);
        }
    };

	private static final String MEDIA_RENDERER_UUID = "SamsungMRDesc.xml";

	private static final String REMOTE_CONTROL_RECEIVER_UUID = "RemoteControlReceiver.xml";
	private static final String PERSONAL_MESSAGE_RECEIVER_UUID = "PersonalMessageReceiver.xml";
	
	private static final String REMOCON_SN = "urn:samsung.com:device:RemoteControlReceiver:1";

    /**
     * One listener instance, so the removeListener call in onServiceDisconnected matches the one
     * that was added.
     */
    private BrowseRegistryListener registryListener = new BrowseRegistryListener();
    private Intent mHarmonyLinkManagerIntent = null;

	/**
	 * Crée le mapping correspondant au device UPnP détecté (Livebox, Philips ou TV Samsung)
	 */
	private synchronized void recupMappingFromService(Device device) {
		// Events that arrive after the service disconnected are ignored.
		if (upnpService == null || device == null) {
            return;
        }
		
		Log.d("DeviceInfo", device.getDetails().getModelDetails().getModelURI() + "");
		try {
			// Brand collection is tried for every device, even those that give no mapping; a
			// missing manufacturer is logged and skipped.
			addDetectedMarques(device.getDetails().getManufacturerDetails().getManufacturer());
		} catch (Exception e) {DataManager.showLogException(e);}

		TeleCommandeMapping newCommandeMapping = null;
		try {
			Log.d("DeviceInfo", device.getDetails().getModelDetails().getModelURI() + "");
			// Checks run in order, first on the friendly name, then on manufacturer plus model
			// description, and the first match decides: a friendly name containing both "décodeur"
			// and "philips" becomes a LiveboxMapping.
			if (device.getDetails().getFriendlyName().toLowerCase().contains("décodeur")) {
				// The host of the descriptor URL is the device address; the cast holds only for
				// remote devices, so a local device throws ClassCastException, which is logged and
				// gives no mapping.
				String remoteIp = ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL().getHost();
				String model = device.getDetails().getFriendlyName();
				newCommandeMapping = new LiveboxMapping(model, remoteIp);
			}
			else if (device.getDetails().getFriendlyName().toLowerCase().contains("philips")) {
				String remoteIp = ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL().getHost();
				newCommandeMapping = new PhilipsMapping(remoteIp);
				((PhilipsMapping)newCommandeMapping).isDetected(context);
			}
			else if (device.getDetails().getManufacturerDetails().getManufacturer().toLowerCase().contains("samsung")
                    && device.getDetails().getModelDetails().getModelDescription().toLowerCase().contains("tv")) {
				
				String friendlyName = device.getDetails().getFriendlyName();
	            String remoteIp = ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL().getHost();
	            newCommandeMapping = new SamsungMapping(true, friendlyName, remoteIp);
			}
		} catch (Exception e) {
			DataManager.showLogException(e);
			e.printStackTrace();
		}

        if (newCommandeMapping != null) {
            // Deduplicated by base URL and class, so repeated advertisements of one device add it
            // once.
            addDetectedMap(detectedMap, newCommandeMapping);
        }

		// While any device is known, each call rewrites the cache, which also stores the brands
		// just collected, and broadcasts FOUND, even when this device added nothing.
		if (!detectedMap.isEmpty()) {

			saveMap();
			if (context == null)
			{
				return;
			}
			Intent intent = new Intent(TELECOMMANDE_FOUND);
			context.sendBroadcast(intent);
		}
	}

    /**
     * Va permettre de répondre à chaque appel d'un device detecté
     */
    public class BrowseRegistryListener extends DefaultRegistryListener {
        
        public void deviceAdded(Device device) {
        	recupMappingFromService(device);
        }

        /**
         * Handled as soon as discovery starts and again on remoteDeviceAdded; addDetectedMap keeps
         * the device once.
         */
        public synchronized void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        public synchronized void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, final Exception ex) {
        }

        public synchronized void remoteDeviceAdded(Registry registry, RemoteDevice device) {
            deviceAdded(device);
        }

        public synchronized void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        }

        public synchronized void localDeviceAdded(Registry registry, LocalDevice device) {
            deviceAdded(device);
        }

        public synchronized void localDeviceRemoved(Registry registry, LocalDevice device) {
        }
    }

	/**
	 * Second scan stage, on its own thread: arms the stop, probes each mapToSearch entry, prunes
	 * detected mappings that no longer answer, then binds the UPnP service for discovery.
	 */
	private class FindBoxThreadTask implements Runnable {
		public FindBoxThreadTask() {}

		@Override
		public synchronized void run() {
			scanningRunning = true;
			// Armed before probing, so stopScan fires 5000 ms from here whatever the probes and
			// discovery find.
			stopScan.sendEmptyMessageDelayed(0, 5000);
			
			for (TeleCommandeMapping map : mapToSearch ) {
				// launchDetection returns a list, merged by base URL only.
				addDetectedMap(detectedMap, map.launchDetection());
				addDetectedMarques(map.getDeviceMarque());
				
				// Re-checks every detected mapping, including those restored by GetFavBoxTask;
				// remove shifts later items down, so i steps back to not skip one. Example: with
				// [A, B, C] and B gone, i = 1 removes B, i returns to 1 and C is checked next.
				for (int i = 0; i < detectedMap.size(); i++)
				{
					TeleCommandeMapping currMapping = detectedMap.get(i);
					if (!currMapping.isDetected(context)) {
						detectedMap.remove(currMapping);
						i--;
					}
				}
				
				if (!detectedMap.isEmpty()) {
					context.sendBroadcast(new Intent(TELECOMMANDE_FOUND));
				}
			}
			// Binding starts UPnP discovery; onServiceConnected feeds known and new devices into
			// detectedMap until stopScan unbinds.
			context.getApplicationContext().bindService(new Intent(context, BrowserUpnpService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
}
