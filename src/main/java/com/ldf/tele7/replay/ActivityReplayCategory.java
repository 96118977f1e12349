/*
 * Shows replay videos for one category: a category list above a pager of three category fragments
 * with a tab strip. The category and an optional title come from intent extras. If ReplayManager
 * already holds the categories, onCreate builds the list and action bar at once. Otherwise it
 * registers a local receiver, starts the categories fetch and builds the same UI when the update
 * broadcast arrives. Tapping a category moves the pager to its first tab and makes every fragment
 * reload for that category's encoding name.
 */
package com.ldf.tele7.replay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.replay.data.RepCategory;
import com.ldf.tele7.replay.fragment.FragmentGetReplayCategMostViewed;
import com.ldf.tele7.replay.fragment.FragmentGetReplayCategRecent;
import com.ldf.tele7.replay.fragment.FragmentGetReplayCategReco;
import com.ldf.tele7.replay.methods.GetCategories;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.CategoryReplayAdapter;
import com.ldf.tele7.replay.presadapter.HackyShadowAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des catégories.
 */
public class ActivityReplayCategory extends DFPCommonFragmentActivity {

    /**
     * Holds the category list; vertical on xlarge screens, horizontal otherwise.
     */
    private RecyclerView listChannel;
    /**
     * Null until categories are available; the click listener and the receiver both check it.
     */
    private CategoryReplayAdapter categoriesAdapter;
    private String idCategory;
    private String title;
    private ReplayManager replayManager;
    /**
     * The three pager fragments in tab order; the click listener walks this list to refresh each
     * one.
     */
    private List<FragmentTitled> liste;
    /**
     * Wraps categoriesAdapter and is the adapter the list actually uses, so refreshes are notified
     * through it.
     */
    private HackyShadowAdapter shadowAdapter;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps that arrive before the categories are loaded are ignored.
            if (categoriesAdapter == null) return;

            // The tapped row's position is read from its view tag.
            int pos = (Integer) v.getTag(R.id.tag_position);

            ViewPager replayCategoryPager = findViewById(R.id.replayCategoryPager);
            // Jumps to the first tab without animation before the fragments reload.
            replayCategoryPager.setCurrentItem(0, false);

