/*
 * Lists channels with a favourite checkbox. It tracks the user's ticks in two id lists, selected
 * and unselected, alongside the saved favourite order read once at construction. getView derives
 * each row's checked state and background from these three lists, and the shared listener updates
 * the two tick lists on every tick and then redraws the list. When ajoutDirect is true, each tick
 * also writes to the stored favourites immediately; otherwise callers read getSelected and
 * getUnSelected to apply the changes.
 */
package com.ldf.tele7.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MonProgWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Adapter
 * @description
 * Adapter gérant les chaines
 */
public class ChaineAdapter extends BaseAdapter {

	private List<Chaine> items;
	private MonProgWrapper wrapper  = null;
	private LayoutInflater inflater;
	/**
	 * Channel ids of the saved favourites, loaded once; ticks in this adapter never modify this
	 * list.
	 */
	private List<Integer> listOrder;
	/**
	 * Ids ticked or unticked in this adapter. An untick takes priority over both a tick and the
	 * saved favourites when a row is drawn.
	 */
	private List<Integer> selected, unselected;
	private Activity activity;
	private boolean ajoutDirect;

	/*Constructor*/
	public ChaineAdapter(Activity activity, FragmentManager fm, List<Chaine> items, boolean ajoutDirect) {

		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;

		listOrder = FavoriteManager.getOrderList(activity);

		selected = new ArrayList<Integer>();
		unselected = new ArrayList<Integer>();
		this.ajoutDirect =ajoutDirect;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public Chaine getItemAtPosition(int position) {
		return items.get(position);
	}

	public List<Integer> getSelected() {
		return selected;
	}
	public List<Integer> getUnSelected() {
		return unselected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Chaine c = items.get(position);

		if(convertView == null){			
			convertView = inflater.inflate(R.layout.chaines_fav_item, null);
			wrapper = new MonProgWrapper(convertView);
			convertView.setTag(wrapper);
			
		}
		else
			wrapper = (MonProgWrapper) convertView.getTag();	
		
		/*Set channels logos*/				
		ImageUtils.setLogo(activity, wrapper.getMChannelView(), c.getId());

		/*Option definition pour Le tick des options*/
		((CheckBox) wrapper.getMTickFavorite()).setOnCheckedChangeListener(null);

		// The listener was cleared just before, so these setChecked calls on a recycled checkbox
		// do not fire it and change the lists. Example: channel 5 is in listOrder and the user
		// unticks it, so unselected holds 5 and the row shows unticked on grey. Ticking it again
		// moves 5 into selected, and the row turns white and ticked.
		if(unselected.contains(c.getId()))
		{
			((CheckBox) wrapper.getMTickFavorite()).setChecked(false);
			wrapper.getRootView().setBackgroundResource(R.drawable.pixel_gray);
		}
		else
		{
			if(selected.contains(c.getId())|| listOrder.contains(c.getId()))
			{
				wrapper.getRootView().setBackgroundResource(R.drawable.pixel_white);
				((CheckBox) wrapper.getMTickFavorite()).setChecked(true);
			}
			else
			{
				wrapper.getRootView().setBackgroundResource(R.drawable.pixel_gray);
				((CheckBox) wrapper.getMTickFavorite()).setChecked(false);
			}
		}

		/*Set title*/
		wrapper.getMTitreText().setText(c.getTitle());

		/*Set description text*/
		if(!c.getDescription().equals(""))
		{
			wrapper.getMGenreText().setText(c.getDescription());
			wrapper.getMGenreText().setVisibility(View.VISIBLE);
		}
		else wrapper.getMGenreText().setVisibility(View.GONE);

		((CheckBox) wrapper.getMTickFavorite()).setTag(Integer.valueOf(c.getId ()));
		((CheckBox) wrapper.getMTickFavorite()).setOnCheckedChangeListener(checked);
		
		return convertView;
	}

	/**
	 * @onCheck
	 * chaque fois qu'une chaine est checked on l'a place
	 */
	private CompoundButton.OnCheckedChangeListener checked = new CompoundButton.OnCheckedChangeListener() {

        // Reads the channel id from the checkbox tag, which getView sets as an Integer. The ==
        // tests compare by value because one side is a parsed int.
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {

            if(isChecked){

				// Ticking adds the id to selected and removes it from unselected.
				selected.add(Integer.valueOf(buttonView.getTag().toString()));
				for(int i = 0; i<unselected.size(); i++){

					if(unselected.get(i)==Integer.parseInt(buttonView.getTag().toString())){
						unselected.remove(i);
					}
				}
                /*Ajout direct aux favoris*/
				if(ajoutDirect)
				{
					// With ajoutDirect, the single id is added to the stored favourites at once,
					// and the favourites are marked as changed.
					List<Integer> listIdTag  = new ArrayList<>();
					listIdTag.add((Integer)buttonView.getTag());
					FavoriteManager.addToFav(activity,listIdTag);

					FavoriteManager.setFavChanged(activity);
					try {
						FavoriteManager.setFavChanged(activity);
					} catch (Exception e) {
						DataManager.showLogException(e);
					}
				}
            }

            else{/*If chanels un checked*/
				// Unticking mirrors the tick path: the id goes into unselected and out of
				// selected, and with ajoutDirect it is removed from the stored favourites.
				unselected.add(Integer.valueOf(buttonView.getTag().toString()));
				for(int i = 0; i<selected.size(); i++){

					if(selected.get(i)==Integer.parseInt(buttonView.getTag().toString())){
						selected.remove(i);
					}
				}

                /*Suppression directe des favoris*/
                if(ajoutDirect)
				{
					List<Integer> listIdTag  = new ArrayList<>();
					listIdTag.add((Integer)buttonView.getTag());
					FavoriteManager.delOfFav(activity,listIdTag);
					FavoriteManager.setFavChanged(activity);
					try {
						FavoriteManager.setFavChanged(activity);
					} catch (Exception e) {
						DataManager.showLogException(e);
					}
				}
            }
            // Redraws every row so that checkboxes and backgrounds follow the new state of the
            // lists.
            notifyDataSetChanged();
        }
    };
}
