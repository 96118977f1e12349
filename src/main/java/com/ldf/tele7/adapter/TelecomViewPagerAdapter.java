/*
 * Presents the given fragments as a single-row grid for the wearable pager, with one column per
 * fragment in list order. The constructor copies the fragments into its own list, so later changes
 * to the caller's list do not change the pages. It also builds one Row per fragment.
 */
package com.ldf.tele7.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.wearable.view.FragmentGridPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TelecomViewPagerAdapter extends FragmentGridPagerAdapter {

    private List<Fragment> fragments;
    private Context context;

    private List<Row> mRows;

    public TelecomViewPagerAdapter(Context ctx, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = ctx;
        List<Row> rows = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        for (Fragment frag : fragments){
            list.add(frag);
            rows.add(new Row(frag));
        }
        this.fragments = list;
        mRows = rows;
    }

    @Override
    public Fragment getFragment(int row, int col) {
        Row rowRow = mRows.get(row);
        // Only the column picks the fragment; getRowCount is fixed at 1, so the row index is 0.
        return this.fragments.get(col);
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int rowNum) {
        // The same count is used for any row number.
        return this.fragments.size();
    }


    /**
     * Holds the fragments of one grid row in insertion order.
     */
    private class Row {
        final ArrayList<Fragment> columns = new ArrayList<>();

        public Row(Fragment... fragments) {
            for (Fragment f : fragments) {
                add(f);
            }
        }

        public void add(Fragment f) {
            columns.add(f);
        }

        Fragment getColumn(int i) {
            return columns.get(i);
        }

        public int getColumnCount() {
            return columns.size();
        }
    }
}
