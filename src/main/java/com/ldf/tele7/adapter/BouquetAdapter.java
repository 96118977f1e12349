/*
 * Lists TV bouquets as logos and marks the one whose id equals the selected bouquet id, showing
 * its settings view. Rows grow from the centre only during the first 200 ms after construction;
 * after that, a delayed Handler message clears the animation flag. Changing the selection through
 * setCurrentBouquet or setSelected stores the new id, redraws the list and saves the bouquet
 * through FavoriteManager.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.BouquetWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * @adapter
 * @description
 * Adapter pour afficher les bouquets TV
 */
public class BouquetAdapter extends BaseAdapter {

	private List<Bouquet> items;
	private BouquetWrapper wrapper  = null;
	private LayoutInflater inflater;
	private Context context;
	private Animation animationCenter;	
	private boolean showAnim;
	/**
	 * Holds a bouquet id, not a list position; getView compares it with each item's getIdBouquet.
	 */
	private int selected;

	public BouquetAdapter(Fragment f, List<Bouquet> objects, int bouquetSelected){
	
		// A null list is replaced by an empty one, so getCount returns 0.
		if(objects != null) items = objects;
		else items = new ArrayList<Bouquet>();
		
		selected = bouquetSelected;
		
		// The fragment must be attached to its activity, because this context feeds both the
		// animation loading and the inflater.
		context = f.getActivity();
		animationCenter = AnimationUtils.loadAnimation(context, R.anim.grow_from_center);		
		
		inflater = LayoutInflater.from(context);
		showAnim =true;
		this.notifyDataSetChanged();
		
		// The Handler binds to the constructing thread's Looper, so the constructor has to run on
		// a thread that has one, normally the main thread.
		Handler removeAnim = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				showAnim=false;	
			}
		};
		removeAnim.sendEmptyMessageDelayed(0, 200);
	}

	public int getBouquetId(int pos) {

		return items.get(pos).getIdBouquet();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	public Bouquet getItemAtPosition(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public int getSelected() {
		return selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/*Wrapping*/
		if(convertView == null){
			//New view
			convertView = inflater.inflate(R.layout.bouquet_item, parent, false);
			
			/*Set wrapped view as a tag*/
			wrapper = new BouquetWrapper(convertView);
			convertView.setTag(wrapper);
			
		} else wrapper = (BouquetWrapper) convertView.getTag();	
		
		/*Set bouquet logo*/	
		ImageUtils.setLogoBouquet(context, wrapper.getMBouquetView(), items.get(position).getIdBouquet());	

		// Example: with selected set to 3, only the row whose bouquet id is 3 is drawn selected
		// with settings visible. Every other row is reset explicitly, which matters because views
		// are recycled.
		if(items.get(position).getIdBouquet()==selected)
		{
			wrapper.getMBouquetItem().setSelected(true);
			wrapper.getMSettingsView().setVisibility(View.VISIBLE);
		}
		else
		{
			wrapper.getMBouquetItem().setSelected(false);
			wrapper.getMSettingsView().setVisibility(View.GONE);
		}
	
		if(showAnim) convertView.startAnimation(animationCenter);	
		return convertView;
	}

	public void setCurrentBouquet(int pos) {

		setSelected(items.get(pos));
	}

	public void setSelected(Bouquet item) {
		
		selected = item.getIdBouquet();
		this.notifyDataSetChanged();

		/*	 Sauvegarde le bouquet selectionné dans les préférences */
		
		FavoriteManager.saveBouquetIndex(context, item);	
	}
}
