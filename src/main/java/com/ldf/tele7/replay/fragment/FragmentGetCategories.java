/*
 * Shows replay categories in a grid and opens a category's replay screen when one is tapped.
 * onViewCreated sets up the grid, registers a local broadcast receiver for the success and error
 * actions, and only then asks the shared ReplayManager to fetch categories. On success the
 * receiver reads the result from the manager, not from the intent, and either creates the adapter
 * or refreshes it. On error it shows the error view only if nothing has been shown yet. Screen
 * tracking runs once each time the fragment becomes visible to the user.
 */
package com.ldf.tele7.replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.ItemDecorationAlbumColumns;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.replay.ActivityReplayCategory;
import com.ldf.tele7.replay.data.RepCategory;
import com.ldf.tele7.replay.methods.GetCategories;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.CategoryReplayAdapter;
import com.ldf.tele7.view.R;

public class FragmentGetCategories extends FragmentTitled
{
    private CategoryReplayAdapter adapter;
    private RecyclerView listView;
    private RecyclerView.ItemDecoration decoration;
    private View loadingView;
    private View errorView;
    /**
     * Stops tagScreen from pushing tracking events twice in one visible period; set after tagging
     * and cleared when setUserVisibleHint reports the fragment as hidden.
     */
    private boolean isTagged = false;

    private ReplayManager replayManager;

    @Override
    public String getTitle(Context context)
    {
        return context.getString(R.string.replay_parthemes);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Without a view there is no list to lay out again, for example before onCreateView or
        // after the view has been destroyed.
        if(getView() == null)
            return;

        // Remettre à jour le layout manager et le décorateur
        if(listView != null)
        {
            // The old decoration must go before a new one is added, otherwise each rotation would
            // stack another set of spacing onto the items.
            if(decoration != null)
                listView.removeItemDecoration(decoration);

            // The column count is read again so the value for the new configuration applies, and
            // the decoration and the span count use the same value so the spacing matches the
            // grid.
            decoration = new ItemDecorationAlbumColumns(DataManager.convertDipToPixel(4.0f), getResources().getInteger(R.integer.column_replay_categories));
            listView.addItemDecoration(decoration);

            if(listView.getLayoutManager() != null)
                ((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.column_replay_categories));
        }
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
       return inflater.inflate(R.layout.fragment_getcategories, container, false);
   }

   @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getcategories);
        // The grid width comes from a resource integer, so it can differ by configuration;
        // onConfigurationChanged re-reads it.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_replay_categories)));
        decoration = new ItemDecorationAlbumColumns(DataManager.convertDipToPixel(4.0f), getResources().getInteger(R.integer.column_replay_categories));
        listView.addItemDecoration(decoration);

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        replayManager = ReplayManager.getInstance(getActivity());

        // Inscription aux notifications
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notif_GETCATEGORIES_update");
        intentFilter.addAction("notif_GETCATEGORIES_update_error");
        // Registering before launchGetCategories means a result broadcast sent soon after the
        // launch still reaches this receiver; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, intentFilter);

        // Lancer la récupération
        replayManager.launchGetCategories();
    }

    @Override
    public void onDestroyView()
    {
        try
        {
            // Any exception from unregistering is swallowed so the view teardown still completes.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }
        catch (Exception e)
        {

        }
        // Dropping the adapter makes the next success broadcast build a new one for the new
        // RecyclerView instead of updating one bound to the destroyed list.
        adapter = null;
        super.onDestroyView();
    }

    // Au click sur un item
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Views with no RepCategory under R.id.tag_content are ignored.
            Object tag = v.getTag(R.id.tag_content);
            if(tag == null || !(tag instanceof RepCategory))
                return;

            // The title is formatted with replay_title and the category name, and the encoding
            // name is passed as idCategory.
            startActivity(new Intent(getActivity(), ActivityReplayCategory.class).putExtra("title", getString(R.string.replay_title, ((RepCategory)tag).getName())).putExtra("idCategory", ((RepCategory)tag).getEncoding_name()));
        }
    };

    //Le receiver qui récupère l'interaction du manager
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // listView and the state views belong to the current view, so broadcasts handled
            // without a view are dropped.
            if(FragmentGetCategories.this.getView() == null)
                return;

            if("notif_GETCATEGORIES_update".equals(intent.getAction()))
            {
                GetCategories getCategories = replayManager.getGetCategories();
                // With no result yet, nothing changes and the loading view stays visible.
                if(getCategories == null)
                    return;

                // The first success creates the adapter and attaches it to the list; later ones
                // reuse it through update.
                if(adapter == null)
                {
                    adapter = new CategoryReplayAdapter(context, getCategories, onClickListener);
                    listView.setAdapter(adapter);
                }
                else
                    adapter.update(getCategories);

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
            else if("notif_GETCATEGORIES_update_error".equals(intent.getAction()))
            {
                // A failed refresh after data is already on screen leaves the list in place; the
                // error view appears only when nothing has loaded.
                if(adapter == null)
                {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Resetting the flag when hidden lets the next time the page is shown be tagged again.
        if(isVisibleToUser)
            tagScreen();
        else
            isTagged = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Covers the case where the visibility hint arrived before an activity was attached, so
        // tagScreen could not run then.
        tagScreen();
    }

    private void tagScreen()
    {
        // Tags only when visible, attached to an activity, and not yet tagged in this visible
        // period.
        if(getUserVisibleHint() &&getActivity() != null && isTagged == false)
        {
            TagHelper.getInstance(getActivity()).pushOpenScreen("Replay Home Categories");
            TagHelper.getInstance(getActivity()).pushATPage(0, "Home_Par_thème", "Télé_7_Replay", "Par_Thème", "Home_Par_thème", null, null, null,"Télé_7_Replay", "Par_Thème", "Home_Par_thème");
            TagHelper.getInstance(getActivity()).pushAdjustEvent("replay_theme");
            isTagged = true;
        }
    }
}
