/*
 * Turns a list of help actions into one list row per device, grouping the actions by device id and
 * taking each device's name from a separate device list. The list is built once in the constructor
 * and never changes afterwards. getView binds each row through a HarmonyFixitWrapper cached in the
 * row's tag, shows the input button only for devices that have an input action, and picks the
 * power icon from the device's active state. The two click listeners read the row item back from
 * the clicked view's tag and send its stored power or input action through the command manager's
 * Harmony link manager.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.ItemDeviceHelpAction;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.HarmonyFixitWrapper;
import com.garnelix.android.sdk.HarmonyDevice;
import com.garnelix.android.sdk.d.HelpAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HarmonyFixItAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds the wrapper of whichever row getView bound last; getView reassigns it on every call,
     * so nothing else should rely on it.
     */
    private HarmonyFixitWrapper wrapper=null;
    private List<ItemDeviceHelpAction> itemsHarmonyFixit;
    private Context mContext;

    /**
     * helpAction is iterated directly and must not be null, but null elements inside it are
     * skipped.
     */
    public HarmonyFixItAdapter(Context c, List<HelpAction> helpAction, List<HarmonyDevice> listDevices){
        inflater = LayoutInflater.from(c);
        mContext = c ;
        itemsHarmonyFixit = createListDevice(helpAction, listDevices);
    }

    /**
     * Rows come out in the order each device id is first seen. For example, actions [A Input, B
     * Power On, A Power Off] give rows [A, B]: A has input and is not active, and B is active.
     */
    private List<ItemDeviceHelpAction> createListDevice (List<HelpAction> helpAction, List<HarmonyDevice> listDevices) {
        Map<String, ItemDeviceHelpAction> mapAction = new HashMap<String, ItemDeviceHelpAction>();
        List<ItemDeviceHelpAction> listResult = new ArrayList<ItemDeviceHelpAction>();
        ItemDeviceHelpAction action = null;
        for(HelpAction helpAction1 : helpAction){
            if(helpAction1 != null){
                // The map keeps a single item per device id, while listResult keeps the display
                // order; both refer to the same item objects.
                if(mapAction.get(helpAction1.deviceId) == null){
                    listResult.add(new ItemDeviceHelpAction(helpAction1.deviceId));
                    String name = getDeviceNameById(helpAction1.deviceId, listDevices);
                    listResult.get(listResult.size()-1).setDeviceName(name);
                    mapAction.put(helpAction1.deviceId, listResult.get(listResult.size()-1));
                }
                action = mapAction.get(helpAction1.deviceId);
                // Only the states "Input" and "Power" change an item. Any other state still
                // creates a row for its device, but with neither action set by it.
                if("Input".equals(helpAction1.deviceState))
                    action.setInputAvailable(true, helpAction1);
                if("Power".equals(helpAction1.deviceState))
                    action.setIsActive(("On".equals(helpAction1.targetStateValue))?true:false, helpAction1);
            }

        }
        return listResult;
    }

    /**
     * Linear search where the first matching id wins. It returns an empty name when no device
     * matches, and every device must have a non-null id.
     */
    private String getDeviceNameById(String id , List<HarmonyDevice> listDevices) {
        for(HarmonyDevice device : listDevices){
            if(device.getId().equals(id)){
                return device.getName();
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return itemsHarmonyFixit.size();
    }

    @Override
    public ItemDeviceHelpAction getItem(int position) {
        return itemsHarmonyFixit.get(position);
    }

    @Override
    public long getItemId (int position){
        return position  ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already carry their wrapper in the tag, so the view lookups inside the
        // wrapper happen only once per inflated row.
        View row=convertView;
        if(row==null){
            row=inflater.inflate(R.layout.logitech_item_harmonyfixit, null);
            wrapper = new HarmonyFixitWrapper(row);
            row.setTag(wrapper);
        }
        else{
            wrapper=(HarmonyFixitWrapper)row.getTag();
        }
        ItemDeviceHelpAction _itemFixit = itemsHarmonyFixit.get(position);

        wrapper.getFixitText().setText(_itemFixit.getDeviceName());

        // A recycled row may have shown the input button for another device, so it must be hidden
        // explicitly here and not just left untouched.
        if(!_itemFixit.isInputAvailable()){
            wrapper.getFixitInputView().setVisibility(View.GONE);
        }else{
            wrapper.getFixitInputView().setTag(_itemFixit);
            wrapper.getFixitInputView().setOnClickListener(clickInput);
            wrapper.getFixitInputView().setVisibility(View.VISIBLE);
        }

        // The power button is wired on every row. Its tag carries the item so the shared listener
        // knows which device was clicked.
        wrapper.getFixitPowerView().setTag(_itemFixit);
        wrapper.getFixitPowerView().setOnClickListener(clickPower);

        // Active devices show the logitech_poweroff drawable and inactive ones show
        // logitech_power.
        if(_itemFixit.getIsActive()){
            wrapper.getFixitPowerView().setImageResource(R.drawable.logitech_poweroff);
        }else{
            wrapper.getFixitPowerView().setImageResource(R.drawable.logitech_power);
        }

        return row;
    }
    /**
     * Sends the power help action stored on the clicked row's item.
     */
    private View.OnClickListener clickPower = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemDeviceHelpAction action = (ItemDeviceHelpAction)view.getTag();
            TeleCommandeManager cmdManager = TeleCommandeManager.getInstance(mContext);
            cmdManager.getmHarmonyLinkManager().sendHarmonyHelpAction(action.getActionPower());
        }
    };

    /**
     * This listener is only attached when the item has an input action, so getActionInput is only
     * called for such items.
     */
    private View.OnClickListener clickInput = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemDeviceHelpAction action = (ItemDeviceHelpAction)view.getTag();
            TeleCommandeManager cmdManager = TeleCommandeManager.getInstance(mContext);
            cmdManager.getmHarmonyLinkManager().sendHarmonyHelpAction(action.getActionInput());
        }
    };
}
