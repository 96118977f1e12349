/*
 * Fourth registration step: its passer button goes straight to the Compte5 screen. Like the other
 * steps, it navigates through the large-screen activity or the static drawer instance.
 */
package com.ldf.tele7.inscription;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class Inscription4 extends Fragment {

	public Context mContext;
	public View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.inscription4, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		view.findViewById(R.id.passer).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {

				Intent i = new Intent();
				// Unlike Inscription3, the tag comes from the clicked button; a null tag ends the
				// URI with "null".
				i.setData(Uri.parse("tele7://Compte5/" + (String) clicked.getTag()));
				
				// On other layouts, navigation is silently skipped when no drawer instance exists.
				if(DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}
				
			}
		});
		
		view.findViewById(R.id.enregistrer).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				
			}
		});
		
	}
	
}
