/*
 * Answers a paired wearable over the Wearable message and data APIs, dispatching on the message
 * path. Identification, channel list and image requests are handed to send tasks. The "now" and
 * "tonight" requests are read from BDDManager and published as urgent data items. Command requests
 * are translated through the current TeleCommandeMapping and sent by TeleCommandeManager, then
 * answered with the device name or a null marker. One GoogleApiClient field is built lazily by
 * onStartCommand or the first message, shared by all replies, and disconnected in onDestroy.
 */
package com.ldf.tele7.telecommande;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.Calendar;
import java.util.List;

public class WearableTeleComService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	private static final String TAG = "WearableTeleComService";

	private static final String ID_NULL = "null";



	/**
	 * Incoming message paths. SEND_CHAINE_PATH is the reply path for a SEND_LIST_PATH request, and
	 * SEND_EN_CE_MOMENT and SEND_CE_SOIR double as the data item paths of their replies.
	 */
	private static final String SEND_CHAINE_PATH = "/tele7/chaine";
	private static final String SEND_LIST_PATH = "/tele7/listChaine";
	private static final String SEND_GET_IMG = "/tele7/img";
	private static final String SEND_NEW_ACTIVITY_PATH = "/tele7/activity";
	private static final String SEND_COMMAND_PATH = "/tele7/command";
	private static final String SEND_ID_PATH = "/tele7/identification";

	private static final String SEND_EN_CE_MOMENT = "/tele7/encemoement";
	private static final String SEND_CE_SOIR = "/tele7/cesoir";


	/**
	 * Command payloads are compared against these strings in onMessageReceived. COMMAND_NULL is
	 * the reply when no mapping is current.
	 */
	private static final String COMMAND_CHAINE = "chaine";
	private static final String COMMAND_VPLUS = "vPlus";
	private static final String COMMAND_VMOINS = "vMoins";
	private static final String COMMAND_PROGPLUS = "pPlus";
	private static final String COMMAND_PROGMOINS = "pMoins";
	private static final String COMMAND_PAD0 = "0";
	private static final String COMMAND_PAD1 = "1";
	private static final String COMMAND_PAD2 = "2";
	private static final String COMMAND_PAD3 = "3";
	private static final String COMMAND_PAD4 = "4";
	private static final String COMMAND_PAD5 = "5";
	private static final String COMMAND_PAD6 = "6";
	private static final String COMMAND_PAD7 = "7";
	private static final String COMMAND_PAD8 = "8";
	private static final String COMMAND_PAD9 = "9";
	private static final String COMMAND_VOD = "vod";
	private static final String COMMAND_OK = "ok";
	private static final String COMMAND_RETOUR = "retour";
	private static final String COMMAND_NULL = "null";
	private static final String COMMAND_HAUT = "haut";
	private static final String COMMAND_BAS = "bas";
	private static final String COMMAND_GAUCHE = "gauche";
	private static final String COMMAND_DROITE = "droite";


	/**
	 * Stays null until onStartCommand or the first message builds it. Every send task and data
	 * item below uses this same instance.
	 */
	private GoogleApiClient  googleClient;

	/**
	 * Static channel count, refreshed in onStartCommand only when the channel list is non-null.
	 */
	private static int nbChaine;



	public WearableTeleComService() {

	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(googleClient != null) {
			googleClient.disconnect();
		}
	}


	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		// A message can arrive without onStartCommand having run, so the database and the client
		// are both prepared here before any path is handled.
		if(BDDManager.getInstance() == null){
			BDDManager.initInstance(this);
		}
		super.onMessageReceived(messageEvent);
		if(googleClient == null){
			buildClient();
			googleClient.connect();
		}
		TeleCommandeManager mc = TeleCommandeManager.getInstance(this);
		TeleCommandeMapping mapping = mc.getCurrentMapping();
		if (messageEvent.getPath().equals(SEND_ID_PATH)) {
			SendMessageTask mtsk = new SendMessageTask(googleClient);
			mtsk.sendMessageTelecom(SEND_ID_PATH, getApplicationContext());

		}else if (messageEvent.getPath().equals(SEND_LIST_PATH)) {
			SendDataChaineTask sd = new SendDataChaineTask(googleClient, this);
			sd.sendMessage(SEND_CHAINE_PATH);
		} else if (messageEvent.getPath().equals(SEND_GET_IMG)) {
			String stringData = new String(messageEvent.getData());
			// The payload is split at its first colon. For example, "a:b:c" gives key "a" and url
			// "b:c", so the payload must contain a colon.
			String key = stringData.substring(0, stringData.indexOf(":"));
			String url = stringData.substring(stringData.indexOf(":") + 1);
			SendImgDataTask img = new SendImgDataTask(googleClient, this);
			img.sendImage(SEND_GET_IMG, key, url);
		}else if (messageEvent.getPath().equals(SEND_EN_CE_MOMENT)) {
			Calendar calendar = Calendar.getInstance();
			Log.d(TAG, "onMessageReceived: call new chaine with calendar --> "+calendar.getTimeInMillis());
			// The current time is passed as the instant whose airing programmes are returned.
			List<Diffusion> list = BDDManager.getInstance().getNowChaineDiffusion(calendar);

			PutDataMapRequest putDataMapReq = PutDataMapRequest.create(SEND_EN_CE_MOMENT);
			putDataMapReq.setUrgent();
			DataMap data = putDataMapReq.getDataMap();

			// Parallel arrays: index i in both holds the title and channel id of the same
			// diffusion. An empty list yields two empty arrays.
			String[] titre = new String[list.size()];
			String[] IdChaine = new String[list.size()];
			int i = 0;
			for (Diffusion elem : list){
				titre[i] = elem.getTitre();
				IdChaine[i] = String.valueOf(elem.getIdchaine());
				i++;
			}


			data.putStringArray("nom", titre);
			data.putStringArray("idChaine", IdChaine);
			// The timestamp makes each published item differ from the previous one, even when the
			// listing itself has not changed.
			data.putLong("Time", System.currentTimeMillis());

			PutDataRequest putDataReq = putDataMapReq.asPutDataRequest();
			putDataReq.setUrgent();
			// The put runs asynchronously. The callback only logs a failed status, and nothing is
			// retried.
			PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleClient, putDataReq);

			pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
				@Override
				public void onResult(@NonNull DataApi.DataItemResult dataItemResult) {
					if (!dataItemResult.getStatus().isSuccess()) {
						Log.e(TAG, "putDataItem failed for " + SEND_EN_CE_MOMENT + ": " + dataItemResult.getStatus());
					} else {
					}
				}
			});

		} else if (messageEvent.getPath().equals(SEND_CE_SOIR)) {
			Calendar calendar = Calendar.getInstance();
			// Same publishing steps as the "now" branch, but the listing comes from
			// getDiffusionForPrimetime for the current date.
			List<Diffusion> list = BDDManager.getInstance().getDiffusionForPrimetime(1, calendar);

			PutDataMapRequest putDataMapReq = PutDataMapRequest.create(SEND_CE_SOIR);
			putDataMapReq.setUrgent();
			DataMap data = putDataMapReq.getDataMap();

			String[] titre = new String[list.size()];
			String[] IdChaine = new String[list.size()];
			int i = 0;
			for (Diffusion elem : list){
				titre[i] = elem.getTitre();
				IdChaine[i] = String.valueOf(elem.getIdchaine());
				i++;
			}


			data.putStringArray("nom", titre);
			data.putStringArray("idChaine", IdChaine);
			data.putLong("Time", System.currentTimeMillis());

			PutDataRequest putDataReq = putDataMapReq.asPutDataRequest();
			putDataReq.setUrgent();
			PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleClient, putDataReq);

			pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
				@Override
				public void onResult(@NonNull DataApi.DataItemResult dataItemResult) {
					if (!dataItemResult.getStatus().isSuccess()) {
						Log.e(TAG, "putDataItem failed for " + SEND_CE_SOIR + ": " + dataItemResult.getStatus());
					} else {
					}
				}
			});
		}else if (messageEvent.getPath().equals(SEND_COMMAND_PATH)) {

			// With no current mapping, the method replies with the null marker and returns.
			if(mc.getCurrentMapping() == null){
				SendMessageTask mtsk = new SendMessageTask(googleClient);
				mtsk.sendMessage(SEND_COMMAND_PATH, COMMAND_NULL);
				return;
			}


			String stringData = new String(messageEvent.getData());
			mapping = mc.getCurrentMapping();
			if(mapping != null){

				// Branches are tried in order and the first match wins. The "chaine" and "retour"
				// tests use contains, so any payload containing either word is handled there
				// before the exact-match branches that follow.
				if(stringData.equals(COMMAND_VPLUS)){
					mc.sendCommand(mapping.getVolumePlus());
				}else	if(stringData.equals(COMMAND_VMOINS)){
					mc.sendCommand(mapping.getVolumeMoins());
				}else	if(stringData.equals(COMMAND_PROGPLUS)){
					mc.sendCommand(mapping.getChainePlus());
				}else	if(stringData.equals(COMMAND_PROGMOINS)){
					mc.sendCommand(mapping.getChaineMoins());
				}else	if(stringData.equals(COMMAND_PAD0)){
					mc.sendCommand(mapping.getPad0());
				}else	if(stringData.equals(COMMAND_PAD1)){
					mc.sendCommand(mapping.getPad1());
				}else	if(stringData.equals(COMMAND_PAD2)){
					mc.sendCommand(mapping.getPad2());
				}else	if(stringData.equals(COMMAND_PAD3)){
					mc.sendCommand(mapping.getPad3());
				}else	if(stringData.equals(COMMAND_PAD4)){
					mc.sendCommand(mapping.getPad4());
				}else	if(stringData.equals(COMMAND_PAD5)){
					mc.sendCommand(mapping.getPad5());
				}else	if(stringData.equals(COMMAND_PAD6)){
					mc.sendCommand(mapping.getPad6());
				}else	if(stringData.equals(COMMAND_PAD7)){
					mc.sendCommand(mapping.getPad7());
				}else	if(stringData.equals(COMMAND_PAD8)){
					mc.sendCommand(mapping.getPad8());
				}else	if(stringData.equals(COMMAND_PAD9)){
					mc.sendCommand(mapping.getPad9());
				}else	if(stringData.equals(COMMAND_VOD)){
					// VOD maps to the replay key only for a Livebox mapping. Other mappings send
					// no command but still get the device-name reply.
					if(mapping instanceof LiveboxMapping){
						mc.sendCommand(mapping.getReplay());
					}
				}else	if(stringData.contains(COMMAND_CHAINE)){
					// Drops the first six characters, the length of "chaine", and passes the rest
					// as the channel code. For example, "chaine12" sends "12".
					String prog = stringData.substring(6);
					mc.sendChaineCodeCommand(prog);
				}else if (stringData.contains(COMMAND_RETOUR)) {
					mc.sendCommand(mapping.getReturn());
				}else if (stringData.equals(COMMAND_OK)) {
					mc.sendCommand(mapping.getArrowOk());
				}else if (stringData.equals(COMMAND_RETOUR)) {
					mc.sendCommand(mapping.getReturn());
				}else if (stringData.equals(COMMAND_HAUT)) {
					mc.sendCommand(mapping.getArrowUp());
				}else if (stringData.equals(COMMAND_BAS)) {
					mc.sendCommand(mapping.getArrowDown());
				}else if (stringData.equals(COMMAND_GAUCHE)) {
					mc.sendCommand(mapping.getArrowLeft());
				}else if (stringData.equals(COMMAND_DROITE)) {
					mc.sendCommand(mapping.getArrowRight());
				}
				// Sent after every dispatch, including payloads that matched no branch, so the
				// wearable learns which device type is current.
				SendMessageTask mtsk = new SendMessageTask(googleClient);
				mtsk.sendMessage(SEND_COMMAND_PATH, mapping.getDeviceName());
			}else{
				SendMessageTask mtsk = new SendMessageTask(googleClient);
				mtsk.sendMessage(SEND_COMMAND_PATH, COMMAND_NULL);
			}
		}
	}


	/** Builds the Wearable client once; each caller decides when to connect it. */
	private void buildClient() {
		if(googleClient == null){
			googleClient = new GoogleApiClient.Builder(getApplicationContext())
					.addApi(Wearable.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Builds and connects the shared client, initialises BDDManager if needed, then caches the
		// channel count.
		buildClient();
		googleClient.connect();
		if(BDDManager.getInstance() == null){
			BDDManager.initInstance(getApplicationContext());
		}
		if(BDDManager.getInstance().getChaine() != null){
			nbChaine = BDDManager.getInstance().getChaine().size();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * Connection callbacks are required by the interfaces but take no action. Requests made before
	 * the connection completes go through the client as it is.
	 */
	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}


}
