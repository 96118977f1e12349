/*
 * Lists TV channels (Chaine) with their logo, title and assigned remote-control channel number,
 * and lets the user edit that number. Each row's select view carries its Chaine in its tag, and
 * the shared click listener opens a CanalChaineDialog for that channel, handing it this adapter.
 * changeCanalChaine parses the new number, writes it into TeleCommandeManager's current mapping,
 * gives a number to whichever other channel held the requested one, broadcasts "MenuChaineChanged"
 * and refreshes the rows. The LogoManager instance is fetched once in the constructor and reused
 * for every row.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.LogoManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.CanalChaineDialog;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.ChaineConfigTeleComWrapper;

import java.util.List;

public class ChaineConfigTeleComAdapter extends BaseAdapter {

    private ChaineConfigTeleComWrapper wrapper = null;
    private Context context;
    private List<Chaine> items;
    private LayoutInflater inflater;
    /**
     * A single listener serves every row; it finds the row's channel through the tag set in
     * getView and does nothing when the tag is null.
     */
    private View.OnClickListener clickEdit = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Chaine chaine = (Chaine) v.getTag();
            if (chaine != null) {
                new CanalChaineDialog(context, chaine, ChaineConfigTeleComAdapter.this);
            }
        }
    };
    private final LogoManager logoManager;

    public ChaineConfigTeleComAdapter(Context context, List<Chaine> array) {

        this.items = array;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        logoManager = LogoManager.getInstance(this.context);
    }

    /**
     * Returns true for any non-negative number, including one equal to the current value (then
     * nothing changes), and false for negative or unparsable input. Example: a request of "5" for
     * a channel on 3, where the mapping call returns "3" and another item sits on 5, ends with the
     * channel on 5 and the other item on 3. If the mapping call returns null, the other item gets
     * -1, which getView shows as "ND".
     */
    public boolean changeCanalChaine(Chaine chaine, String n) {
        try {
            int canal = Integer.parseInt(n);
            if (canal >= 0) {
                if (canal != chaine.getCanalchaine()) {
                    String canalChaineWasHere = TeleCommandeManager.getInstance(context).getCurrentMapping().setChaineCanal(context, chaine, canal);
                    // A non-numeric returned string throws NumberFormatException here, which is
                    // caught below and gives false.
                    int canalchaineOther = (canalChaineWasHere != null ? Integer.parseInt(canalChaineWasHere) : -1);
                    // The edited channel cannot match here, because the check above ensures its
                    // number differs from the requested one.
                    for (Chaine c : items) {
                        if (c != null && c.getCanalchaine() == canal) //on a trouve une correspondance au canal
                        {
                            c.setCanalchaine(String.valueOf(canalchaineOther));
                            TeleCommandeManager.getInstance(context).getCurrentMapping().setChaineCanal(context, c, canalchaineOther);
                            // Only the first item on the requested number gets the other value.
                            break;
                        }
                    }
                    // The in-memory item is updated only after both mapping writes, just before
                    // the broadcast and the redraw.
                    chaine.setCanalchaine(String.valueOf(canal));
                    context.sendBroadcast(new Intent("MenuChaineChanged"));
                    notifyDataSetChanged();
                }
                return (true);
            }
        } catch (NumberFormatException e) {
            DataManager.showLogException(e);
        }
        return (false);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Chaine getItem(int position) {
        return this.items.get(position);
    }

    public Chaine getItemAtPosition(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.logitech_item_channel_config, null);
            wrapper = new ChaineConfigTeleComWrapper(convertView);
            convertView.setTag(wrapper);

        } else {
            wrapper = (ChaineConfigTeleComWrapper) convertView.getTag();
        }
        // Every bound row is forced visible, whatever state the recycled view was in.
        convertView.setVisibility(View.VISIBLE);
        // Any exception while binding the logo, title or number leaves "ND" in the number field
        // and is logged; a stored value of -1 shows "ND" too.
        try {
            logoManager.setLogo(wrapper.getChaineTeleComView(), items.get(position).getId());
            wrapper.getChaineTeleComText().setText(items.get(position).getTitle());
            int num = items.get(position).getCanalchaine();
            if (num != -1)
                wrapper.getChaineTeleComNum().setText(String.valueOf(num));
            else
                wrapper.getChaineTeleComNum().setText("ND");
        } catch (Exception e) {
            wrapper.getChaineTeleComNum().setText("ND");
            DataManager.showLogException(e);
        }
        // The tag is reset on every bind, so a recycled row's click always edits the channel now
        // shown in it.
        wrapper.getChaineTeleComSel().setTag(items.get(position));
        wrapper.getChaineTeleComSel().setOnClickListener(clickEdit);
        return convertView;
    }
}
