/*
 * Runs a search and shows its results in one list. doSearch hands the query to RechercheManager,
 * which reports through the refreshOnlineOff handler when it starts an online search; otherwise a
 * CompleteTask builds a local adapter off the main thread. Results bind to listview with a click
 * listener that opens the chosen program or news item. The refreshoff and refreshoffsize handlers
 * toggle the main, no-result and progress overlays. query is the state shared by every path, and
 * an empty query means reset to the handlers.
 */
package com.ldf.tele7.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.ChaineAdapter;
import com.ldf.tele7.adapter.ChannelListRechAdapter;
import com.ldf.tele7.adapter.RechOnlineAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.dao.mobile.Recherche;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.RechercheManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;
import com.ldf.tele7.view.xlarge.RechActivityXLarge;

import java.util.List;

public class RechercheListFragment extends Fragment {
    private Context mContext;

    private AdapterView<BaseAdapter> listview;

    private String query = "";
    /**
     * Shows the empty state. With an empty query it restores the main layout; otherwise it shows
     * the no-result layout with text such as pour "foot" for the query "foot". Both branches hide
     * the progress layout, and a missing view or failed cast is swallowed.
     */
    private Handler refreshoffsize = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that creates the fragment,
            // and a message can arrive after the view is gone, hence the check.
            if (getView() == null) {
                return;
            }
            boolean reset = RechercheListFragment.this.query.equals("");
            try {
                if (reset) {
                    ((RelativeLayout) getView().findViewById(R.id.rechnoresLayout)).setVisibility(View.GONE);
                    ((RelativeLayout) getView().findViewById(R.id.rechmainLayout)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) getView().findViewById(R.id.rechloadprogress)).setVisibility(View.GONE);

                } else {
                    ((TextView) getView().findViewById(R.id.rechnoresText)).setText("pour " + "\"" + RechercheListFragment.this.query + "\"");

                    ((RelativeLayout) getView().findViewById(R.id.rechnoresLayout)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) getView().findViewById(R.id.rechloadprogress)).setVisibility(View.GONE);

                }
            } catch (Exception ex) {
            }

        }
    };

    public void doSearch(String keyword) {
        query = keyword;
        // Without a context yet (before onCreateView) the query waits for onViewCreated.
        if (mContext == null)
            return;
        // A cancelled AsyncTask skips onPostExecute, so a slower earlier query cannot bind its
        // adapter over the newer one.
        if (compTask != null) {
            compTask.cancel(true);
        }
        // Looks the list up again in case the view was recreated; a missing view leaves the
        // previous reference in place.
        try {
            listview = (AdapterView) getView().findViewById(R.id.listViewRech);
        } catch (NullPointerException e) {

        }
        // recherche locale si la recherche en ligne n'est pas lancee
        if (!RechercheManager.getInstance(mContext).launchRecherche(refreshOnlineOff, query))
            Utils.execute(compTask = new CompleteTask(), query, true);
    }


    /**
     * Builds a results adapter in the background from the arguments (query, flag). True searches
     * SoirList and yields a ChannelListRechAdapter of Diffusion items; false searches channels by
     * name through BDDManager and yields a ChaineAdapter.
     */
    public class CompleteTask extends AsyncTask<Object, Integer, BaseAdapter> {
        @Override
        public synchronized BaseAdapter doInBackground(Object... args) {
            // args[1] must be a Boolean. args[0] is turned into text with String.valueOf, so a
            // null query becomes "null".
            if ((Boolean) args[1]) {
                List<Diffusion> listOfChannelByName = SoirList.getInstance().getMListComp(String.valueOf(args[0]));

                return new ChannelListRechAdapter(getActivity(),
                        listOfChannelByName);
            } else {
                List<Chaine> listOfChannelByName = BDDManager.getInstance().getChaineByName(String.valueOf(args[0]));
                return new ChaineAdapter(getActivity(), getFragmentManager(), listOfChannelByName, true);
            }
        }

        /**
         * Runs on the main thread only for tasks that were not cancelled; a destroyed view ends it
         * early.
         */
        @Override
        public synchronized void onPostExecute(BaseAdapter result) {
            if (getView() == null) {
                return;
            }

            try {
                listview.setAdapter(result);
                // The shared listener casts each row to Diffusion, which matches the adapter built
                // when the flag is true, the only flag doSearch passes.
                listview.setOnItemClickListener(event);
                // Zero items shows the no-result layout; one or more hides all three overlays so
                // only the list shows.
                if (result.getCount() < 1) {

                    refreshoffsize.sendEmptyMessage(0);
                } else {
                    Bundle paramsRech = new Bundle();
                    paramsRech.putString("keywords", query);

                    capptainActivity = "Recherche";


                    TagHelper.getInstance(getActivity()).pushOpenScreen("Recherche");


                    refreshoff.sendEmptyMessage(0);
                }
            } catch (Exception ex) {
                DataManager.showLogException(ex);
            }
        }


    }

    private CompleteTask compTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set only here; a query given before runs from onViewCreated.
        mContext = getActivity();

        // Inflated without attaching, because the fragment manager adds the view to its container.
        return inflater.inflate(R.layout.recherche_listfragment, container, false);

    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps onPostExecute from touching the list after the view is gone.
        if (compTask != null)
            compTask.cancel(true);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null)
            return;

        // getView() already returns the view passed in here, so this is the same lookup doSearch
        // repeats later.
        listview = (AdapterView) getView().findViewById(R.id.listViewRech);
        // A query given before the view existed has run no task yet.
        if (compTask == null && !query.equals(""))
            doSearch(query);

    }


    /**
     * Receives the online-search signal. It reads the results stored in RechercheManager and shows
     * the empty state when there are none; otherwise it binds them with a RechOnlineAdapter and
     * hides all three overlays.
     */
    private Handler refreshOnlineOff = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getView() == null) {
                return;
            }
            List<Recherche> listOfRecherche = RechercheManager.getInstance(getActivity()).getRecherche();
            if (listOfRecherche.size() < 1) {
                refreshoffsize.sendEmptyMessage(0);
            } else {
                listview.setAdapter(new RechOnlineAdapter(getActivity().getApplicationContext(), listOfRecherche));
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Recherche recherche = ((RechOnlineAdapter) parent.getAdapter()).getItem(position);

                        // Type 1 items carry a Diffusion and open PagerActivity with its id, title
                        // and row position. Type 2 items carry a News, and any other type does
                        // nothing.
                        if (recherche.getType() == 1) {
                            Intent intent = new Intent(mContext, PagerActivity.class);
                            intent.putExtra("diffusionPosition", position);
                            intent.putExtra("idDiffusion", recherche.getDiffusion().getIdDiffusion());
                            intent.putExtra("title", recherche.getDiffusion().getTitre());
                            startActivity(intent);
                        } else if (recherche.getType() == 2) {
                            {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("tele7://News/" + recherche.getNews().getID()));

                                // On large screens this requires the hosting activity to be a
                                // GlobalTele7XLargeDrawer; otherwise the cast throws
                                // ClassCastException.
                                if (DataManager.getInstance(getActivity()).isXLarge()) {
                                    GlobalTele7XLargeDrawer xlarge = (GlobalTele7XLargeDrawer) getActivity();
                                    xlarge.goContent(intent);
                                } else {
                                    Intent newsintent = new Intent(getActivity(), NewsDetailsActivity.class);
                                    newsintent.putExtra("news", new News(intent.getData().getLastPathSegment()));
                                    startActivity(newsintent);
                                }
                            }
                        }
                    }
                });
                ((RelativeLayout) getView().findViewById(R.id.rechnoresLayout)).setVisibility(View.GONE);
                ((RelativeLayout) getView().findViewById(R.id.rechmainLayout)).setVisibility(View.GONE);
                ((RelativeLayout) getView().findViewById(R.id.rechloadprogress)).setVisibility(View.GONE);
            }
        }
    };
    private String capptainActivity = "";

    /**
     * Hides all three overlays so the list is uncovered. Each overlay is checked for presence
     * first, so a layout lacking one of them is tolerated.
     */
    private Handler refreshoff = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (getView() != null && getView().findViewById(R.id.rechnoresLayout) != null)
                ((RelativeLayout) getView().findViewById(R.id.rechnoresLayout)).setVisibility(View.GONE);
            if (getView() != null && getView().findViewById(R.id.rechmainLayout) != null)
                ((RelativeLayout) getView().findViewById(R.id.rechmainLayout)).setVisibility(View.GONE);
            if (getView() != null && getView().findViewById(R.id.rechloadprogress) != null)
                ((RelativeLayout) getView().findViewById(R.id.rechloadprogress)).setVisibility(View.GONE);
        }
    };
    /**
     * Opens PagerActivity for a local result, passing the row position plus the Diffusion's id and
     * title.
     */
    private AdapterView.OnItemClickListener event = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Diffusion d = (Diffusion) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), PagerActivity.class);
            intent.putExtra("diffusionPosition", position);
            RechActivityXLarge.setNeedClean(false);
            intent.putExtra("idDiffusion", d.getIdDiffusion());
            intent.putExtra("title", d.getTitre());
            startActivity(intent);
        }
    };

    /**
     * Shows or hides the main layout; it does nothing before the view exists or after it is
     * destroyed.
     */
    public void setMainVisibility(boolean visible) {
        if (getView() == null) {
            return;
        }
        int state = visible ? View.VISIBLE : View.GONE;
        ((RelativeLayout) getView().findViewById(R.id.rechmainLayout)).setVisibility(state);

    }


    /**
     * Shows or hides the no-result layout under the same view check as setMainVisibility.
     */
    public void setNoResVisibility(boolean visible) {

        if (getView() == null) {
            return;
        }
        int state = visible ? View.VISIBLE : View.GONE;
        ((RelativeLayout) getView().findViewById(R.id.rechnoresLayout)).setVisibility(state);

    }


}
