/*
 * Shows a TV listings grid with four channel columns at a time, a row of day buttons and a row of
 * hour buttons. onViewCreated reads the channel list and the stored broadcast date range from
 * BDDManager, builds the day buttons, tags the hour buttons and wires the paging arrows. Day,
 * hour, page and bouquet changes all end in setListsGuideTv, directly or through setHoraire or
 * refresh. setListsGuideTv picks the window of four channels, shows logos and spinners, and starts
 * a LoadDiffusion task that fills each column with that channel's broadcasts for the day offset
 * daytoshow. Several fields are static and therefore shared by every instance, and the click
 * handlers depend on fields that only onViewCreated sets.
 */
package com.ldf.tele7.view.xlarge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.conf.TagHelper;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.GuideTv;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presadapters.ChaineGTVAdapter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GuideTVActivityGoogleTv extends DFPFragment {
	private LinearLayout				guideTvListLayout;
	/**
	 * The running background load; it is cancelled before a new one starts and in onDestroyView,
	 * so a cancelled task never reaches onPostExecute and cannot overwrite newer columns.
	 */
	private GuideTVActivityGoogleTv.LoadDiffusion loadDiffusion;
	private Context							mContext;
	/**
	 * First day offered by the day buttons; onViewCreated raises it to no earlier than yesterday,
	 * and each day button's tag counts days from it.
	 */
	private Calendar						mBdDebDiffusion;
	private Calendar						mBdFinDiffusion;
	/**
	 * Snapshot of the current date and time, taken once in onViewCreated and used as "today" by
	 * the day and hour handlers.
	 */
	private Calendar calCurrent;
	private static String capptainActivity = "";
	
	/**
	 * Index of the selected hour button: 0 and 1 are the two fixed buttons ("EnCeMoment" and
	 * "CeSoir" in tagCapptain), -1 means none, and higher values are specific hours whose label is
	 * kept in selectedHeure.
	 */
	private static int horaireSelected;
	private static String selectedHeure = "";
	
	private LinearLayout layoutHeure;
	private static List<Chaine> listChaine;
	
	private static Calendar activeCalendar;
	
	/**
	 * Signed offset in days from today of the day being listed; LoadDiffusion adds it to the
	 * current calendar when it runs.
	 */
	private static int daytoshow;
	
	public static int getDaytoshow() {
		return daytoshow;
	}
	/**
	 * Both calendars are clones of mBdDebDiffusion, so their time of day is identical and
	 * compareTo differs only by date. The loop steps one day at a time from today's date toward
	 * the tapped day and counts a signed offset. For example, if the list starts yesterday and
	 * button 2 is tapped, interCalendar is tomorrow, the loop runs once and daytoshow becomes 1.
	 */
	private View.OnClickListener changeDay = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			int id = ((Integer) v.getTag()).intValue();
			
			setSelectedButton(id);
			
			Calendar interCalendar = (Calendar) mBdDebDiffusion
					.clone();
			
			interCalendar.add(Calendar.DAY_OF_MONTH, id);
			
			Calendar displayedCalendar = (Calendar) mBdDebDiffusion
					.clone();
			displayedCalendar.set(Calendar.DAY_OF_MONTH, calCurrent.get(Calendar.DAY_OF_MONTH));
			displayedCalendar.set(Calendar.MONTH, calCurrent.get(Calendar.MONTH));
			
			daytoshow = 0;
			
			while (displayedCalendar.compareTo(interCalendar) != 0){
				
				if(displayedCalendar.compareTo(interCalendar)==-1){
					daytoshow++;
					displayedCalendar.add(Calendar.DATE, 1);
				}
				else{
					daytoshow--;
					displayedCalendar.add(Calendar.DATE, -1);
				}
			}
			
			// Choosing any day other than today clears the hour highlight (-1), while today
			// reselects "now" (0); both reload with no specific time.
			if (daytoshow != 0) {
				setSelectedHoraires(-1);
				setHoraire(null);
			} else {
				setSelectedHoraires(0);
				setHoraire(null);
			}
			
			
			
			// Later hour-button clicks build their times from this calendar.
			activeCalendar = (Calendar) interCalendar.clone();
			xitiTag(interCalendar, getActivity());
			
			GuideTVActivityGoogleTv.this.refresh();
			
		}
	};

	/**
	 * Passing -1 selects today's button: the method counts days from mBdDebDiffusion up to a copy
	 * carrying today's day and month. For a list starting yesterday, that gives index 1. Every
	 * child whose tag equals the index is highlighted, and all others are cleared.
	 */
	public void setSelectedButton(int selected_button) {
		if(selected_button == -1){
			Calendar c = (Calendar) mBdDebDiffusion
						.clone();
			c.set(Calendar.DAY_OF_MONTH, calCurrent.get(Calendar.DAY_OF_MONTH));
			c.set(Calendar.MONTH, calCurrent.get(Calendar.MONTH));
	
			selected_button = 0;
	
			Calendar day = (Calendar) mBdDebDiffusion
					.clone();
	
			while (day.compareTo(c) == -1) {
				selected_button++;
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		LinearLayout layoutDay = (LinearLayout) getView()
				.findViewById(R.id.verticalDay);
		layoutDay = (LinearLayout) layoutDay.getChildAt(0);
		
		
		
		// Each day button carries its index as its tag.
		for(int i = 0 ; i < layoutDay.getChildCount() ; i++){
			if(Integer.valueOf(selected_button).equals(layoutDay.getChildAt(i).getTag())){
				layoutDay.getChildAt(i).setSelected(true);
			}else{
				layoutDay.getChildAt(i).setSelected(false);
			}
		}
	}

	/**
	 * Number of day buttons, counted in onViewCreated from the start to the end of the stored
	 * range.
	 */
	private int nbmaxday= 0;
	
	/**
	 * Each button shows the uppercased three-letter French weekday and a "dd MMM" date, and it is
	 * tagged with its index. A failure on one button is logged, and the date still advances, so
	 * later buttons keep matching their index.
	 */
	private void setBoutonDay() {
		Calendar bddiff = mBdDebDiffusion;

		Calendar c = (Calendar) calCurrent.clone();
		c.set(Calendar.DAY_OF_MONTH, bddiff.get(Calendar.DAY_OF_MONTH));
		c.set(Calendar.MONTH, bddiff.get(Calendar.MONTH));
		String day = "";

		LinearLayout jourLayout = (LinearLayout) getView().findViewById(
				R.id.dayLayout);

		for (int i = 0; i < nbmaxday; i++) {
			try {
				
				View dayView = LayoutInflater.from(getActivity()).inflate(
						R.layout.nav_box_day, null);
				
				day = new SimpleDateFormat("EEE", Locale.FRANCE)
						.format(c.getTime());

				TextView row = (TextView) dayView.findViewById(R.id.jour);
				
				day = day.toLowerCase();
				
				row.setText(day.toUpperCase().substring(0, 3));
				
				row = (TextView) dayView.findViewById(R.id.jourBis);
				row.setText(new SimpleDateFormat("dd MMM", Locale.FRANCE)
				.format(c.getTime()));

				dayView.setTag(Integer.valueOf(i));
				dayView.setOnClickListener(changeDay);
				

				jourLayout.addView(dayView);

			} catch (Exception error) {
				DataManager.showLogException(error);
			}

			c.add(Calendar.DATE, 1);
		}
	}

	private void setHeaderDate(final int currentDay) {
		daytoshow = currentDay;
	}
	

	/**
	 * Puts the date as yyyy/MM/dd into a bundle, adds either a fixed type for hour buttons 0 and 1
	 * or the stored hour label for any other value, including -1, and records the screen name.
	 */
	public static void tagCapptain(final Calendar cal, final Context context){
		Bundle b = new Bundle();
		b.putString("date", String.valueOf(DateFormat.format("yyyy/MM/dd", cal.getTime())));
		if(horaireSelected == 1){
			b.putString("type", "CeSoir");
		} else if (horaireSelected == 0){
			b.putString("type", "EnCeMoment");
		} else {
			b.putString("heure", selectedHeure);
		}
		
		capptainActivity ="GrilleProgramme";
	}

	/**
	 * Pushes a "Programme TV" screen view through TagHelper, then runs tagCapptain for the same
	 * calendar.
	 */
	private void xitiTag(final Calendar cal, final Context context) {
		String mDate = "" + DateFormat.format("dd/MM/yyyy", (cal).getTime());

		TagHelper.getInstance(context).pushOpenScreen(
				"Programme TV");

		tagCapptain(cal, context);
	}
	
	/**
	 * Cleared only by specific-hour buttons; while it stays true, an hour click also moves the day
	 * highlight back to today and resets daytoshow to 0.
	 */
	private boolean needtochange = true;
	
	
	/**
	 * Button 0 ("now") resets the listing to today and passes the current time as the selected
	 * time. Button 1 resets to today with no specific time. Both then call refresh, which reloads
	 * the channel list and restarts the load that setHoraire began. Any other button reads its
	 * hour label, for example "08h" becomes 8, and selects 08:00 on activeCalendar's day without
	 * changing the listed day.
	 */
	private View.OnClickListener changeHeure = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			int id = ((Integer) v.getTag()).intValue();
			
			setSelectedHoraires(id);
			
			needtochange = true;

			if (id == 0) {
				daytoshow = 0;
				Calendar cal = (Calendar) calCurrent.clone();
				activeCalendar = cal;
				
				String text = ""
						+ DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());

				setHoraire(activeCalendar);



				GuideTVActivityGoogleTv.this.refresh();

			} else if (id == 1) {
				daytoshow = 0;
				Calendar cal = (Calendar) calCurrent.clone();
				activeCalendar = cal;
				
				String text = ""
						+ DateFormat.format("dd/MM/yyyy", cal.getTime());

				setHoraire(null);

				GuideTVActivityGoogleTv.this.refresh();

			} else {

				needtochange = false;
				ViewGroup vgc = (ViewGroup) v;
				TextView textViewItem = (TextView) vgc.getChildAt(0);
				String h = textViewItem.getText().toString()
						.replace("h", "");
				
				// Drops a single leading zero, so "08" becomes "8".
				if(h.substring(0, 1).equals("0")) h = h.substring(1);
				
				String text = ""
						+ DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());

				Calendar cal = (Calendar) activeCalendar
						.clone();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
			

				
				cal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(h));
				// the last hour buttons belong to the following night
				if (id >= (layoutHeure.getChildCount() - 3)) {
					// The last three hour buttons are treated as after midnight; for example, with
					// 12 buttons, ids 9 to 11 select the next calendar day.
					cal.add(Calendar.DAY_OF_YEAR, 1);
				}
				setHoraire(cal);
			}
			
			tagCapptain(activeCalendar, getActivity());
			if (needtochange) {
				setSelectedButton(-1);
				daytoshow = 0;
			}
		}
	};
	
	
	/**
	 * Page p covers channels 4p to 4p+3. On the last page the window is pulled back to end at the
	 * list's end; for example, with 10 channels, page 2 gives min 8 and max 12, which is clamped
	 * to channels 6 to 9. A negative page or a start beyond the list returns false and changes
	 * nothing, and the paging arrows use that result to undo their index change.
	 */
	private synchronized boolean setListsGuideTv(int page) {

		int min = page * 4;
		int max = min + 4;

		if (min < listChaine.size() && min >= 0) {

			if (max > listChaine.size()) {
				max = listChaine.size();
				min = max - 4;
			}
			if (min < 0) {
				min = 0;
			}
			
			setNavVisibility(min, max);

			// Each column shows its spinner right away; a column without a channel in this window
			// hides its logo.
			for (int i = 0; i < guideTvListLayout.getChildCount(); i++) {

				ImageView imageChaine = (ImageView) guideTvListLayout
						.getChildAt(i).findViewById(R.id.imageViewChaine);

				View guideTvListProgress = guideTvListLayout
						.getChildAt(i).findViewById(
								R.id.guidtvlistprogress);

				guideTvListProgress.setVisibility(View.VISIBLE);

				int indexVerif = min + i;
				if ((indexVerif) < listChaine.size()) {

					String idChaine = String.valueOf(listChaine.get(indexVerif).getId());

					ImageUtils.setLogo(mContext, imageChaine, idChaine);
					
					imageChaine.setVisibility(View.VISIBLE);
				} else {

					imageChaine.setVisibility(View.INVISIBLE);
				}

			}

			if (loadDiffusion != null)
				loadDiffusion.cancel(true);
			loadDiffusion = new LoadDiffusion();
			@SuppressWarnings("unchecked")
			List<Chaine>[] p = new List[1];
			p[0] = listChaine.subList(min, max);
			Utils.execute(loadDiffusion, p);

			return true;
		} else {
			return false;
		}

	}

	
	/**
	 * Stores the selected time, where null means no specific time, for onPostExecute to pass to
	 * each adapter, then reloads the current page.
	 */
	private synchronized void setHoraire(final Calendar cal) {
		calendarSelectedHoraires = cal;
		setListsGuideTv(indexPage);
	}

	private Calendar	calendarSelectedHoraires	= null;
	private int											indexPage					= 0;
	
	/**
	 * A bouquet change returns to the first page and rereads the channels; broadcasts arriving
	 * after the view is gone are ignored.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, Intent intent) {
			
			if (getView() == null) {
				return;
			}
			

			if ("BouquetChaineChanged".equals(intent.getAction())) {
				indexPage = 0;
				GuideTVActivityGoogleTv.this.refresh();
			}
		}
	};
	
	/**
	 * Rereads the channel list from the database before reloading, so the current page reflects
	 * any change to the channels.
	 */
	private void  refresh(){

		listChaine = BDDManager.getInstance().getChaine();		
		setListsGuideTv(indexPage);
	}
	
	/**
	 * Opens PagerActivity for the broadcast stored under tag_content on the tapped row.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(mContext, PagerActivity.class);
			Diffusion diff = (Diffusion) v.getTag(R.id.tag_content);
			intent.putExtra("idDiffusion", diff.getIdDiffusion());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			
		}
	};
    /**
     * One list per column; the size matches the four-channel page and LoadDiffusion's result
     * array.
     */
    private RecyclerView[] listViewGuideTv = new RecyclerView[4];



	/**
	 * Entry i of the result belongs to column i. With fewer than four channels in the window, the
	 * remaining entries stay null, and those columns show the "aucunprog" view. Because daytoshow
	 * is read when the task runs, a day change made before then is picked up.
	 */
	private class LoadDiffusion extends AsyncTask<List<Chaine>, Object, List<Diffusion>[]> {

		@Override
		protected List<Diffusion>[] doInBackground(List<Chaine>... params) {
			List<Chaine> listChaine = params[0];
			List<Diffusion>[] result = new ArrayList[4];

            Calendar cal = UtilString.getCalendar();
            cal.add(Calendar.DATE, getDaytoshow());

            GuideTv guideTV = GuideTv.getInstance(mContext);

            for (int i = 0; i < listChaine.size(); i++) {
                result[i] = guideTV
                        .getChannelDiffusion(listChaine.get(i),
                                cal).getMListDiffusion();

            }
            return result;
        }

		@Override
		protected void onPostExecute(List<Diffusion>[] datas) {
			RecyclerView.Adapter adapter;
			for (int i = 0; i < datas.length; i++) {
                if (datas[i] != null) {
					
                    adapter = new ChaineGTVAdapter(
                            getActivity(),
							listViewGuideTv[i],
                            datas[i],
							onClickListener);
					// Each column's adapter is wrapped in a MoPub adapter that uses a static
					// native renderer and the MOPUB_PG_TV ad unit from DfpManager.
					MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(getActivity(), adapter);

				    final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
							new ViewBinder.Builder(R.layout.flurry_pub_list_programme_tv)
							.titleId(R.id.titreTextView)
							.textId(R.id.contentTextView)
							.mainImageId(R.id.imageView)
							.iconImageId(R.id.logoView)
							.build());
					moPubRecyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
					moPubRecyclerAdapter.loadAds(DfpManager.listTagTab.get("MOPUB_PG_TV"));

					// The previous MoPub adapter is destroyed before it is replaced; an
					// IllegalStateException from destroy is only printed.
					if (listViewGuideTv[i].getAdapter() instanceof MoPubRecyclerAdapter) {
						try {
							((MoPubRecyclerAdapter) listViewGuideTv[i].getAdapter()).destroy();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
					listViewGuideTv[i].setAdapter(moPubRecyclerAdapter);
                    ((ChaineGTVAdapter)adapter).changeHeure(calendarSelectedHoraires);
                    guideTvListLayout.getChildAt(i)
                            .findViewById(R.id.aucunprog)
                            .setVisibility(View.GONE);

                } else {

                    guideTvListLayout.getChildAt(i)
                            .findViewById(R.id.aucunprog)
                            .setVisibility(View.VISIBLE);

                }

                // The spinner is hidden for every column, whether or not it received data.
                guideTvListLayout.getChildAt(i)
                        .findViewById(R.id.guidtvlistprogress)
                        .setVisibility(View.GONE);

            }
        }

	}


	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		return inflater.inflate(R.layout.grille_tv, container, false);
	}
	
	/**
	 * Cancels the pending load, destroys the MoPub adapters and unregisters the receiver; any
	 * error from unregistering, such as the receiver never having been registered, is swallowed.
	 */
	@Override
	public void onDestroyView() {
		if (loadDiffusion != null)
			loadDiffusion.cancel(true);
		for (int i = 0; i < listViewGuideTv.length; i++) {
			if (listViewGuideTv[i].getAdapter() != null  && listViewGuideTv[i].getAdapter() instanceof MoPubRecyclerAdapter) {
				try {
					((MoPubRecyclerAdapter)listViewGuideTv[i].getAdapter()).destroy();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
		
		try{
			getActivity().unregisterReceiver(broadcastReceiver);
		}catch(Exception error){
			
		}
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		// Clearing the flag makes the next onResume push the screen tag again.
		tagged = false;
		super.onPause();
	}
	
	private int currentday;
	private boolean tagged = false;

	/**
	 * The listing is reloaded when the day of the month has changed since the last load, for
	 * example when the screen is resumed after midnight.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Calendar cal = UtilString.getCalendar();
		if (!tagged){
			tagged = true;
			xitiTag(cal, getActivity());
		}
		if (currentday != cal.getTime().getDate()){
			refresh();
			currentday = cal.getTime().getDate();
		}
	}

	/**
	 * The order matters: the dates and day count must exist before the day buttons are built and
	 * selected, and layoutHeure must be set before setSelectedHoraires. The load started by
	 * setHoraire(null) is cancelled by the later setListsGuideTv call, which runs after the column
	 * lists have their layout managers.
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			mContext = getActivity();
			
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("BouquetChaineChanged");

			mContext.registerReceiver(broadcastReceiver, intentFilter);
			
			listChaine = BDDManager.getInstance().getChaine();
			
			mBdDebDiffusion = BDDManager.getInstance().getDebDiffusion();
			Calendar calendar = UtilString.getCalendar();
			calCurrent = (Calendar) calendar.clone();
		
			/*
			 * the day list starts no earlier than yesterday
			 */
			if (mBdDebDiffusion.get(Calendar.DAY_OF_MONTH) < calendar
					.get(Calendar.DAY_OF_MONTH) - 1)
				mBdDebDiffusion.set(Calendar.DAY_OF_MONTH,
						calendar.get(Calendar.DAY_OF_MONTH) - 1);
			// The clamp compares only the day of the month; for example, a start on the 10th with
			// today on the 13th is moved to the 12th.
			activeCalendar = (Calendar) calendar.clone();
			mBdFinDiffusion = BDDManager.getInstance().getFinDiffusion();
			nbmaxday = 0;
			
			Calendar interCalendar = (Calendar) mBdDebDiffusion
			.clone();
			// Counts one button per day from the start while it is still before the end; for
			// example, the 12th to the 19th at the same time of day gives 7 buttons.
			while(interCalendar.compareTo(mBdFinDiffusion) < 0){
				nbmaxday++;
				interCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			// The day of the month is kept so onResume can detect a date change.
			currentday = activeCalendar.getTime().getDate();

			if (!tagged){
				tagged = true;
				xitiTag(activeCalendar, getActivity());
			}
			
			setHeaderDate(0);
			
			setBoutonDay();
			setSelectedButton(-1);
			
			layoutHeure = (LinearLayout) getView().findViewById(
					R.id.heureLayout);
			for (int i = 0; i < layoutHeure.getChildCount(); i++) {
				layoutHeure.getChildAt(i).setTag(i);
				layoutHeure.getChildAt(i).setOnClickListener(changeHeure);
			}
			setSelectedHoraires(0);
			
			guideTvListLayout = (LinearLayout) getView().findViewById(
					R.id.guideTvListLayout);
			
			setHoraire(null);
			
			indexPage = 0;
			for (int i = 0; i < guideTvListLayout.getChildCount(); i++) {
				listViewGuideTv[i] = (RecyclerView) guideTvListLayout
						.getChildAt(i).findViewById(R.id.listViewProg);
				listViewGuideTv[i].setLayoutManager(new LinearLayoutManager(
						getActivity()));
			}
			setListsGuideTv(indexPage);

			
            // Each arrow moves one page and undoes the move when setListsGuideTv rejects it; only
            // an accepted move is tagged.
            getView().findViewById(R.id.previouspage).setOnClickListener(
                    new View.OnClickListener() {

						@Override
						public synchronized void onClick(View v) {

                            indexPage--;
                            if (!setListsGuideTv(indexPage)) {
                                indexPage++;
							}else{
								xitiTag(activeCalendar, getActivity());
							}
						}
					});
            getView().findViewById(R.id.nextpage).setOnClickListener(
                    new View.OnClickListener() {

						@Override
						public synchronized void onClick(View v) {

                            indexPage++;
                            if (!setListsGuideTv(indexPage)) {
                                indexPage--;
							}else{
								xitiTag(activeCalendar, getActivity());
							}
						}
					});
			
			getView().findViewById(R.id.grilleloadprogress).setVisibility(View.GONE);
			
		} catch (NullPointerException error) {
			DataManager.showLogException(error);
		}
	}
	/**
	 * Hides the previous arrow on the first window and the next arrow once the window reaches the
	 * last channel; for example, with 10 channels, the window 6 to 10 hides the next arrow.
	 */
	private void setNavVisibility(int min, int max) {
		int prev = View.VISIBLE;
		int next = View.VISIBLE;
		
		if(min==0){
			prev = View.INVISIBLE;
			
		}
		if(max==listChaine.size()) {
			next = View.INVISIBLE;
		}	
		getView().findViewById(R.id.previouspage).setVisibility(prev);
		getView().findViewById(R.id.nextpage).setVisibility(next);
		

		
	}
	/**
	 * Stores the index in the shared static field and highlights only the matching button, so -1
	 * clears every button. For a specific-hour button, its label is also kept for tagCapptain.
	 */
	public void setSelectedHoraires(int id) {
		GuideTVActivityGoogleTv.horaireSelected = id;
		for (int i=0; i<layoutHeure.getChildCount(); i++){
			if(id==i){
				layoutHeure.getChildAt(i).setSelected(true);
				if(i!=0 && i!= 1) selectedHeure = ((TextView) ((ViewGroup ) layoutHeure
							.getChildAt(i)).getChildAt(0)).getText().toString();
			} else {
				layoutHeure.getChildAt(i).setSelected(false);
			}
		}
		
		
	}
	 
}
