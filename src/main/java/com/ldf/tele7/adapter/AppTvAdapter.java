/*
 * Fills a list with mini applications from the given AppTv list. Each row shows the app image,
 * title and description, plus a download marker when the app's package has no launch intent on the
 * device. Rows are recycled through an AppTvWrapper stored as the view's tag, so a new view is
 * inflated only when the list offers none to reuse.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.AppTv;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.AppTvWrapper;

import java.util.List;

/**
 * @Adapter
 * @description
 * Adapter gerant la liste de minis applications
 */
public class AppTvAdapter extends BaseAdapter{

	private List<AppTv> items;
	/**
	 * Holds the wrapper of the row being filled; every getView call reassigns it.
	 */
	private AppTvWrapper wrapper  = null;
	private LayoutInflater inflater;
	private Context context;
	
	public AppTvAdapter(Context cxt, List<AppTv> items) {
		
		this.items = items;
		inflater = LayoutInflater.from(cxt);				
		context = cxt;		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AppTv getItem(int pos) {
		return items.get(pos);
	}

	public AppTv getItemAtPosition(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
				
		if(convertView == null){
			
			/*New view*/
			convertView = inflater.inflate(R.layout.apptv_item, null);
			wrapper = new AppTvWrapper(convertView);
			convertView.setTag(wrapper);

		} else wrapper = (AppTvWrapper) convertView.getTag();
		
		ImageUtils.setLogo(context, wrapper.getAppImageView(), items.get(position).getImage());
		wrapper.getNomTextView().setText(items.get(position).getTitre());
		wrapper.getDescriptionTextView().setText(String.valueOf(items.get(position).getDescription()));
		
		// A package counts as installed only when the package manager returns a launch intent for
		// it, so an installed package without a launcher entry leaves the download view visible.
		boolean isAppInstalled = (context.getPackageManager().getLaunchIntentForPackage(items.get(position).getPackageName()) != null);
        
        if(isAppInstalled)
            wrapper.getDownloadView().setVisibility(View.INVISIBLE);
        else
        	wrapper.getDownloadView().setVisibility(View.VISIBLE);

		return convertView;
	}
}
