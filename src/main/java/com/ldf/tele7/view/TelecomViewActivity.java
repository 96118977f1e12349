/*
 * Hosts the watch remote's paged interface and its link to the phone over the Wearable data layer.
 * onCreate only builds the API client and onStart connects it. The pages are built in onConnected
 * after the listeners are added, so nothing shows before the first connection, and onStop removes
 * the listeners and disconnects. Incoming data items fill the channel bitmaps and the two
 * programme lists, and each update is followed by a local broadcast announcing it;
 * getListDiffusion hands those lists back. A command message whose text does not match the
 * intent's name, or a lost connection, closes the activity.
 */
package com.ldf.tele7.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.TelecomViewPagerAdapter;
import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.dao.Diffusion;
import com.ldf.tele7.manager.ChaineManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TelecomViewActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MessageApi.MessageListener, DataApi.DataListener {

    /**
     * These local broadcast actions are sent from onDataChanged: one after a channel bitmap is
     * handled, and one for each programme list once it is stored.
     */
    public static String TAG_RECEIVER_IMG = "img_data_changed";
    public static String TAG_RECEIVER_EN_CE_MOMENT = "en_ce_moment_changed";
    public static String TAG_RECEIVER_CE_SOIR = "ce_soir_changed";
    /**
     * Sentinel text. An intent name equal to it gets only the two list pages, and a command
     * message carrying it closes the activity.
     */
    public static final String COM_NULL = "null";

    /**
     * This message path is used both for the button commands sent by the pages and for the
     * incoming message checked in onMessageReceived.
     */
    public static final String SEND_COM_PATH = "/tele7/command";
    /**
     * Same text as the path onDataChanged compares for the on-air list; SEND_CE_SOIR likewise
     * matches the tonight path.
     */
    public static final String SEND_EN_CE_MOMENT = "/tele7/encemoement";
    public static final String SEND_CE_SOIR = "/tele7/cesoir";
    public static int in = 0;
    /**
     * Created lazily by getGoogleApiClient and shared with the pages, which send their messages
     * through it.
     */
    private GoogleApiClient mGoogleApiClient;

    private GridViewPager pager;
    /**
     * The remote name from the launch intent, set in setUpInterface and compared against every
     * command message.
     */
    private String name;
    private ArrayList<Chaine> listeChaine = new ArrayList<>();
    private DotsPageIndicator dotsPageIndicator;
    private List<Diffusion> listDiffusion;
    private List<Diffusion> listCeSoir;
    private ListChaineFragment lFrag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telecom);
        getGoogleApiClient();
    }


    /**
     * Called from onConnected, so it runs again after each connection. The first two pages are
     * always shown. When the name is present, is not the sentinel and contains the checked word,
     * four control pages follow, giving six pages; otherwise there are two.
     */
    private void setUpInterface() {
        listeChaine = (ArrayList<Chaine>) ChaineManager.getListChaine();

        pager = (GridViewPager) findViewById(R.id.pager);
        dotsPageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);

        name = getIntent().getStringExtra("name");
        List<Fragment> list = new ArrayList<>();
        list.add(EnCeMomentFragment.getInstance());
        list.add(CeSoirFragment.getInstance());
        if (name != null && !name.equals(COM_NULL)) {
            if (name.contains("Orange")) {
                PlusMoinsFragment pmFrag = PlusMoinsFragment.getInstance();
                lFrag = ListChaineFragment.getInstance();
                VODFragment vodFrag = VODFragment.getInstance();
                CroixFragment croixFrag = CroixFragment.getInstance();
                list.add(pmFrag);
                list.add(lFrag);
                list.add(vodFrag);
                list.add(croixFrag);
            }
        }
        TelecomViewPagerAdapter adapter = new TelecomViewPagerAdapter(this, getFragmentManager(), list);
        pager.setAdapter(adapter);
        dotsPageIndicator.setPager(pager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only a client that exists and is not already connected; the result arrives in
        // onConnected or onConnectionFailed.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }


    @Override
    protected void onStop() {
        // The listeners are removed while the client is still connected, and only then is it
        // disconnected. A later onStart reconnects, and onConnected adds them again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            removeListeners();
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Now you can use the Data Layer API
        addListeners();
        // The pages are built only once connected, so the first connection is what makes the
        // interface appear.
        setUpInterface();
    }

    private void addListeners() {
        Wearable.MessageApi.addListener(mGoogleApiClient, this);
        Wearable.DataApi.addListener(mGoogleApiClient, this);
    }

    private void removeListeners() {
        Wearable.MessageApi.removeListener(mGoogleApiClient, this);
        Wearable.DataApi.removeListener(mGoogleApiClient, this);
    }


    @Override
    public void onConnectionSuspended(int i) {
        // A suspended or failed connection ends the activity after a long toast rather than
        // waiting to reconnect.
        Toast.makeText(this, "La connection avec le google play service a été suspendue.", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "La connection avec le google play service a échouée.", Toast.LENGTH_LONG).show();
        finish();
    }

    public GoogleApiClient getGoogleApiClient() {
        // Lazy creation: every caller, including onCreate and the page listeners, gets the same
        // client, registered with this activity for connection callbacks and the Wearable API.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Wearable.API)
                    .build();
        }
        return mGoogleApiClient;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only the command path is checked, and the payload bytes are decoded with the platform
        // default charset. For example, with name "A", a payload "A" is ignored, while "B" or the
        // sentinel shows the toast and finishes.
        if (messageEvent.getPath().equals(SEND_COM_PATH)) {
            String tag = new String(messageEvent.getData());
            if (tag.equals(COM_NULL) || !tag.equals(name)) {
                Toast.makeText(this, "La télécommande a été déconnectée, merci de bien vouloir vous reconnecter.", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Each event is routed by the path of its data item: a path containing the image prefix,
        // or exactly one of the two list paths. Events on other paths are ignored.
        for (DataEvent event : dataEventBuffer) {
            if (event.getDataItem().getUri().getPath().contains("/tele7/img")) {

                // The item's asset, channel id and page position are read on the callback thread,
                // before the buffer is released below.
                final Asset img = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getAsset("img");
                final int id = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("id");
                final int pos = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("pos");

                // Decoding runs on a new thread because loadBitmapFromAsset blocks on await.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (img != null) {
                            for (Chaine chaine : ChaineManager.getListChaine()) {
                                // The channel id is matched: id 12 is the channel whose id is 12.
                                // Only the first match gets the bitmap.
                                if (chaine.getId() == id) {
                                    chaine.setDraw(loadBitmapFromAsset(img));
                                    break;
                                }
                            }
                        }
                        // The broadcast carries the page position and is sent even when the item
                        // held no asset or no channel matched.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(TAG_RECEIVER_IMG).putExtra("pos", pos));
                    }

                }).start();

            } else if (event.getDataItem().getUri().getPath().equals("/tele7/encemoement")) {
                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                String[] nom = dataMapItem.getDataMap().getStringArray("nom");
                String[] idChaine = dataMapItem.getDataMap().getStringArray("idChaine");
                List<Diffusion> list = new ArrayList<Diffusion>();

                // Builds one Diffusion per name, pairing nom[i] with idChaine[i] by index. With
                // three names the list holds three entries, the first built from nom[0] and
                // idChaine[0].
                for (int i = 0; i < nom.length; i++) {
                    Diffusion diffusion = new Diffusion(nom[i], idChaine[i]);
                    list.add(diffusion);
                }

                // Each feed keeps its own list, which its page reads when the broadcast comes.
                listDiffusion = list;
                LocalBroadcastManager.getInstance(TelecomViewActivity.this).sendBroadcast(new Intent(TAG_RECEIVER_EN_CE_MOMENT));

            } else if (event.getDataItem().getUri().getPath().equals("/tele7/cesoir")) {

                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                String[] nom = dataMapItem.getDataMap().getStringArray("nom");
                String[] idChaine = dataMapItem.getDataMap().getStringArray("idChaine");
                List<Diffusion> list = new ArrayList<Diffusion>();

                for (int i = 0; i < nom.length; i++) {
                    Diffusion diffusion = new Diffusion(nom[i], idChaine[i]);
                    list.add(diffusion);
                }
                // Same pairing as the on-air branch, stored for tonight and announced with its own
                // action.
                listCeSoir = list;
                LocalBroadcastManager.getInstance(TelecomViewActivity.this).sendBroadcast(new Intent(TAG_RECEIVER_CE_SOIR));
            }
        }
        // The buffer is released after the loop; values needed later were already copied into
        // locals and lists above.
        dataEventBuffer.release();
    }

    public List<Diffusion> getListDiffusion(String action) {
        // The list of the feed that the broadcast [action] announces: an empty list until it
        // arrives, and otherwise the stored list itself.
        List<Diffusion> list = TAG_RECEIVER_CE_SOIR.equals(action) ? listCeSoir : listDiffusion;
        return list == null ? new ArrayList<Diffusion>() : list;
    }

    /**
     * Blocks until the asset's file descriptor is ready, so it has to be called off the main
     * thread, as onDataChanged does. It returns the decoded bitmap, or null when the stream cannot
     * be decoded.
     */
    public Bitmap loadBitmapFromAsset(Asset asset) {
        // convert asset into a file descriptor and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                mGoogleApiClient, asset).await().getInputStream();

        // decode the stream into a bitmap
        try {
            return BitmapFactory.decodeStream(assetInputStream);
        } finally {
            // The stream is closed whether decoding returns or throws, and a failure to close is
            // ignored so the decoded result is still returned.
            if (assetInputStream != null) {
                try {
                    assetInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The watch's tonight page: the on-air page's list, fed by the phone's prime-time answer
     * (view.CeSoirFragment is the phone's own page).
     */
    public static class CeSoirFragment extends EnCeMomentFragment {
        private static CeSoirFragment instance;

        /**
         * One shared instance, so setUpInterface reuses the same page each time it runs.
         */
        public static CeSoirFragment getInstance() {
            if (instance == null) {
                instance = new CeSoirFragment();
            }
            return instance;
        }

        @Override
        protected String getListPath() {
            // The path used to ask for this page's list; its value is the path onDataChanged
            // matches to fill listCeSoir.
            return SEND_CE_SOIR;
        }

        @Override
        protected String getListAction() {
            // The action broadcast after listCeSoir is stored, and the one getListDiffusion maps
            // to listCeSoir instead of the on-air list.
            return TAG_RECEIVER_CE_SOIR;
        }
    }
}
