/*
 * Shows the channel list used to configure channel numbers for the hub. On view creation it wires
 * the close button and starts ChaineComTask through Utils.execute. The task reads channels from
 * BDDManager.getChaineHarmonyTelecom in the background, then sets a ChaineConfigTeleComAdapter on
 * the list on the main thread. The close button sends the MenuChaineConfig broadcast.
 */
package com.ldf.tele7.telecommande;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.ldf.tele7.adapter.ChaineConfigTeleComAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;

import java.util.List;

public class TeleComChaineConfig extends Fragment
{
	/**
	 * Assigned in initView before the task starts, so onPostExecute can find it.
	 */
	AdapterView<ListAdapter> listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.logitech_telecom_channel_config, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setListener();
		initView();
	}
	
	public void initView()
	{
		listView = (AdapterView<ListAdapter>) getView().findViewById(R.id.listChannels);
		ChaineComTask chaineComTask = new ChaineComTask();
		Utils.execute(chaineComTask);
	}
	
	public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>>
	{
		@Override
		public List<Chaine> doInBackground(Object... params)
		{
			List<Chaine> result = null;
			// Without a BDDManager instance, the task only initializes one and returns null. The
			// list then stays empty on this run, and nothing here retries the load.
			if (BDDManager.getInstance() != null)
			{

				result = BDDManager.getInstance().getChaineHarmonyTelecom();
			}
			else
			{
				// getActivity() is null once the fragment is detached, in which case
				// initialization is skipped.
				if(getActivity() != null)
					BDDManager.initInstance(getActivity());
			}
			return result;
		}

		@Override
		public void onPostExecute(List<Chaine> result)
		{
			// Any exception while building or setting the adapter is logged and leaves the list
			// unchanged.
			try
			{
				// A null or empty result leaves the current adapter in place, which is none on the
				// first load.
				if (result != null && result.size() > 0)
				{
					ChaineConfigTeleComAdapter chaineAdapter = new ChaineConfigTeleComAdapter(getActivity(),result);
					listView.setAdapter(chaineAdapter);
					listView.invalidate();
				}
			}
			catch (Exception e)
			{
				DataManager.showLogException(e);
			}
		}
	}
	
	public void setListener()
	{
		// Closing only sends the MenuChaineConfig broadcast; nothing in this fragment removes
		// itself.
		getView().findViewById(R.id.closeConfigLayout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent("MenuChaineConfig");
				getActivity().sendBroadcast(intent);
			}
		});
	}
}
