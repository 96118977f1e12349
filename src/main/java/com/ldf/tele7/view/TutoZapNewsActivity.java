/*
 * Shows one of five tutorial texts chosen by the "type" intent extra, and a tap on the return
 * button or the root view records a per-type viewed flag under Tuto and closes. A single close
 * listener serves both views and reads the type stored in onCreate.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ldf.tele7.R;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.master.CommonActivity;

public class TutoZapNewsActivity extends CommonActivity {
	/**
	 * Any value other than the five known ones keeps the layout's default wording, and close then
	 * stores no flag and only finishes.
	 */
	String type;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tuto_zap_news);
		
		type = getIntent().getStringExtra("type");
		
		if(type.equals("zap")){
			((TextView)findViewById(R.id.tuto_wording)).setText(getString(R.string.tuto_zap_text));
		}else if(type.equals("news")){
			((TextView)findViewById(R.id.tuto_wording)).setText(getString(R.string.tuto_news_text));
		}else if(type.equals("emission")){
			((TextView)findViewById(R.id.tuto_wording)).setText(getString(R.string.tuto_emission_text));
		} else if(type.equals("dossiers")){
			((TextView)findViewById(R.id.tuto_wording)).setText(getString(R.string.tuto_dossiers_text));
		} else if(type.equals("dossiers_candidats")){
			((TextView)findViewById(R.id.tuto_wording)).setText(getString(R.string.tuto_dossiers_candidats_text));
		}
		
		findViewById(R.id.retour).setOnClickListener(close);
		findViewById(R.id.RootView).setOnClickListener(close);
	}
	
	/**
	 * Built before onCreate runs, but type is only read at click time, after onCreate has set it.
	 */
	View.OnClickListener close = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{	
			if(type.equals("zap"))
			{
				UtilString.addPrefs(getApplicationContext(), "Tuto", "ZapViewed", "1");
			} 
			else if(type.equals("news"))
			{
				UtilString.addPrefs(getApplicationContext(), "Tuto", "NewsViewed", "1");
			}
			else if(type.equals("emission"))
			{
				UtilString.addPrefs(getApplicationContext(), "Tuto", "EmissionViewed", "1");
			}
			else if(type.equals("dossiers"))
			{
				UtilString.addPrefs(getApplicationContext(), "Tuto", "DossiersViewed", "1");
			}
			else if(type.equals("dossiers_candidats"))
			{
				UtilString.addPrefs(getApplicationContext(), "Tuto", "DossierCandidatsViewed", "1");
			}
			
			finish();
		}
	};
}