            // Each fragment gets the new encoding name. The selection and idCategory updates
            // inside the loop run once per fragment with the same result, e.g. tapping position 2
            // leaves selPos at 2 and idCategory set to item 2's encoding name.
            for (FragmentTitled frag : liste) {
                if (frag instanceof FragmentGetReplayCategReco) {
                    FragmentGetReplayCategReco fgrc = (FragmentGetReplayCategReco) frag;
                    fgrc.refreshId(((RepCategory) categoriesAdapter.getItem(pos)).getEncoding_name());
                } else if (frag instanceof FragmentGetReplayCategRecent) {
                    FragmentGetReplayCategRecent fgrr = (FragmentGetReplayCategRecent) frag;
                    fgrr.refreshId(((RepCategory) categoriesAdapter.getItem(pos)).getEncoding_name());
                } else if (frag instanceof FragmentGetReplayCategMostViewed) {
                    FragmentGetReplayCategMostViewed fgrpr = (FragmentGetReplayCategMostViewed) frag;
                    fgrpr.refreshId(((RepCategory) categoriesAdapter.getItem(pos)).getEncoding_name());
                }

                categoriesAdapter.setSelPos(pos);
                shadowAdapter.notifyDataSetChanged();
                idCategory = ((RepCategory) categoriesAdapter.getItem(pos)).getEncoding_name();
            }
        }
    };

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast received before onCreate has found the list view is ignored.
            if (listChannel == null) return;

            if ("notif_GETCATEGORIES_update".equals(intent.getAction())) {
                GetCategories getCategories = replayManager.getGetCategories();
                if (getCategories != null && getCategories.getRepCategory() != null) {

                    // Only the first usable update builds the adapter; later update broadcasts
                    // change nothing.
                    if (categoriesAdapter == null) {

                        // A title is derived only when the intent gave none. The action bar is
                        // then initialised with the resulting title.
                        if (TextUtils.isEmpty(title) &&
                                setTitleFromEncodingName(getCategories.getRepCategory()) &&
                                getSupportActionBar() != null) {
                            // Reached only when the title extra was empty and a category matched
                            // idCategory; otherwise the title stays empty.
                            getSupportActionBar().setTitle(title);
                        }

                        // initActionBar styles the bar and sets the title again.
                        initActionBar();

                        categoriesAdapter = new CategoryReplayAdapter(context, getCategories, onClickListener);
                        shadowAdapter = new HackyShadowAdapter(categoriesAdapter, 1);
                        listChannel.setAdapter(shadowAdapter);
                        // The adapter selects the category matching idCategory, and the list then
                        // scrolls so that row sits 60dp from the start.
                        categoriesAdapter.setSelCategory(idCategory);
                        shadowAdapter.notifyDataSetChanged();
                        ((LinearLayoutManager) (listChannel.getLayoutManager())).scrollToPositionWithOffset(categoriesAdapter.getSelPos(), DataManager.convertDipToPixel(60));
                    }
                }
            }
        }
    };

    private void initActionBar() {
        if (getSupportActionBar() == null) return;

        // Opaque black background.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Linear scan where the first category whose encoding name equals idCategory wins. The title
     * is built from the replay_title string and that category's name. A null idCategory or no
     * match returns false and leaves the title unchanged.
     */
    private boolean setTitleFromEncodingName(List<RepCategory> liste) {
        for (RepCategory categ : liste) {
            if (categ.getEncoding_name().equals(idCategory)) {
                title = getString(R.string.replay_title, categ.getName());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replay_category);

        listChannel = findViewById(R.id.categoryList);
        // Orientation of the category list depends on screen size: vertical on xlarge, horizontal
        // otherwise.
        if (DataManager.getInstance(this).isXLarge())
            listChannel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        else
            listChannel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The screen is locked to portrait unless mobile rotation is enabled.
        if (!DataManager.getInstance(this).isMobileRotationEnabled()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        replayManager = ReplayManager.getInstance(this);

        liste = new ArrayList<>();

        // Either extra may be absent; an empty title makes the code derive one from the matching
        // category.
        idCategory = getIntent().getStringExtra("idCategory");
        title = getIntent().getStringExtra("title");

        liste.add(new FragmentGetReplayCategReco().setIdRequest(idCategory));
        liste.add(new FragmentGetReplayCategRecent().setIdRequest(idCategory));
        liste.add(new FragmentGetReplayCategMostViewed().setIdRequest(idCategory));

        FragmentTitledPagerAdapter pagerAdapter = new FragmentTitledPagerAdapter(this, getSupportFragmentManager(), liste);
        ViewPager replayCategoryPager = findViewById(R.id.replayCategoryPager);
        // The limit equals the page count, so the pager keeps all three fragments instead of
        // destroying off-screen ones.
        replayCategoryPager.setOffscreenPageLimit(liste.size());
        replayCategoryPager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabStrip = findViewById(R.id.replayCategoryIndicator);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip attaches to the pager only after the pager has its adapter.
        tabStrip.setViewPager(replayCategoryPager);

        // Fast path: categories are already cached, so the UI is built now and no receiver is
        // registered.
        GetCategories getCategories = replayManager.getGetCategories();
        if (getCategories != null && getCategories.getRepCategory() != null) {
            if (TextUtils.isEmpty(title)) {
                setTitleFromEncodingName(getCategories.getRepCategory());
            }

            initActionBar();

            categoriesAdapter = new CategoryReplayAdapter(this, getCategories, onClickListener);
            shadowAdapter = new HackyShadowAdapter(categoriesAdapter, 1);
            listChannel.setAdapter(shadowAdapter);
            categoriesAdapter.setSelCategory(idCategory);
            ((LinearLayoutManager) (listChannel.getLayoutManager())).scrollToPositionWithOffset(categoriesAdapter.getSelPos(), DataManager.convertDipToPixel(60));
            shadowAdapter.notifyDataSetChanged();
        } else {
            // Categories not loaded yet: wait for the update notification
            IntentFilter intentFilter = new IntentFilter();
            // Slow path: the receiver is registered before the fetch starts, so the update
            // broadcast cannot arrive unheard.
            intentFilter.addAction("notif_GETCATEGORIES_update");
            LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, intentFilter);
            replayManager.launchGetCategories();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is registered only on the slow path; any exception from unregistering is
        // swallowed.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity. Every item returns true, so no selection reaches the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

}
