/*
 * Shows a list of bouquets beside a paged grid of channels, both read from BDDManager once the
 * view exists. Tapping a bouquet marks it in the BouquetAdapter, resets the page index and starts
 * a LoadDiffusion task, which rereads the channels and installs a new grid adapter. The previous
 * and next buttons move indexPage, and the grid adapter decides whether the move is allowed. The
 * channel list, grid and bouquet list are static, so every instance shares them, and onDestroyView
 * clears them only when they still point into this fragment's view.
 */
package com.ldf.tele7.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.adapter.BouquetAdapter;
import com.ldf.tele7.adapter.GridMesChainesAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;

import java.util.List;

public class GridMesChainesFragment extends Fragment {

    /**
     * Grid page shown; it stays in step with the adapter because a page move is undone when
     * setIndex refuses it, and it goes back to 0 on each bouquet change.
     */
    private int indexPage = 0;
    /**
     * Static and shared with every instance; it is replaced both by populate and by each finished
     * LoadDiffusion.
     */
    private static List<Chaine> listChaine;
    private static GridView gridChainesView;
    private LoadDiffusion loadDiffusion;
    private static ListView bouquetListView;

    public static ListView getBouquetListView() {
        return bouquetListView;
    }

    public static void setBouquetListView(ListView bouquetListView) {
        GridMesChainesFragment.bouquetListView = bouquetListView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.grid_mes_chaines, container, false);
    }

    @Override
    public void onResume() {

        super.onResume();
        isVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        populate();
    }

    @Override
    public void onDestroyView() {

        // Cancels a pending load so that its onPostExecute does not run against a grid that is
        // being torn down.
        if (loadDiffusion != null)
            loadDiffusion.cancel(true);
        View view = getView();
        if (view != null) {
            // Checked by identity, so views that a newer instance has already stored are left in
            // place.
            if (gridChainesView == view.findViewById(R.id.gridChainesView))
                gridChainesView = null;
            if (bouquetListView == view.findViewById(R.id.bouquetListView))
                bouquetListView = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs getView() to be non-null; a NullPointerException is only logged, and it skips the rest
     * of the wiring, including hiding the progress indicator.
     */
    public void populate() {

        try {
            listChaine = BDDManager.getInstance().getChaine();
            setBouquetListView(((ListView) getView().findViewById(R.id.bouquetListView)));
            List<Bouquet> listBouquet = BDDManager.getInstance().getBouquet();
            getBouquetListView().setAdapter(new BouquetAdapter(this, listBouquet, FavoriteManager.getBouquetIndex(getActivity())));

            gridChainesView = ((GridView) getView().findViewById(R.id.gridChainesView));
            gridChainesView.setAdapter(new GridMesChainesAdapter(FavoriteManager.getBouquetIndex(getActivity()), getActivity(), listChaine, gridChainesView));

            getBouquetListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public synchronized void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ((BouquetAdapter)getBouquetListView().getAdapter()).setCurrentBouquet(position);
                    indexPage = 0;
                    // Only the latest load may install its adapter, so an earlier unfinished task
                    // is cancelled first.
                    if (loadDiffusion != null)
                        loadDiffusion.cancel(true);
                    loadDiffusion = new LoadDiffusion();
                    Utils.execute(loadDiffusion, new Integer[]{position});
                }
            });

            gridChainesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    ((GridMesChainesAdapter)gridChainesView.getAdapter()).selectedAction(position);
                }
            });

            getView().findViewById(R.id.previouspage).setOnClickListener(new View.OnClickListener() {

                @Override
                public synchronized void onClick(View v) {

                    // The move is tried first and undone if the adapter refuses it: at page 0,
                    // previous tries -1, setIndex returns false, and indexPage goes back to 0.
                    indexPage--;
                    if(!((GridMesChainesAdapter)gridChainesView.getAdapter()).setIndex(indexPage))
                        indexPage++;
                }
            });

            getView().findViewById(R.id.nextpage).setOnClickListener(new View.OnClickListener() {

                @Override
                public synchronized void onClick(View v) {

                    // Works the same way as previous: if the adapter rejects the next page, the
                    // increment is reverted.
                    indexPage++;
                    if(!((GridMesChainesAdapter)gridChainesView.getAdapter()).setIndex(indexPage))
                        indexPage--;
                }
            });

            // The progress indicator is hidden only after every adapter and listener is in place.
            getView().findViewById(R.id.grilleloadprogress).setVisibility(View.GONE);
        } catch (NullPointerException e) {
           DataManager.showLogException(e);
        }
    }
    /**
     * Rereads the channels off the UI thread and swaps the grid adapter in onPostExecute, using
     * the bouquet index from FavoriteManager.
     */
    private class LoadDiffusion extends AsyncTask<Integer, Object, List<Chaine>> {

        @Override
        protected List<Chaine> doInBackground(Integer... voids) {

            List<Chaine> listChaine = BDDManager.getInstance().getChaine();
            return listChaine;
        }

        @Override
        protected void onPostExecute(List<Chaine> listChaine) {

            // Runs on the UI thread, so updating the shared list and the static grid here does not
            // race with the click handlers.
            GridMesChainesFragment.listChaine = listChaine;
            gridChainesView.setAdapter(new GridMesChainesAdapter(FavoriteManager.getBouquetIndex(getActivity()), getActivity(), GridMesChainesFragment.listChaine, gridChainesView));
        }
    }
}
