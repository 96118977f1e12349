/*
 * Supplies the settings menu rows, each a label paired with an icon taken from two parallel
 * arrays. Extra-large screens get an eight-entry set that adds help and Harmony-launch entries,
 * and other screens get a six-entry set. The constructor rewrites the version entry as the version
 * label followed by the installed package's versionName. getView recycles rows through a
 * MenuWrapper stored in the row's tag.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MenuWrapper;

public class SettingsAdapter extends BaseAdapter {


    public final static String ACTIVITE = "Activités";
    public final static String DECONNEXION = "Connecter";
    public final static String CONFIG_CHAINE = "Configuration des chaînes";
    public final static String SUPPORT = "Support Technique";
    public final static String MENTION = "Mentions Légales";
    /**
     * Prefix only; the constructor appends the app's versionName to it in the menu arrays.
     */
    public final static String VERSION = "Version : ";
    public final static String HELP = "Aide";
    public final static String LANCER = "Lancer Harmony";

    /**
     * itemsMenu and idMenu are parallel: the label at index i shows the icon at index i, so both
     * arrays must keep the same length and order.
     */
    String[] itemsMenu = {ACTIVITE,
            DECONNEXION,
            CONFIG_CHAINE,
            SUPPORT,
            MENTION,
            VERSION};

    int[] idMenu ={R.drawable.logitech_activite,
            R.drawable.logitech_deconnect,
            R.drawable.logitech_config,
            R.drawable.logitech_support,
            R.drawable.logitech_credits,
            R.drawable.logitech_v};

    /**
     * Extra-large variant with HELP first and LANCER last, which puts VERSION at index 6 rather
     * than 5.
     */
    String[] itemsMenuXLarge = {HELP,
            ACTIVITE,
            DECONNEXION,
            CONFIG_CHAINE,
            SUPPORT,
            MENTION,
            VERSION,
            LANCER};

    int[] idMenuXLarge ={R.drawable.logitech_help,
            R.drawable.logitech_activite,
            R.drawable.logitech_deconnect,
            R.drawable.logitech_config,
            R.drawable.logitech_support,
            R.drawable.logitech_credits,
            R.drawable.logitech_v,
            R.drawable.logitech_lancer};


    private LayoutInflater inflater;
    private MenuWrapper wrapper=null;

    public SettingsAdapter(Context c){
        inflater = LayoutInflater.from(c);
        if(DataManager.getInstance(c).isXLarge()){
            // Both arrays are swapped by reference together, so the parallel ordering between
            // labels and icons is preserved.
            itemsMenu = itemsMenuXLarge;
            idMenu = idMenuXLarge;
            try {
                // Index 6 holds VERSION in the extra-large array, so a versionName of "3.1" gives
                // "Version : 3.1". If the package is not found, the bare label is kept.
                itemsMenu[6] = VERSION + c.getPackageManager().getPackageInfo( c.getPackageName(), 0 ).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                itemsMenu[6] = VERSION;
                DataManager.showLogException(e);
            }
        }else{
            try {
                // In the six-entry array VERSION sits at index 5.
                itemsMenu[5] = VERSION + c.getPackageManager().getPackageInfo( c.getPackageName(), 0 ).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                itemsMenu[5] = VERSION;
                DataManager.showLogException(e);
            }
        }

    }

    @Override
    public int getCount() {
        // The count follows whichever array the constructor chose.
        return itemsMenu.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label text itself, so the version entry includes the version number.
        return itemsMenu[position];
    }

    @Override
    public long getItemId (int position){
        return position  ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the MenuWrapper from its tag instead of inflating the layout
        // again.
        View row=convertView;
        if(row==null){
            row=inflater.inflate(R.layout.logitech_item_settings, null);
            wrapper = new MenuWrapper(row);
            row.setTag(wrapper);
        }
        else{
            wrapper=(MenuWrapper)row.getTag();
        }
        wrapper.getMenuText().setText(itemsMenu[position]);
        wrapper.getMenuView().setImageResource(idMenu[position]);
        return row;
    }
}
