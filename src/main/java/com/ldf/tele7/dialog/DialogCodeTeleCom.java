/*
 * Tests or sets up a remote-control mapping and reacts to the outcome. The constructor either runs
 * a background reconnection attempt, sends a Free box mapping straight to a code-entry fragment in
 * the host activity, or just shows the popup. Background tasks report an integer to setResultView:
 * 0 opens the box code fragment, 1 saves the mapping as the selected one, and -1 shows a
 * connection error toast. The host activity must be a TeleComSelectListe whenever a code fragment
 * is added.
 */
package com.ldf.tele7.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.BoxCodeFragment;
import com.ldf.tele7.telecommande.FreeBoxMapping;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.TeleComSelectListe;

public class DialogCodeTeleCom extends Dialog {
	private Activity activity;
	private TeleCommandeMapping teleComMap;
	private boolean testCodeFirst;
	
	public DialogCodeTeleCom(Activity activity, TeleCommandeMapping teleComMap, boolean testCodeFirst){
		super(activity,R.style.popup_style);
		this.setContentView(R.layout.popup_code_telecom);
		this.activity=activity;
		this.teleComMap=teleComMap;
		this.testCodeFirst=testCodeFirst;
		if(testCodeFirst)
			Utils.execute(new TestReconnectionTask(), new TeleCommandeMapping[]{teleComMap});
		else if(teleComMap instanceof FreeBoxMapping) {
			FreeBoxMapping t = (FreeBoxMapping) teleComMap;
			BoxCodeFragment boxCodeFragment = new BoxCodeFragment();
			// V6 boxes get fragment type 2, others type 1.
			if(t.isV6()){
				boxCodeFragment.setType(2,t);
			}else
				boxCodeFragment.setType(1,t);
			((TeleComSelectListe) activity).addFragment(boxCodeFragment);
		}else{
			this.show();
		}
	}
	
	/**
	 * Result 0 casts teleComMap to FreeBoxMapping, so it assumes a Free box; any code other than
	 * 0, 1 or -1 only dismisses.
	 */
	private void setResultView(int result){
		if(result==0){
			FreeBoxMapping t = (FreeBoxMapping) teleComMap;
			BoxCodeFragment boxCodeFragment = new BoxCodeFragment();
			if(t.isV6()){
				boxCodeFragment.setType(2,t);
			}else
				boxCodeFragment.setType(1,t);
			((TeleComSelectListe) activity).addFragment(boxCodeFragment);
			// Cleared so that a later result 1 hides the loading view instead of closing the
			// activity.
			if(testCodeFirst)
				testCodeFirst=false;
		}else if(result==1){
			TeleCommandeManager.getInstance(activity).setSelectedMapWCapptain(teleComMap);
			if(testCodeFirst){
				try{activity.finish();} catch (Exception e){e.printStackTrace();}
				if (DataManager.getInstance(getContext()).isMobile() && GlobalTele7Drawer.getInstance() != null) {
					Intent inTele = new Intent();
					inTele.setData(Uri.parse("tele7://Telecommande"));
					inTele.putExtra("store", "");
					inTele.putExtra("title", "Télécommande");
					GlobalTele7Drawer.getInstance().goContent(inTele);
				}
				// Returns without dismissing, since the activity has already been asked to finish.
				return;
			}else
				findViewById(R.id.loadingCode).setVisibility(View.GONE);
		}else if(result==-1){
			Toast.makeText(getContext(), "Erreur lors de la connexion à l'appareil.", Toast.LENGTH_LONG).show();
		}
		this.dismiss();
	}
	
	/**
	 * Expects params[0] as the mapping and params[1] as the code string; the true flag is passed
	 * through to testCode.
	 */
	public class TestCodeTask extends AsyncTask <Object, Object, Integer>{
		
		@Override
		protected Integer doInBackground(Object... params) {
			return ((TeleCommandeMapping) params[0]).testCode((String)params[1],true);
		}
		
		@Override
        public void onPostExecute(Integer result) {
			setResultView(result);
		}
	}
	
	public class TestReconnectionTask extends AsyncTask <TeleCommandeMapping, Object, Integer>{
		
		@Override
		protected Integer doInBackground(TeleCommandeMapping... params) {
			return params[0].tryReconnection(getContext());
		}
		
		@Override
        public void onPostExecute(Integer result) {
			setResultView(result);
		}
	}

}
