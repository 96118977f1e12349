/*
 * Entry screen that bootstraps the watch side over the Wearable API. Once the client connects, it
 * adds message and data listeners and, until the main screen has started, sends an identification
 * request. The reply on SEND_ID_PATH stores the name and asks for the channel list. When a data
 * item on SEND_CHAINE_PATH arrives, it refills ChaineManager from the parallel nom, num and id
 * arrays, then starts TelecomViewActivity with the name. It finishes itself when that activity
 * returns.
 */
package com.ldf.tele7.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.manager.ChaineManager;

public class MainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, MessageApi.MessageListener,
		DataApi.DataListener {

	/** API du google play service. */
	private GoogleApiClient mGoogleApiClient;

	private Button mRefresh;

	private String telName;

	/**
	 * Set once TelecomViewActivity has been started; after that, both the identification request
	 * and channel data handling are skipped.
	 */
	private boolean isLaunched = false;

	/**
	 * Paths shared with the other side; SEND_GET_IMG is also used by both list adapters for image
	 * requests.
	 */
	public static final String SEND_CHAINE_PATH = "/tele7/chaine";
	public static final String SEND_LIST_PATH = "/tele7/listChaine";
	private static final String SEND_NEW_ACTIVITY_PATH = "/tele7/activity";
	public static final String SEND_GET_IMG = "/tele7/img";
	private static final String SEND_ID_PATH = "/tele7/identification";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_main);

		mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
				.addApi(Wearable.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Connects only when not already connected; onConnected then adds the listeners.
		if (mGoogleApiClient != null && !(mGoogleApiClient.isConnected())) {
			// On connecte l'instance
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		// On déconnecte.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			// Listeners are removed while the client is still connected, before disconnect;
			// onConnected adds them again on the next start.
			removeListeners();
			mGoogleApiClient.disconnect();
		}
		super.onStop();
	}

	@Override
	public void onConnected(Bundle bundle) {

		// Runs on every connection, including reconnects after onStop removed the listeners.
		addListeners();
		if(!isLaunched){
			new SendMessageTask(mGoogleApiClient, this).sendMessage(
					SEND_ID_PATH, "recup_name");
		
		}
	}

	/** Ajout des Listener */
	private void addListeners() {
		/** On ajoute le listener sur la transmission du message */
		Wearable.MessageApi.addListener(mGoogleApiClient, this);
		/** On ajoute le listener sur la réception de la data */
		Wearable.DataApi.addListener(mGoogleApiClient, this);
	}

	/** Suppression des Listener */
	private void removeListeners() {
		/** On supprime le listener sur la transmission du message */
		Wearable.MessageApi.removeListener(mGoogleApiClient, this);
		/** On supprime le listener sur la réception de la data */
		Wearable.DataApi.removeListener(mGoogleApiClient, this);

	}

	@Override
	public void onConnectionSuspended(int i) {
		Toast.makeText(this,
				"La connection avec le google play service a été suspendue.",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Toast.makeText(this,
				"La connection avec le google play service a échouée. ,",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		if(!isLaunched){
			for (DataEvent event : dataEvents) {
				if (event.getDataItem().getUri().getPath()
						.equals(SEND_CHAINE_PATH)) {
					// Cleared first, so each matching data item replaces the list rather than
					// appending to it.
					ChaineManager.getListChaine().clear();
					DataMapItem dataMapItem = DataMapItem.fromDataItem(event
							.getDataItem());
					String[] nom = dataMapItem.getDataMap().getStringArray(
							"nom");
					String[] num = dataMapItem.getDataMap().getStringArray(
							"num");
					String[] id = dataMapItem.getDataMap().getStringArray("id");
					// The three arrays are read by the same index and nom sets the count: three
					// names need at least three numbers and three ids.
					for (int i = 0; i < nom.length; i++) {
						Chaine ch = new Chaine(null, nom[i], num[i], id[i]);
						ChaineManager.getListChaine().add(ch);
					}

					Intent in = new Intent(this, TelecomViewActivity.class);
					in.putExtra("name", telName);
					// Set before the launch, so later data events and reconnects neither start the
					// activity again nor resend the identification request.
					isLaunched = true;
					// Request code 1 is the one onActivityResult checks to finish this screen.
					startActivityForResult(in, 1);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		if (messageEvent.getPath().equals(SEND_ID_PATH)) {
			// The payload bytes are decoded with the platform default charset.
			String telName = new String(messageEvent.getData());
			this.telName = telName;
			// Whichever branch runs, the same empty request goes to SEND_LIST_PATH.
			if (telName.equals("null")) {
				new SendMessageTask(mGoogleApiClient, this).sendMessage(
						SEND_LIST_PATH, "");
			} else if (telName.contains("Orange")) {
				new SendMessageTask(mGoogleApiClient, this).sendMessage(
						SEND_LIST_PATH, "");
			} else {
				new SendMessageTask(mGoogleApiClient, this).sendMessage(
						SEND_LIST_PATH, "");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen when TelecomViewActivity returns, whatever its result code.
		if (requestCode == 1) {
			finish();
		}
	}

}
