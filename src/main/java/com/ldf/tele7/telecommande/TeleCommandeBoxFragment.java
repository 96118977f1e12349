/*
 * Picks the page fragments and channel list for whichever device mapping the remote-control
 * manager reports as current. onViewCreated registers a broadcast receiver and starts a first
 * channel load. Each onResume then reads the mapping in setConfigMobile, sets the static brand
 * flags, fills the ViewPager with that brand's two page fragments, wires the channel list and
 * reloads it. ChaineComTask chooses its database query and adapter brand code from the type of
 * map, so its result depends on setConfigMobile having run first.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.ChaineTeleComAdapter;
import com.ldf.tele7.adapter.FragClassAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;

import java.util.List;

public class TeleCommandeBoxFragment extends Fragment {

	private LinearLayout scrollContainer;
	/**
	 * The four brand flags are static, so every instance shares them and other classes can read
	 * them; setConfigMobile leaves at most one of them true.
	 */
	public static boolean isPhilipsBox;
	public static boolean isSamsungBox;
	/**
	 * Assigned only in initTelecomView, which returns early while map is null.
	 */
	AdapterView<ListAdapter> listView;
	private TeleCommandeMapping map;
	public static boolean isFreeBox;
	public static boolean isLiveBox;
	/**
	 * True after view creation or a pause, so the page tag in setConfigMobile is pushed once per
	 * return to the screen, not on the extra onResume calls made by the receiver.
	 */
	private boolean needTAG = true;
	private ViewPager viewPager;

    private Animation fadeIn;
    private FragClassAdapter mPagerAdapter;


    private void initView() {
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MENU_CHAINE_CHANGED);
		intentFilter.addAction("teleComSelected");
		intentFilter.addAction("teleComNotSelected");
		
		intentFilter.addAction("teleComNonJoignable");
		// Registered against the activity here and unregistered in onDestroyView, pairing each
		// view creation with one removal.
		getActivity().registerReceiver(broadCastReceiver, intentFilter);

        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);


        viewPager = getView().findViewById(R.id.teleCommandeViewPager);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int position) {
            }



            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});

        // On a first view creation map has not been read yet, since setConfigMobile runs later in
        // onResume, so this load takes the fallback query.
        Utils.execute(new ChaineComTask());
	}



	private BroadcastReceiver broadCastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// This action is registered but has no effect.
			if(MENU_CHAINE_CHANGED.equals(intent.getAction())){
			
			}else if("teleComSelected".equals(intent.getAction())){
                // Calling onResume directly rebuilds the pager and channel list for the newly
                // selected or cleared device; needTAG is false at that point, so no second page
                // tag is sent.
                onResume();
			}else if("teleComNotSelected".equals(intent.getAction())){
                onResume();
			}else if("teleComNonJoignable".equals(intent.getAction())){
				Toast.makeText(context, "Erreur lors de la connexion à l'appareil.", Toast.LENGTH_LONG).show();
			}
		}
	};

    public void initTelecomView(View view) {
        if (map == null)
            return;

        listView = view.findViewById(R.id.chaineComListView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View itemView, int pos,
                                    long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((Chaine) parent.getItemAtPosition(pos)).getId());
                TagHelper.getInstance(getActivity()).pushEvent("Telecommande Chaine", String.valueOf(((Chaine) parent.getItemAtPosition(pos)).getId()), null, null, null, null, null, null, null);

                TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand("" + ((Chaine) parent.getItemAtPosition(pos)).getCanalchaine());

                // briefly highlight the tapped channel
                itemView.setSelected(true);
                // The handler is created on the main thread during the click, so the deselect runs
                // there 300 ms later.
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        itemView.setSelected(false);

                    }

                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.box_telecommande, container, false);
	}



	@Override
	public void onDestroyView() {
		try{
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; the exception is swallowed so the view teardown continues.
			getActivity().unregisterReceiver(broadCastReceiver);
		}catch(Exception ce){
		}
		super.onDestroyView();
	}
	


	@Override
	public void onPause() {

		// Re-arms the page tag for the next resume.
		needTAG = true;

		super.onPause();
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// Everything below reads views through getView(), so a call made without a view stops
		// here.
		if(getView() == null)
			return;
		
		setConfigMobile();

		initTelecomView(getView());




		Utils.execute(new ChaineComTask());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		needTAG = true;

		initView();
	}
	
	public static final String MENU_CHAINE_CHANGED = "MenuChaineChanged";

	public void setConfigMobile(){
		map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		
		if(needTAG) TagHelper.getInstance(getActivity()).pushATPage(0, "Ecran_Télécommande", "Télécommande", null, "Télécommande", null, null, null, "Télécommande", "", "Télécommande");

		// Example: a SamsungMapping sets only isSamsungBox, which then selects TeleComSamsungPart2
		// and TeleComSamsungPart3 as pages; a null or unrecognised mapping clears all four flags.
		if (map instanceof PhilipsMapping) {
			isPhilipsBox=true;
			isFreeBox=false;
			isSamsungBox=false;
			isLiveBox=false;
		} else if (map instanceof FreeBoxMapping) {
			isPhilipsBox=false;
			isFreeBox=true;
			isSamsungBox=false;
			isLiveBox=false;
		} else if (map instanceof SamsungMapping) {
			isPhilipsBox=false;
			isFreeBox=false;
			isSamsungBox=true;
			isLiveBox=false;
		} else if (map instanceof LiveboxMapping) {
			isPhilipsBox=false;
			isFreeBox=false;
			isSamsungBox=false;
			isLiveBox=true;
		} else {
			isPhilipsBox=false;
			isFreeBox=false;
			isSamsungBox=false;
			isLiveBox=false;
		}
		
		needTAG=false;
		
		// With no mapping, only the not-paired view is shown and the pager keeps whatever adapter
		// it already had.
		if(map == null){
			getView().findViewById(R.id.noActivityPairedView).setVisibility(View.VISIBLE);
		}else{
			getView().findViewById(R.id.noActivityPairedView).setVisibility(View.GONE);

			Class<? extends Fragment>[] dataObject = null;
			if(isFreeBox){

				dataObject = new Class[]{
						TeleComFreeBoxPart2.class,
						TeleComFreeBoxPart3.class};
			}else if(isPhilipsBox){
				dataObject = new Class[]{
						TeleComPhilipsPart2.class,
						TeleComPhilipsPart3.class};
			}else if(isSamsungBox){
				dataObject = new Class[]{
						TeleComSamsungPart2.class,
						TeleComSamsungPart3.class};
			}else if(isLiveBox){
				dataObject = new Class[]{
						TeleComLiveboxPart2.class,
						TeleComLiveboxPart3.class};
			}else{
				// A mapping of any other type hides the not-paired view and returns without
				// replacing the pager adapter.
				getView().findViewById(R.id.noActivityPairedView).setVisibility(View.GONE);
				return;
			}

            mPagerAdapter = new FragClassAdapter(getActivity(), getChildFragmentManager(), dataObject);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setCurrentItem(0, false);
            // The limit of 3 exceeds the two pages, so both fragments stay created while swiping.
            viewPager.setOffscreenPageLimit(3);

		}
		
		
	}


    public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>> {
        @Override
        public List<Chaine> doInBackground(Object... params) {
            if (BDDManager.getInstance() == null) {
                if (getActivity() != null)
                    BDDManager.initInstance(getActivity());
                if (BDDManager.getInstance() == null)
                    return null;
            }

            // The query follows the runtime type of map; a null or unrecognised mapping falls
            // through to the Harmony channel list.
            if(map instanceof FreeBoxMapping)
                return BDDManager.getInstance().getChaineFreeBoxTelecom();
            else if(map instanceof PhilipsMapping)
                return BDDManager.getInstance().getChainePhilipsTelecom();
            else if(map instanceof SamsungMapping)
                return BDDManager.getInstance().getChaineSamsungTelecom();
            else if(map instanceof LiveboxMapping)
                return BDDManager.getInstance().getChaineLivebox();
            else
                return BDDManager.getInstance().getChaineHarmonyTelecom();

        }

        @Override
        public void onPostExecute(List<Chaine> result) {
            try {

                if (result != null && result.size() > 0) {


                    // brand code for the adapter: 1 Freebox, 2 Philips, 3 Samsung, 0 otherwise
                    int marque = 0;
                    // Livebox and any other or null mapping both use 0.
                    if(map instanceof FreeBoxMapping)
                        marque=1;
                        else if(map instanceof PhilipsMapping)
                            marque=2;
                        else if(map instanceof SamsungMapping)
                            marque=3;
                            else if(map instanceof LiveboxMapping)
                                marque=0;

                    // A new adapter replaces the old one on every non-empty load; a null or empty
                    // result leaves the current list unchanged.
                    listView.setAdapter(new ChaineTeleComAdapter(getActivity(), result, marque));
                    listView.invalidate();

                }
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
        }

    }

}
