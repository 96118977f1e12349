/*
 * Shows the tutorial layout; tapping the return button or anywhere on the root view stores "1"
 * under Tuto/viewed and closes the screen.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.R;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.master.CommonActivity;

public class TutoActivity extends CommonActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuto);
		
		findViewById(R.id.retour).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Both listeners record the same flag, so either way of dismissing marks the
				// tutorial as seen.
				UtilString.addPrefs(getApplicationContext(), "Tuto", "viewed", "1");
				finish();
			}
		});
		
		findViewById(R.id.RootView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				UtilString.addPrefs(getApplicationContext(), "Tuto", "viewed", "1");
				finish();
			}
		});
	}
	
}
