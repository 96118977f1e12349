/*
 * Shows one channel logo per grid cell for a fixed list of channels. Cells are reused through a
 * wrapper stored in each view's tag, and each cell gets its logo from the channel id at that
 * position.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.GrilleChaineLiveWrapper;

import java.util.List;

public class GrilleChaineLiveAdapter extends BaseAdapter{
    private Context mContext;
    private List<Chaine> mListChaine;
    private GrilleChaineLiveWrapper wrapper = null;
    private LayoutInflater inflater;

  public GrilleChaineLiveAdapter(Context c, List<Chaine> listChaine) {
      mContext = c;
      mListChaine = listChaine;
      inflater = LayoutInflater.from(c);
  }

  public int getCount() {
      return mListChaine.size();
  }

  public Chaine getItem(int position) {
      return mListChaine.get(position);
  }

  public long getItemId(int position) {
      return position;
  }

  /**
   * A new cell is inflated and tagged with a wrapper; a recycled cell gets its wrapper back from
   * the tag. The logo is then set again on every call because a recycled cell still shows the
   * previous channel. The wrapper field only holds the most recently bound cell.
   */
  public View getView(int position, View view, ViewGroup parent) {
      
      if(view == null) 
      {
          view = inflater.inflate(R.layout.grille_chaine_home, null);
          wrapper = new GrilleChaineLiveWrapper(view);
          view.setTag(wrapper);
      } 
      else 
      {
          wrapper = (GrilleChaineLiveWrapper) view.getTag();
      }
      
      ImageUtils.setLogo(mContext, this.wrapper.getMChannelView(), getItem(position).getId());
      
      return view;      
  }
}
