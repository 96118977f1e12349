/*
 * Holds programmes grouped by day, one inner list per day, and serves the day selected by
 * daytoshow to getCount, getItem, getItems and getView. It is not an Android adapter; callers move
 * between days with changeDay, hasNext and hasPrevious and ask for slot views by position. Each
 * view is built by a SelectionAccueilPresenter kept in the view's tag and is recorded in views, so
 * resize can rebind the attached ones at a new width. getDates and getDatesFull give one label per
 * day for navigation.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.View;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.presenters.SelectionAccueilPresenter;
import com.ldf.tele7.view.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectionLargeAdapter {

	private SelectionAccueilPresenter presenter = null;
	private Context mContext;
	private List<List<Diffusion>> mChaines;
	private List<View> views;
	/**
	 * Index into mChaines; after the constructor it can equal mChaines.size() when every day was
	 * skipped, which is why most readers check it against the size first.
	 */
	private int daytoshow = 0;
	private View.OnClickListener clickListener = null;
	private Calendar todayCal;
	private Date todayDate;
	private int widthContent;
	/**
	 * French-locale formats: sdf gives a short month for getDates, and sdfFull gives the full
	 * month for getDatesFull.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
	private SimpleDateFormat sdfFull = new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE);

	public SelectionLargeAdapter(final Context context, int widthContent, Calendar todayCal,
								 final List<List<Diffusion>> chaines,
								 View.OnClickListener clickListener) {
		mContext = context;
		this.mChaines = chaines;
		this.todayCal = todayCal;
		todayDate = todayCal.getTime();
		this.clickListener = clickListener;
		views = new ArrayList<View>();
		this.widthContent = widthContent;

		// Skips leading days that are empty or whose first programme starts before todayCal's
		// time; for days [empty, started yesterday, starts tonight], daytoshow ends at 2.
		while (daytoshow < mChaines.size() &&
				(mChaines.get(daytoshow).isEmpty()
						|| mChaines.get(daytoshow).get(0).getDatediffusion().getTime().before(todayDate)))
			daytoshow++;
	}

	/**
	 * An out-of-range day returns false and leaves daytoshow unchanged; with 7 days, changeDay(7)
	 * fails.
	 */
	public synchronized boolean changeDay(int day) {
		if (day >= 0 && day < mChaines.size()) {
			daytoshow = day;
			return true;
		} else {
			return false;
		}
	}

	public ArrayList<Integer> getChaines() {
		ArrayList<Integer> chaines = new ArrayList<Integer>();
		for (int i = 0; daytoshow < mChaines.size() && i < mChaines.get(daytoshow).size(); i++) {
			chaines.add(mChaines.get(daytoshow).get(i).getIdchaine());
		}
		return chaines;
	}

	public int getCount() {
		if (daytoshow < mChaines.size())
			return mChaines.get(daytoshow).size();
		return 0;
	}

	public String getDateCurrentItems() {
		// Without programmes for the day, the label is built by adding daytoshow days to todayCal,
		// so daytoshow 2 gives the date two days after todayCal.
		if (daytoshow < mChaines.size() && mChaines.get(daytoshow).size() > 0) {
			return mChaines.get(daytoshow).get(0).getMAJDateString();
		} else {
			Calendar cal = (Calendar) todayCal.clone();
			cal.add(Calendar.DATE, daytoshow);
			return UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " "
					+ cal.get(Calendar.DAY_OF_MONTH) + " "
					+ UtilString.getMois(cal.get(Calendar.MONTH)).toUpperCase();
		}
	}

	public String[] getDates() {
		// Days with empty lists leave null entries in the returned array, while an empty first day
		// gives a single empty label.
		if (mChaines == null || mChaines.size() == 0
				|| mChaines.get(0).isEmpty()) {
			return new String[]{""};
		} else {
			String[] datesString = new String[mChaines.size()];
			int i = 0;
			for (List<Diffusion> lD : mChaines) {
				if (lD.size() > 0) {
					String date = sdf.format(lD.get(0).getDatediffusion().getTime());
					// Only the first character is upper-cased, so a lowercase French day name such
					// as "lundi" starts with a capital.
					date = date.substring(0, 1).toUpperCase()
							+ date.substring(1);
					datesString[i] = date;
				}
				i++;
			}
			return datesString;
		}
	}
	
	public String[] getDatesFull() {
		if (mChaines == null || mChaines.size() == 0
				|| mChaines.get(0).isEmpty()) {
			return new String[]{""};
		} else {
			String[] datesString = new String[mChaines.size()];
			int i = 0;
			for (List<Diffusion> lD : mChaines) {
				if (lD.size() > 0) {
					String date = sdfFull.format(lD.get(0).getDatediffusion().getTime()).toUpperCase();
					datesString[i] = date;
				}
				i++;
			}
			return datesString;
		}
	}

	public int getDaytoshow() {
		return daytoshow;
	}

	/**
	 * Unlike the other readers, there is no range check here, so daytoshow and position must both
	 * be valid.
	 */
	public Diffusion getItem(int position) {
		return mChaines.get(daytoshow).get(position);
	}

	public ArrayList<Integer> getItems() {
		ArrayList<Integer> selection = new ArrayList<Integer>();
		for (int i = 0; daytoshow < mChaines.size() && i < mChaines.get(daytoshow).size(); i++) {
			selection.add(mChaines.get(daytoshow).get(i).getIdDiffusion());
		}
		return selection;
	}

	public View getView(int position, View convertView) {
		return getView(position, convertView, false);
	}

	public boolean hasNext() {
		return daytoshow < mChaines.size() - 1;
	}

	public boolean hasPrevious() {
		return daytoshow > 0;
	}

	/**
	 * Only views still attached to a parent are rebound, using the position stored when each view
	 * was first created.
	 */
	public void resize(int newWidth) {
		widthContent = newWidth;
		for (View v : views) {
			if (v.getParent() != null)
				getView(((Integer) v.getTag(R.id.position_tag)), v, true);
		}
	}

	/**
	 * convertView carries its presenter as the plain tag, its creation position under
	 * position_tag, and the bound Diffusion under content_tag, where a click listener can read it.
	 */
	public View getView(int position, View convertView, boolean forceSize) {
		if (convertView == null) {
			presenter = new SelectionAccueilPresenter(mContext, widthContent);
			convertView = presenter.getView();
			convertView.setTag(presenter);
			convertView.setTag(R.id.position_tag, position);
			convertView.setOnClickListener(clickListener);
			views.add(convertView);
		} else {
			presenter = (SelectionAccueilPresenter) convertView.getTag();
			convertView.setVisibility(View.VISIBLE);
		}

		if (forceSize) {
			presenter.setSize(widthContent);
		}

		// Slots beyond the current day's list are hidden with a null content tag, so a fixed set
		// of slots can serve days with fewer programmes.
		if (mChaines == null || mChaines.isEmpty()
				|| daytoshow >= mChaines.size()
				|| mChaines.get(daytoshow) == null
				|| position >= mChaines.get(daytoshow).size()) {
			convertView.setVisibility(View.INVISIBLE);
			convertView.setTag(R.id.content_tag, null);
			return convertView;
		}

        convertView.setVisibility(View.VISIBLE);
        convertView.setTag(R.id.content_tag, mChaines.get(daytoshow).get(position));
        presenter.swapData(mChaines.get(daytoshow).get(position));
        return convertView;

    }
}
