/*
 * Drives an expandable list in which each group is a HarmonyDevice and its children are that
 * device's commands. Group rows show the device name and child rows show the command label, each
 * inflated from its own layout and bound through a MenuWrapper kept in the view's tag. Group and
 * child counts and lookups are read from the device list and each device's getCommands() on every
 * call, so they reflect those lists as they are at that moment.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MenuWrapper;
import com.garnelix.android.sdk.HarmonyCommand;
import com.garnelix.android.sdk.HarmonyDevice;

import java.util.List;

public class CommandAdapter extends BaseExpandableListAdapter {

    private MenuWrapper wrapper = null;
    private java.util.List<HarmonyDevice> itemsDevice;
    private LayoutInflater inflater;

    public CommandAdapter(Context context, java.util.List<HarmonyDevice> array) {
        this.inflater = LayoutInflater.from(context);
        this.itemsDevice = array;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row is reported as enabled.
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group position picks the device and the child position indexes into that device's
        // command list.
        return itemsDevice.get(groupPosition).getCommands().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids are only the index within the group, so the same ids repeat in every group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast is needed because getChild returns Object.
        final HarmonyCommand item = (HarmonyCommand) getChild(groupPosition, childPosition);

        // Child rows inflate their own layout, so the tag of a recycled child view is expected to
        // hold a MenuWrapper.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.logitech_command_child, null);
            wrapper = new MenuWrapper(convertView);
            convertView.setTag(wrapper);

        } else {
            wrapper = (MenuWrapper) convertView.getTag();

        }
        // The label is read from the command's public field rather than through a getter.
        wrapper.getMenuText().setText(item.label);

        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemsDevice.get(groupPosition).getCommands().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return itemsDevice.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return itemsDevice.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final HarmonyDevice device = (HarmonyDevice) getGroup(groupPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.logitech_command_group, null);
            wrapper = new MenuWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (MenuWrapper) convertView.getTag();
        }

        wrapper.getMenuText().setText(device.getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports ids as stable; the ids given are the positions from getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children are selectable, so every command row can receive click events.
        return true;
    }

}
