/*
 * Shows the detail screen of one TV broadcast and adapts it to three layouts (phone, tablet and
 * TV) using the device flags from DataManager. The host first calls setSideDatas. onViewCreated
 * then calls initView, which registers a broadcast receiver for actions keyed on the broadcast id
 * and gets the Diffusion either from local data through EmissionTask or through EmissionManager.
 * initialisePageView fills the static sections, starts the ReDiffusion task, which may chain
 * OtherDiffusion, and requests casting data. When the casting broadcast arrives,
 * refreshCastingData fills casting, photos, trailer, review and share link, and that link unlocks
 * the ad WebView built in reloadPubBottom.
 */
package com.ldf.tele7.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.CastingAdapter;
import com.ldf.tele7.adapter.DiapoAdapter;
import com.ldf.tele7.adapter.DiffussionListAdapter;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.custom.ImageHelper;
import com.ldf.tele7.custom.ImageLoaderMap;
import com.ldf.tele7.dao.Casting;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.data.DiffusionList;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.CastingManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EmissionManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.manager.LogoManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.CleaningFragment;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.master.MasterGalleryPhotos;
import com.ldf.tele7.presenters.DiapoPresenter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.telecommande.ChangingActivityDialog;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.utils.CustomTabsHelper;
import com.ldf.tele7.utils.Tracking;
import com.ldf.tele7.utils.Utils;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmissionFragment extends CleaningFragment {

    /**
     * Row heights in dp used to size the non-scrolling list views by hand; they are multiplied by
     * the screen density and by the item count in the height formulas below.
     */
    private static final float LIST_DIFFUSION_ITEM_SIZE = 60.0f;
    private static final float LIST_CASTING_ITEM_SIZE = 85.0f;
    private static final int TYPE_FILM = 1;
    private static final int TYPE_SERIE = 2;
    private static final int TYPE_MAGAZINE = 3;
    private static final int TYPE_SPORT = 4;
    private static final int TYPE_THEATRE = 5;
    private static final int TYPE_EVENEMENT = 6;

    /**
     * Tab indexes for the TV layout; setSelectedButtonGoogleTv compares each against the chosen
     * index to pick the selected button and the single visible content view.
     */
    private static final int INDEX_RESUME = 0;
    private static final int INDEX_MANQUEDEB = 1;
    private static final int INDEX_CRITIQUE = 2;
    private static final int INDEX_CASTING = 3;
    private static final int INDEX_PHOTOS = 4;
    private static final int INDEX_INFOS = 5;
    private static final int INDEX_REDIFF = 6;
    private static final int INDEX_AUTRESDIFF = 7;
    private List<Casting.Personne> listCasting;
    private ListView listeViewcasting;
    private ListView listeViewcasting01;
    private Animation fromtop;
    private Animation totop;
    /**
     * Half-pixel term added to each dp-to-pixel product before the int cast in the list height
     * formulas, so that each row's size rounds to the nearest pixel instead of being truncated.
     */
    private float plus = 0.5f;
    private Button castingButton;
    private Button aplus;
    private Button amoins;
    private Button photosButton;
    private Button infosButton;
    private Button rediffButton;
    private Button autresdiffButton;
    private Button resumeButton;
    private Button manquedebButton;
    private Button critiqueButton;
    private int iddiffusion;
    private int idemission;
    private Context mContext;
    private Diffusion mDiffusion;
    private Casting leCasting;
    private List<Chaine> listChaine;
    private EmissionTask emissionTask;
    /**
     * Text size step, from 0 to 5, read from and saved to preferences. It is static, so every
     * instance of this fragment in the process shares the current value.
     */
    private static int sizeBonus = 0;
    private boolean isDigitekaDel = false;
    private int emissionType = 0;
    /**
     * Share link from the casting data. It stays empty until refreshCastingData runs, and
     * reloadPubBottom loads nothing while it is empty.
     */
    private String lienPartage = "";
    private float scale;
    private WebView webViewAds;
    private boolean isGoogleTv = false;
    /**
     * One-shot request for the screen tracking done in xitiTag; it is set through setNeedTag and
     * cleared the first time the tags are sent.
     */
    private boolean needTag = false;
    /**
     * When true, initView starts EmissionTask with no id, so the local lookup is skipped and the
     * data is fetched through EmissionManager.
     */
    private boolean fromOnline = false;
    private String capptainActivity = "";
    private Calendar currentCalendar;
    private NestedScrollView scrollView;

    /**
     * Keeps the visibility script in the ad WebView from being called more than once per fragment
     * instance.
     */
    private boolean taboolaHitSent = false;

    /**
     * Opens an ad link in a Custom Tab when a browser that supports them is found. Otherwise it
     * opens it in the in-app PubWebViewActivity, which also handles the case where the Custom Tab
     * launch throws ActivityNotFoundException.
     */
    public void launchAds(String urlToOpen) {
        // Get default Browser Package Name
        String packageName = CustomTabsHelper.getPackageNameToUse(getActivity());
        // Called before either branch, so the application-level flag is set whichever way the page
        // is opened.
        MasterFragApplication.setHasToskipNextAd();
        // Browser does not support Custom Tabs
        if (packageName == null) {
            Intent httpIntent = new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", urlToOpen);
            startActivity(httpIntent);
        } else {
            // Open webpage in Custom Tabs
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.black));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(getActivity(), Uri.parse(urlToOpen));
            } catch (ActivityNotFoundException ignored) {
                // In case the Custom Tabs Intent Is Not Found Open a new in App Browser Activity
                Intent httpIntent = new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", urlToOpen);
                startActivity(httpIntent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fiche_emission, container, false);
    }

    /**
     * initView needs getView(), so it runs here, after the layout is inflated, and not in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Stops the rerun list tasks when the screen leaves the foreground. A cancelled AsyncTask does
     * not run onPostExecute, so no list is filled later into a view that may be gone.
     */
    @Override
    public void onPause() {
        if (otherDiffusion != null) {
            otherDiffusion.cancel(true);
        }
        if (reDiffusion != null) {
            reDiffusion.cancel(true);
        }
        super.onPause();
    }

    /**
     * Full teardown: the receiver is unregistered first so no broadcast touches the views while
     * they are being released, then all three tasks are cancelled, and finally the ad WebView is
     * detached and destroyed.
     */
    @Override
    public void onDestroyView() {
        unregisterBroadCast();
        if (emissionTask != null) {
            emissionTask.cancel(true);
        }
        if (otherDiffusion != null) {
            otherDiffusion.cancel(true);
        }
        if (reDiffusion != null) {
            reDiffusion.cancel(true);
        }
        destroyView(webViewAds);
        super.onDestroyView();
    }

    /**
     * Removes the view from its parent before destroying it, because WebView.destroy should be
     * called on a detached WebView. The client is also cleared so that no page callback reaches
     * this fragment afterwards.
     */
    private void destroyView(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            if (view instanceof WebView) {
                view.setVisibility(View.GONE);
                ((WebView) view).setWebViewClient(null);
                ((WebView) view).removeAllViews();
                ((WebView) view).destroy();
            }
        }
    }

    /**
     * Loads the channel list into listChaine and, if an id is passed, the Diffusion from the
     * in-memory DiffusionList, off the main thread. getChaineName depends on listChaine, so
     * channel names are only resolved after this task has run.
     */
    private class EmissionTask extends AsyncTask<Integer, Integer, Diffusion> {

        @Override
        public Diffusion doInBackground(Integer... params) {
            Diffusion diffusion = null;
            try {
                listChaine = BDDManager.getInstance().getChaine();

                // No id is passed when fromOnline is set, so diffusion stays null and
                // onPostExecute goes to the network path.
                if (params.length > 0) {
                    diffusion = DiffusionList.getInstance().getDiffusion(params[0]);
                }
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            return diffusion;
        }

        /**
         * On the main thread. A found Diffusion fills the page straight away. A null one, whether
         * missing or caused by an exception in the background step, starts EmissionManager's
         * fetch, and the receiver's RefreshEmission and RefreshEmissionFailed branches then handle
         * what follows.
         */
        @Override
        public void onPostExecute(Diffusion diffusion) {
            if (diffusion != null) {
                initialisePageView(diffusion);
            } else {
                EmissionManager.getInstance(mContext).launchDiffusionGetting(String.valueOf(idemission), String.valueOf(iddiffusion));
            }
        }

    }

    /**
     * Fills the page from a Diffusion. A null argument, or one without an Emission, falls back to
     * the Diffusion already held, and the method returns early if that one has no Emission either.
     * Everything runs inside one try, so an exception in any step (for example a null
     * currentCalendar in setTeleComButtons) skips the remaining steps and is only logged.
     */
    private void initialisePageView(Diffusion diffusion) {
        try {
            if (diffusion == null || diffusion.getEmission() == null) {
                if (mDiffusion != null && mDiffusion.getEmission() != null) {

                } else {
                    return;
                }
            } else {
                mDiffusion = diffusion;
            }

            // emissionType must be set before the setters below, because setHeaderDiffussion,
            // setInfoOfDiffusion and the casting labels all branch on it.
            emissionType = mDiffusion.getEmission().getMNatureIntType();
            xitiTag();

            // On tablet and TV the ad area is refreshed here. On phones that happens after casting
            // arrives and through setUserVisibleHint, and either way it needs a non-empty share
            // link.
            if (! DataManager.getInstance(mContext).isMobile()) {
                reloadPubBottom();
            }

            setHeaderDiffussion(mDiffusion);

            setGlobalInfoOfDiffusion(mDiffusion);

            setInfoOfDiffusion(mDiffusion);

            setResumeOfDiffusion(mDiffusion);

            setTeleComButtons(mDiffusion);

            setEventView(mDiffusion);

            // Same resize rule as setGlobalInfoOfDiffusion: 134 dp wide on phones and 350 dp
            // otherwise, with height equal to width times 0.77. If convertDipToPixel(134) returns
            // 268, the requested size is 268 by (int)(268*0.77)=206.
            if (mImageView != null && !"".equals(mDiffusion.getEmission().getPhoto())) {
                int width;
                if (DataManager.getInstance(getActivity()).isMobile()) {
                    width = DataManager.convertDipToPixel(134);
                } else {
                    width = DataManager.convertDipToPixel(350);
                }

                String url = DataManager.getResizeURLEmission(mDiffusion.getEmission().getPhoto(), width, (int) (width * 0.77));

                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                LogoManager.getInstance(mContext).setLogo(mImageView, url, fadeIn);
            }

            // idemission is refreshed from the loaded Diffusion because refreshCastingData looks
            // the casting up by this id once the casting broadcast arrives.
            idemission = mDiffusion.getIdEmission();

            // The rerun query starts here. Its onPostExecute starts OtherDiffusion for series, so
            // the two lists load one after the other and never in parallel.
            reDiffusion = new ReDiffusion();
            Utils.execute(reDiffusion, mDiffusion);

            // Results come back as the Casting-<iddiffusion> or CastingErr-<iddiffusion>
            // broadcast, which handlerCast maps to refreshCastingData or to hiding the casting
            // block.
            CastingManager.getInstance(mContext).getCastingInfo(String.valueOf(mDiffusion.getIdDiffusion()), String.valueOf(mDiffusion.getIdEmission()));
        } catch (Exception e) {
            DataManager.showLogException(e);
        }
    }

    /**
     * Fills the main picture, air time, live/new badge, duration and rating icon. A missing
     * background resource or rating drawable is only logged, so the rest of the block is still
     * filled.
     */
    private void setGlobalInfoOfDiffusion(Diffusion mDiffusion) {
        ImageView imageView = (ImageView) getView().findViewById(R.id.imgphoto);
        try {
            String background = mDiffusion.getEmission().getBackgroundVisuel();
            imageView.setBackgroundResource(DataManager.getInstance(getActivity()).getIdDrawByIdString(background));
        } catch (Exception e) {
            Log.i(getClass().getName(), "Error imgphoto background");
        }
        // An empty photo string leaves the picture as it is. On tablet and TV the bitmap is
        // fetched through ImageLoaderMap and setRoundedCorner is called from the Handler callback;
        // phones load it directly with a fade-in.
        if (!"".equals(mDiffusion.getEmission().getPhoto())) {
            int width;
            if (DataManager.getInstance(getActivity()).isMobile()) {
                width = DataManager.convertDipToPixel(134);
            } else {
                width = DataManager.convertDipToPixel(350);
            }
            final String url = DataManager.getResizeURLEmission(mDiffusion.getEmission().getPhoto(), width, (int) (width * 0.77f));
            if (!DataManager.getInstance(mContext).isMobile()) {
                ImageLoaderMap.getInstance().loadMap(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        setRoundedCorner(url);
                    }
                }, url);
            } else {
                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                LogoManager.getInstance(mContext).setLogo(imageView, url, fadeIn);
            }
        }
        ((TextView) getView().findViewById(R.id.heure)).setText(UtilString.getHeureForScreen(mDiffusion.getDatediffusion()));
        TextView textView = (TextView) getView().findViewById(R.id.infocomp);
        // Live takes priority over first airing. When neither applies, the badge is GONE and takes
        // no space.
        if (mDiffusion.isDirect()) {
            textView.setText("En Direct");
            textView.setVisibility(View.VISIBLE);
        } else if (mDiffusion.isInedit()) {
            textView.setText("Inédit");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        TextView duree = (TextView) getView().findViewById(R.id.duree);

        String VOST = "";

        // The original-version marker is appended to the formatted duration, giving a text such as
        // the duration followed by "/VOST".
        if (mDiffusion.isVersionOriginale()) {
            VOST += "" + "/VOST";
        }
        duree.setText(mDiffusion.getDureeHeureMin() + VOST);
        ImageView note = (ImageView) getView().findViewById(R.id.note);

        // A rating of 0 or more selects the drawable named "mini_new_7_" plus the rating, so 3
        // gives "mini_new_7_3". A negative rating hides the icon with INVISIBLE, which keeps its
        // space in the layout.
        if (mDiffusion.getEmission().getAppreciation() >= 0) {
            try {
                Drawable d = DataManager.getInstance(mContext).getDrawableByIdString("mini_new_7_" + mDiffusion.getEmission().getAppreciation());
                note.setImageDrawable(d);
                note.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.i(getClass().getName(), "Error appreciation");
            }
        } else {
            note.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the channel logo and number, the title and the subtitle/credit lines. It also stores
     * the Diffusion and wires either the phone options menu or the tablet calendar button.
     */
    private void setHeaderDiffussion(Diffusion diffusion) {
        if (diffusion != null) {
            LogoManager.getInstance(mContext).setLogo((ImageView) getView().findViewById(R.id.imgchannel), diffusion.getIdchaine());
            TextView txtChaine = (TextView) getView().findViewById(R.id.numberChannel);

            String nb = BDDManager.getInstance().getChaineCanal(diffusion.getIdchaine());

            // The channel number is hidden when the lookup gives null, "-1" or "9999"; any other
            // string is shown under the word "Chaîne".
            if (nb == null || "-1".equals(nb) || "9999".equals(nb)) {
                txtChaine.setVisibility(View.GONE);
            } else {
                txtChaine.setText("Chaîne\n" + nb);
                txtChaine.setVisibility(View.VISIBLE);
            }

            ((TextView) getView().findViewById(R.id.texttitre)).setText("" + diffusion.getTitre());

            // Subtitle block, skipped for magazines and for type 0. With a release year, and when
            // the type is not series, it goes into textreal together with the year; otherwise it
            // goes into textsoustitre.
            if (!"".equals(diffusion.getSoustitre(mContext)) && !(emissionType == TYPE_MAGAZINE) && !(emissionType == 0)) {
                String soustitre = "";

                // For nature 2 a non-empty second title is put first, on its own line.
                if (diffusion.getEmission().getIdnature() == 2 && !"".equals(diffusion.getTitreBis())) {
                    soustitre = diffusion.getTitreBis() + "\n";
                }
                if (diffusion.getEmission().getAnneerealisation() > 0 && emissionType != TYPE_SERIE) {
                    TextView textReal = (TextView) getView().findViewById(R.id.textreal);
                    textReal.setText(soustitre + diffusion.getSoustitre(mContext) + " (" + diffusion.getEmission().getAnneerealisation() + ")");
                    textReal.setVisibility(View.VISIBLE);

                } else {
                    TextView textSoustitre = (TextView) getView().findViewById(R.id.textsoustitre);
                    textSoustitre.setText(soustitre + diffusion.getSoustitre(mContext));
                    textSoustitre.setVisibility(View.VISIBLE);
                }
            }
            // For every type except film, textreal is rebuilt as genre, then " de " and the
            // director when there is one, then the year in brackets. This replaces any text
            // written above; for example genre G, director D and year 2010 give "G de D (2010)".
            if (emissionType != TYPE_FILM) {
                TextView textReal = (TextView) getView().findViewById(R.id.textreal);
                String text = diffusion.getEmission().getMGenreName() + "";

                if (!"".equals(diffusion.getReal(mContext))) {
                    text += " de " + diffusion.getReal(mContext);
                }
                if (!"".equals(diffusion.getTitreBis())) {
                    TextView textSoustitre = (TextView) getView().findViewById(R.id.textsoustitre);
                    textSoustitre.setText(diffusion.getTitreBis() + "");
                    textSoustitre.setVisibility(View.VISIBLE);
                }
                if (diffusion.getEmission().getAnneerealisation() > 0) {
                    text += " (" + diffusion.getEmission().getAnneerealisation() + ")";
                }
                if (!"null".equals(text) && !"".equals(text) && text != null) {
                    textReal.setText(text);
                    textReal.setVisibility(View.VISIBLE);
                }
            }

            mDiffusion = diffusion;

            // On phones the share and options come from the host activity's menu, so this cast
            // requires the host to be EmissionActivity.
            if (DataManager.getInstance(mContext).isMobile()) {
                ((EmissionActivity) getActivity()).reloadCurrentOptionsMenu(this, this.lienPartage, mDiffusion);
            } else {
                // Tablet only. The calendar button opens an event editor prefilled from the
                // broadcast; any exception, such as having no app to handle the intent, ends in a
                // toast.
                if (!isGoogleTv) {
                    getView().findViewById(R.id.calendarButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (mDiffusion.getDatediffusion() != null) {
                                    Intent intent = new Intent(Intent.ACTION_EDIT);
                                    intent.setType("vnd.android.cursor.item/event");
                                    String sousTitre = "";
                                    if (!"".equals(mDiffusion.getSoustitre(mContext))) {
                                        sousTitre = " - " + mDiffusion.getSoustitre(mContext);
                                    }
                                    intent.putExtra("title", mDiffusion.getTitre() + sousTitre);
                                    intent.putExtra("description", mDiffusion.getEmission().getTexte());
                                    intent.putExtra("beginTime", mDiffusion.getDatediffusion().getTimeInMillis());
                                    // The end time is a clone of the start plus the duration in
                                    // minutes, so the broadcast's own Calendar is not changed. A
                                    // 20:50 start with a duration of 110 gives 22:40.
                                    Calendar endD = (Calendar) mDiffusion.getDatediffusion().clone();
                                    endD.add(Calendar.MINUTE, mDiffusion.getDuree());
                                    intent.putExtra("endTime", endD.getTimeInMillis());
                                    intent.putExtra("eventLocation", getChaineName(mDiffusion.getIdchaine()));

                                    Bundle param = new Bundle();
                                    param.putString("titre", mDiffusion.getTitre());
                                    param.putString("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
                                    param.putString("idEmission", String.valueOf(mDiffusion.getIdEmission()));
                                    param.putString("idChaine", String.valueOf(mDiffusion.getIdchaine()));

                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Toast.makeText(mContext, R.string.alert_no_alerting, Toast.LENGTH_LONG).show();
                                DataManager.showLogException(e);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the HTML info text, the age rating and, for series and magazines with an episode
     * number above 0, the episode text. On TV it also reveals the Infos tab button.
     */
    private void setInfoOfDiffusion(Diffusion diffusion) {
        ((TextView) getView().findViewById(R.id.txtinfosemission)).setText(Html.fromHtml(diffusion.getInfoDiffusionTexte(mContext) + ""));
        if (isGoogleTv) {
            infosButton.setVisibility(View.VISIBLE);
        }
        // An age rating of 0 means none is shown; for example 12 is displayed as "-12".
        if (diffusion.getCsa() != 0) {
            TextView csa = (TextView) getView().findViewById(R.id.csaView);
            csa.setText("-" + diffusion.getCsa());
            csa.setVisibility(View.VISIBLE);
        }
        if ((emissionType == TYPE_SERIE || emissionType == TYPE_MAGAZINE) && diffusion.getEmission().getNumepisode() > 0) {
            ((TextView) getView().findViewById(R.id.textserie)).setText(Html.fromHtml(diffusion.getSerieTexte(mContext) + ""));
            getView().findViewById(R.id.textserie).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the aside text from the casting. The block is shown only when the text has at least 5
     * characters, and a null text is hidden as well.
     */
    private void setWink() {
        ((TextView) getView().findViewById(R.id.txtClindoeil)).setText(leCasting.getWink() + "");
        if (leCasting.getWink() != null) {
            if (leCasting.getWink().length() < 5) {
                getView().findViewById(R.id.Clindoeil).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.Clindoeil).setVisibility(View.VISIBLE);
            }
        } else {
            getView().findViewById(R.id.Clindoeil).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the summary unless it is null, "null", empty or shorter than 5 characters. In those
     * cases the block is hidden and, on TV, the Infos tab is selected instead of Resume.
     */
    private void setResumeOfDiffusion(Diffusion diffusion) {
        ((TextView) getView().findViewById(R.id.txtResume)).setText(diffusion.getEmission().getTexte() + "");
        if (diffusion.getEmission().getTexte() != null) {
            boolean isEmptyResume = diffusion.getEmission().getTexte().equals("null") | diffusion.getEmission().getTexte().equals("");
            // Both operands use the non-short-circuit '|', which is harmless here because the text
            // is already known to be non-null.
            if (isEmptyResume | diffusion.getEmission().getTexte().length() < 5) {
                setSelectedButtonGoogleTv(INDEX_INFOS);
                getView().findViewById(R.id.resumeLayout).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.resumeLayout).setVisibility(View.VISIBLE);
                if (isGoogleTv) {
                    resumeButton.setVisibility(View.VISIBLE);
                    setSelectedButtonGoogleTv(INDEX_RESUME);
                }
            }
        } else {
            setSelectedButtonGoogleTv(INDEX_INFOS);
            getView().findViewById(R.id.resumeLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the casting section from leCasting. It also assigns listCasting, which
     * refreshCastingData reads afterwards, so it must run before that check. An empty list changes
     * nothing, and the labels depend on emissionType.
     */
    private void setCastingListView() {

        listCasting = leCasting.getListCasting();
        if (listCasting.size() >= 1) {
            String plusButtonText, titleText, moinsButtonText;
            if (emissionType == TYPE_MAGAZINE) {
                plusButtonText = "+ Plus";
                titleText = "Animateurs et invités";
                moinsButtonText = "- Moins";
            } else if (emissionType == TYPE_SPORT) {
                plusButtonText = "+ Plus de commentateurs";
                titleText = "Commentateurs";
                moinsButtonText = "- Moins de commentateurs";
            } else if (emissionType == TYPE_THEATRE || emissionType == TYPE_EVENEMENT) {
                plusButtonText = "+ Plus de participants";
                titleText = "Participants";
                moinsButtonText = "- Moins de participants";
            } else {
                plusButtonText = "+ Plus de casting";
                titleText = "Casting";
                moinsButtonText = "- Moins de casting";
            }

            // Tablet and TV: every person is inflated into a layout that is added to the scroll
            // container after each odd index and after the last person. With 5 people this gives
            // rows holding 0-1, 2-3 and 4.
            if (!DataManager.getInstance(mContext).isMobile()) {
                LinearLayout scrollView = (LinearLayout) getView().findViewById(R.id.castingScrollLay);
                scrollView.removeAllViews();
                LinearLayout horizontalLayout = new LinearLayout(mContext);
                if (DataManager.getInstance(mContext).isGoogleTv()) {
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    horizontalLayout.setOrientation(LinearLayout.VERTICAL);
                }
                for (int i = 0; i < listCasting.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.casting_item_liste, null);
                    view.setTag(i);
                    ((TextView) view.findViewById(R.id.nomTextView)).setText(listCasting.get(i).getNom());
                    ((TextView) view.findViewById(R.id.fonctionTextView)).setText(listCasting.get(i).getFonction());
                    if (!"".equals(listCasting.get(i).getImage())) {
                        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                        LogoManager.getInstance(mContext).setLogo((ImageView) view.findViewById(R.id.imageView), listCasting.get(i).getImage(), fadeIn);
                        view.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
                    }
                    horizontalLayout.addView(view);
                    // After a row is added, a fresh LinearLayout with the same orientation rule
                    // replaces it: horizontal on TV and vertical elsewhere.
                    if (i % 2 == 1 || i == listCasting.size() - 1) {
                        scrollView.addView(horizontalLayout);
                        horizontalLayout = new LinearLayout(mContext);
                        if (DataManager.getInstance(mContext).isGoogleTv()) {
                            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                        } else {
                            horizontalLayout.setOrientation(LinearLayout.VERTICAL);
                        }
                    }
                }
                getView().findViewById(R.id.castingScrollView).setVisibility(View.VISIBLE);
            } else {
                // Phones: with more than three people, the first three go into the always-shown
                // list and the rest into a second list that the toggle button expands or
                // collapses.
                if (listCasting.size() > 3) {
                    listeViewcasting01 = (ListView) getView().findViewById(R.id.listViewCasting01);
                    listeViewcasting01.setAdapter(new CastingAdapter(mContext, listCasting.subList(0, 3)));

                    listeViewcasting = (ListView) getView().findViewById(R.id.listViewCasting);
                    listeViewcasting.setAdapter(new CastingAdapter(mContext, listCasting.subList(3, listCasting.size())));

                    getView().findViewById(R.id.castingButton).setVisibility(View.VISIBLE);
                    final String finalPlusButtonText = plusButtonText;
                    final String finalMoinsButtonText = moinsButtonText;
                    ((Button) getView().findViewById(R.id.castingButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collapsing only starts the totop animation. The listener set in
                            // setSpecificExtra hides the list when the animation ends, so the list
                            // stays visible while it slides out.
                            if (listeViewcasting.getVisibility() == View.VISIBLE) {
                                ((Button) getView().findViewById(R.id.castingButton)).setText(finalPlusButtonText);
                                listeViewcasting.startAnimation(totop);
                            } else {
                                listeViewcasting.setVisibility(View.VISIBLE);
                                ((Button) getView().findViewById(R.id.castingButton)).setText(finalMoinsButtonText);
                                listeViewcasting.startAnimation(fromtop);
                                // Height of the full list: per row (85 dp plus divider) times
                                // density plus 0.5, times the row count, minus one divider. With
                                // scale 2, divider 1 and 3 rows: (86*2+0.5)*3 - (1*2+0.5) = 517.5
                                // - 2.5 = 515 px.
                                listeViewcasting.getLayoutParams().height = (int) (((LIST_CASTING_ITEM_SIZE + listeViewcasting.getDividerHeight()) * scale + plus) * listeViewcasting.getCount() - (listeViewcasting.getDividerHeight() * scale + plus));
                            }
                        }
                    });
                } else {
                    getView().findViewById(R.id.castingButton).setVisibility(View.GONE);
                    listeViewcasting01 = (ListView) getView().findViewById(R.id.listViewCasting01);
                    listeViewcasting01.setAdapter(new CastingAdapter(mContext, listCasting));
                }
                // Same density as the scale field; the always-shown list gets the same formula, so
                // its height fits its rows and nothing scrolls inside the outer page.
                final float scale = mContext.getResources().getDisplayMetrics().density;
                listeViewcasting01.getLayoutParams().height = (int) (((LIST_CASTING_ITEM_SIZE + listeViewcasting01.getDividerHeight()) * scale + plus) * listeViewcasting01.getCount() - (listeViewcasting01.getDividerHeight() * scale + plus));
                getView().findViewById(R.id.listViewCasting01).setVisibility(View.VISIBLE);
            }
            // Outside TV the casting title is shown and the review text is revealed. The info
            // placeholder is hidden, and on phones the toggle button starts with the "plus" label.
            // On TV the title becomes the Casting tab's label.
            if (!isGoogleTv) {
                ((TextView) getView().findViewById(R.id.titreCasting)).setText(titleText);
                getView().findViewById(R.id.titreCasting).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.txtCritique).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.infoProg).setVisibility(View.GONE);
                if (DataManager.getInstance(mContext).isMobile()) {
                    ((TextView) getView().findViewById(R.id.castingButton)).setText(plusButtonText);
                }
            } else {
                castingButton.setText(titleText);
                castingButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the photo strip when the casting has photos. Non-TV layouts use a horizontal
     * RecyclerView and TV uses a GridView under the same id, so each layout must give that id a
     * view of the matching class.
     */
    private void setDiapoListView() {
        if (leCasting.getDiapo() != null && leCasting.getDiapo().size() > 0) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position;
                    // The presenter-built items carry the position under tag_position. Otherwise
                    // the plain tag is read and must be an Integer, or the unboxing cast throws.
                    if (v.getTag(com.ldf.tele7.R.id.tag_position) != null) {
                        position = (int) v.getTag(com.ldf.tele7.R.id.tag_position);
                    } else {
                        position = (int) v.getTag();
                    }
                    onclickDiapo(position);
                }
            };
            if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
                RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.diapoListView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new GenericRecyclerAdapter<>(mContext, leCasting.getDiapo(), DiapoPresenter.class, clickListener));
            } else {
                GridView gridView = (GridView) getView().findViewById(R.id.diapoListView);
                gridView.setAdapter(new DiapoAdapter(mContext, leCasting.getDiapo(), clickListener));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        onclickDiapo(position);
                    }
                });
            }
            // Outside TV the whole photo block is revealed; on TV only the Photos tab button is,
            // and the grid's visibility is then driven by setSelectedButtonGoogleTv.
            if (!isGoogleTv) {
                getView().findViewById(R.id.diapoLayout).setVisibility(View.VISIBLE);
            } else {
                photosButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An event id of 0 means no event; otherwise the event image is shown when EventTeleManager
     * knows the event.
     */
    private void setEventView(Diffusion diffusion) {
        if (diffusion != null && getView() != null) {
            EventTele eventTele = diffusion.getIdEvent() != 0 ? EventTeleManager.getInstance(mContext).getEvent(diffusion.getIdEvent()) : null;
            if (eventTele != null) {
                ImageView imgEvent = (ImageView) getView().findViewById(R.id.imgEvent);
                imgEvent.setVisibility(View.VISIBLE);
                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                LogoManager.getInstance(mContext).setLogo(imgEvent, eventTele.getUrlImageEvent(), fadeIn);
            }
        }
    }

    /**
     * Reads the theme's actionBarSize in pixels, 0 if unset, and recycles the TypedArray as the
     * API requires.
     */
    private int getActionBarHeight() {
        final TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                new int[]{R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarHeight;
    }

    /**
     * Loads the text size step from the "menu" preferences, key "size", default 0; any exception
     * resets it to 0.
     */
    private void getSizeBonus() {
        try {
            sizeBonus = getPrefs("menu", "size");
        } catch (Exception e) {
            sizeBonus = 0;
        }
    }

    private void saveSizeBonus() {
        addPrefs("menu", "size", sizeBonus);
    }

    /**
     * Wires the text size buttons, non-TV only. A selected aplus means the size can still grow
     * (step below 5), and a selected amoins means it can still shrink (step above 0).
     */
    private void setLetterSizeChange() {
        if (!isGoogleTv) {
            aplus = (Button) getView().findViewById(R.id.aplus);
            amoins = (Button) getView().findViewById(R.id.amoins);

            // Initial states: step 0 gives amoins off and aplus on, steps 1 to 4 give both on, and
            // step 5 gives aplus off.
            if (sizeBonus <= 0) {
                amoins.setSelected(false);
                aplus.setSelected(true);
            } else {
                amoins.setSelected(true);
                if (sizeBonus >= 5) {
                    aplus.setSelected(false);
                } else {
                    aplus.setSelected(true);
                }
            }

            // Each press moves the step by one within 0 to 5, reapplies every text size and saves
            // the step. For example, from 4 a press gives 5 and then turns aplus off.
            aplus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (sizeBonus < 5) {
                        try {
                            sizeBonus = sizeBonus + 1;
                            amoins.setSelected(true);
                            if (sizeBonus < 5) {
                                aplus.setSelected(true);
                            }
                            sizeChange();
                            saveSizeBonus();
                        } catch (Exception e) {
                            DataManager.showLogException(e);
                        }
                    }
                    if (sizeBonus >= 5) {
                        aplus.setSelected(false);
                    }
                }
            });

            // Mirror of aplus: from 1 a press gives 0, sizeChange runs, and then amoins is turned
            // off.
            amoins.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (sizeBonus > 0) {
                        try {
                            aplus.setSelected(true);
                            sizeBonus = sizeBonus - 1;
                            if (sizeBonus > 0) {
                                amoins.setSelected(true);
                            }
                            sizeChange();
                            saveSizeBonus();
                        } catch (Exception e) {
                            DataManager.showLogException(e);
                        }
                    }
                    if (sizeBonus <= 0) {
                        amoins.setSelected(false);
                    }
                }
            });
        }
    }

    /**
     * Applies the step in sp: body texts use the font_size integer resource plus 2 per step, and
     * titles use 20 plus 2 per step, so step 3 gives titles of 26 sp. Every id used here must
     * exist in the non-TV layouts.
     */
    private void sizeChange() {
        if (!isGoogleTv) {
            ((TextView) getView().findViewById(R.id.txtResume)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreResume)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.txtClindoeil)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreClindoeil)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.titre_diffusion)).setTextSize(20 + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titre_rediffusion)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.txtinfosemission)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreinfosemission)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.txtCritique)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreCritique)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.txtManqueDeb)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreManqueDeb)).setTextSize(20 + sizeBonus * 2);

            ((TextView) getView().findViewById(R.id.infoProg)).setTextSize(getResources().getInteger(R.integer.font_size) + sizeBonus * 2);


            ((TextView) getView().findViewById(R.id.titreCasting)).setTextSize(20 + sizeBonus * 2);
            ((TextView) getView().findViewById(R.id.titreDiapo)).setTextSize(20 + sizeBonus * 2);
        }
    }

    /**
     * Handles the actions registered in initView; most are suffixed with "-" and the broadcast id,
     * so only broadcasts for this screen's broadcast match.
     */
    private BroadcastReceiver handlerCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Casting data is ready: the sections that depend on it are filled.
            if (intent.getAction().equals("" + "Casting" + "-" + iddiffusion)) {
                refreshCastingData();

                if (DataManager.getInstance(mContext).isLarge() || DataManager.getInstance(mContext).isXLarge()) {

                }
            } else if (intent.getAction().equals("" + "CastingErr" + "-" + iddiffusion)) {
                if (!isGoogleTv && getView() != null) {
                    getView().findViewById(R.id.castingLayout).setVisibility(View.GONE);
                }
            } else if ("HarmonyActivityPopup".equals(intent.getAction())) {
                unregisterBroadCast();
                getActivity().finish();
            } else if (intent.getAction().equals("" + "RefreshEmission" + "-" + iddiffusion)) {
                Diffusion diffusion = EmissionManager.getInstance(mContext).getDiffusion(iddiffusion);
                initialisePageView(diffusion);
            } else if (intent.getAction().equals("" + "RefreshEmissionFailed" + "-" + iddiffusion)) {
                if (!isGoogleTv) {
                    getView().findViewById(R.id.titreCasting).setVisibility(View.VISIBLE);
                }
                ((TextView) getView().findViewById(R.id.infoProg)).setText("Erreur lors de la récupération des données.");
                getView().findViewById(R.id.infoProg).setVisibility(View.VISIBLE);
                if (!isGoogleTv) {
                    getView().findViewById(R.id.loadingCasting).setVisibility(View.GONE);
                }
            } else if (intent.getAction().contains("notif_diapo_visionned_lamosel")) {
                Tracking.trackScreen(mContext, "emission " + mDiffusion.getTitre() + " photos",
                        getString(R.string.ga_id_date), mDiffusion.getDateJourString(),
                        getString(R.string.ga_id_chaine), getChaineName(mDiffusion.getIdchaine()),
                        getString(R.string.ga_id_genre), mDiffusion.getEmission().getMGenreName(),
                        getString(R.string.ga_id_nature), mDiffusion.getEmission().getMNatureName());
            }
        }
    };

    /**
     * Unregistering a receiver that is not registered throws. The exception is swallowed, so
     * calling this from both the popup branch and onDestroyView is harmless.
     */
    private void unregisterBroadCast() {
        try {
            getActivity().unregisterReceiver(handlerCast);
        } catch (Exception e) {
        }
    }

    /**
     * Main setup, run once the view exists. setSideDatas must have been called before, because
     * iddiffusion names the receiver's actions and currentCalendar is used when the page is
     * filled.
     */
    public void initView() {
        mContext = getActivity();
        isGoogleTv = DataManager.getInstance(mContext).isGoogleTv();

        // Makes the window fill the screen, which matters when the host activity is shown as a
        // dialog-style window.
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        scale = mContext.getResources().getDisplayMetrics().density;

        mImageView = (ImageView) getView().findViewById(R.id.picture);
        webViewAds = (WebView) getView().findViewById(R.id.web_view_ads);
        this.scrollView = (NestedScrollView) getView().findViewById(R.id.ScrollView01);

        // Phone and tablet layouts use different scroll view ids, so the second id is tried when
        // the first is missing.
        if (this.scrollView == null) {
            this.scrollView = (NestedScrollView) getView().findViewById(R.id.scrollFiche);
        }

        // TV tab buttons are looked up before any call to setSelectedButtonGoogleTv, which ignores
        // null buttons but needs them in order to select one.
        setButtonGoogleTv();
        setFocusPersistantGoogleTV();

        // The saved step is read before the buttons are wired and the sizes applied, so the first
        // layout already uses it.
        getSizeBonus();
        setLetterSizeChange();
        sizeChange();
        setSpecificExtra();

        initWebView();

        // The receiver is registered before the data load starts, so a broadcast sent in reply to
        // the EmissionManager or casting requests is not missed.
        IntentFilter filter = new IntentFilter("" + "Casting" + "-" + iddiffusion);
        filter.addAction("" + "CastingErr" + "-" + iddiffusion);
        filter.addAction("" + "RefreshEmission" + "-" + iddiffusion);
        filter.addAction("" + "RefreshEmissionFailed" + "-" + iddiffusion);
        filter.addAction("HarmonyActivityPopup");
        filter.addAction("" + "notif_diapo_visionned_lamosel" + iddiffusion);

        filter.addAction("" + "CastingErr" + "-");

        getActivity().registerReceiver(handlerCast, filter);

        // Without a usable Diffusion the background task is started, with or without the id
        // depending on fromOnline; a Diffusion already held fills the page directly.
        if (mDiffusion == null || mDiffusion.getEmission() == null) {
            emissionTask = new EmissionTask();
            if (fromOnline) {
                Utils.execute(emissionTask);
            } else {
                Utils.execute(emissionTask, iddiffusion);
            }
        } else {
            initialisePageView(mDiffusion);
        }

    }

    /**
     * Watches scrolling and calls a script in the ad page once the ad WebView is on screen. The
     * hit rectangle is captured once and then overwritten by each getLocalVisibleRect call.
     */
    private void initWebView() {
        if (this.scrollView != null) {
            final Rect scrollBounds = new Rect();
            this.scrollView.getHitRect(scrollBounds);

            this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The script runs the first time getLocalVisibleRect reports the ad as on
                    // screen with a visible height below the view's full height; after that the
                    // flag blocks it.
                    if (webViewAds != null && webViewAds.getLocalVisibleRect(scrollBounds)) {
                        if (!webViewAds.getLocalVisibleRect(scrollBounds) || scrollBounds.height() < webViewAds.getHeight()) {
                            if (!taboolaHitSent) {
                                webViewAds.loadUrl("javascript:sendTaboolaVisible('')");
                                taboolaHitSent = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the live buttons. The phone-play button depends on a saved preference and a fixed
     * third-party app package; the set-top-box button depends on the current remote mapping. Both
     * need the broadcast to be on air, so currentCalendar must be non-null.
     */
    public void setTeleComButtons(Diffusion diffusion) {
        TeleCommandeMapping mapping = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();

        SharedPreferences prefs = mContext.getSharedPreferences("TeleCom", Context.MODE_PRIVATE);
        boolean orangeSaved = prefs.getBoolean("orangeSaved", false);

        // On air means now is strictly after the start and strictly before start plus duration.
        // With a 20:50 start and 60 minutes, 21:10 counts and 21:50 does not.
        boolean isInAir = false;
        if (currentCalendar.after(diffusion.getDatediffusion())) {
            Calendar endDiffusion = (Calendar) diffusion.getDatediffusion().clone();
            endDiffusion.add(Calendar.MINUTE, diffusion.getDuree());
            if (currentCalendar.before(endDiffusion)) {
                isInAir = true;
            }

        }

        // The click opens the app from its launch intent when it is installed, or else its store
        // page. A missing activity is only printed.
        if (orangeSaved && isInAir) {
            getView().findViewById(R.id.playMobileButton).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.playMobileButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance(mContext).tagEvent("ouvertureAppOrange", String.valueOf(diffusion.getIdchaine()),
                            null, null, null, null, null, null);
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.orange.owtv");
                    if (launchIntent != null) {
                        try {
                            startActivity(launchIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            startActivity((new Intent("android.intent.action.VIEW")).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.orange.owtv")));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            getView().findViewById(R.id.playMobileButton).setVisibility(View.GONE);
        }
        // The box button is INVISIBLE by default and only shown when the mapping gives a channel
        // code other than null, "" or "-1". The code is kept as the view's tag for playBox.
        if (mapping != null) {
            ImageButton playBoxButton = (ImageButton) getView().findViewById(R.id.playBoxButton);
            playBoxButton.setVisibility(View.INVISIBLE);

            if (currentCalendar.after(diffusion.getDatediffusion())) {
                Calendar endDiffusion = (Calendar) diffusion.getDatediffusion().clone();
                endDiffusion.add(Calendar.MINUTE, diffusion.getDuree());
                if (currentCalendar.before(endDiffusion)) {
                    String NOM_PROG = getChaineName(diffusion.getIdchaine());
                    String channel = mapping.getChaineCanal(new Chaine(NOM_PROG, diffusion.getIdchaine()),
                            getActivity());
                    if (channel != null && !channel.equals("") && !channel.equals("-1")) {
                        playBoxButton.setVisibility(View.VISIBLE);
                        playBoxButton.setTag(channel);
                        playBoxButton.setOnClickListener(playBox);
                    }
                }
            }
        }
    }

    /**
     * Variant of the live button driven by DataManager.isLive. The channel id is stored as an
     * Integer tag, which playLive reads back.
     */
    public void setLiveButtons(Diffusion diffusion) {
        ImageButton playMobileButton = (ImageButton) getView().findViewById(R.id.playMobileButton);
        playMobileButton.setVisibility(View.GONE);
        if (currentCalendar.after(diffusion.getDatediffusion())) {
            Calendar endDiffusion = (Calendar) diffusion.getDatediffusion().clone();
            endDiffusion.add(Calendar.MINUTE, diffusion.getDuree());
            if (currentCalendar.before(endDiffusion)) {
                if (DataManager.getInstance(mContext).isLive(diffusion.getIdchaine())) {
                    playMobileButton.setVisibility(View.VISIBLE);

                    playMobileButton.setTag(diffusion.getIdchaine());
                    playMobileButton.setOnClickListener(playLive);
                }
            }
        }
    }

    private View.OnClickListener playLive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!DataManager.isConnected(getActivity())) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_connexion), Toast.LENGTH_LONG).show();
            } else if (mDiffusion != null) {
                // The tag must be the Integer set in setLiveButtons; any other type fails the
                // cast.
                int id_chaine = (int) v.getTag();
                Intent broadcastIntent = new Intent("tele7://Live");
                broadcastIntent.putExtra("idchaine", id_chaine);
                getActivity().sendBroadcast(broadcastIntent);
                getActivity().finish();
                Bundle data = new Bundle();
                data.putInt("idchaine", mDiffusion.getIdchaine());
            }
        }
    };

    /**
     * Sends the channel code kept in the tag to the box through TeleCommandeManager, after logging
     * an analytics event for the channel.
     */
    private View.OnClickListener playBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDiffusion != null) {
                String canal = (String) v.getTag();
                Bundle param = new Bundle();
                param.putInt("id", mDiffusion.getIdchaine());

                Analytics.getInstance(mContext).tagEvent("ouvertureTVOrange", String.valueOf(mDiffusion.getIdchaine()),
                        null, null, null, null, null, null);

                TeleCommandeManager.getInstance(mContext).sendChaineCodeCommand(canal);
            }
        }
    };

    /**
     * Sends the channel code directly when the link manager's active activity has type 1;
     * otherwise it opens ChangingActivityDialog with the code. Tracking parses the code with
     * Integer.parseInt, which throws on a non-numeric tag.
     */
    private View.OnClickListener playHarmony = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String chaineCode = (String) v.getTag();
            HarmonyLinkManager mHarmonyLinkManager = TeleCommandeManager.getInstance(mContext).getmHarmonyLinkManager();
            if (mHarmonyLinkManager != null && mHarmonyLinkManager.activeActivity() != null && mHarmonyLinkManager.activeActivity().getActivityType() == 1) {
                TeleCommandeManager.getInstance(mContext).sendChaineCodeCommand(chaineCode);
                Tracking.trackEvent(getActivity(), "telecommande", "chaine", getChaineName(Integer.parseInt(chaineCode)));
            } else {
                new ChangingActivityDialog(getActivity(), chaineCode, false);
            }
        }
    };

    /**
     * Linear search of listChaine by id, returning "" when no channel matches. listChaine is
     * filled only by EmissionTask, so it must have run first.
     */
    public String getChaineName(int idChaine) {
        String mChaineName = "";

        for (Chaine chaine : listChaine) {
            if (chaine.getId() == idChaine) {
                mChaineName = chaine.getTitle();
                break;
            }
        }

        return mChaineName;
    }

    /**
     * Tablets get a close button. Phones load the two casting list animations that
     * setCastingListView's toggle starts.
     */
    public void setSpecificExtra() {
        if (!DataManager.getInstance(mContext).isMobile()) {
            getView().findViewById(R.id.boutonFermerFiche).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            fromtop = AnimationUtils.loadAnimation(mContext, R.anim.translate_fromtop);
            totop = AnimationUtils.loadAnimation(mContext, R.anim.translate_totop);

            totop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                // When the collapse animation ends, the always-shown list's height is recomputed
                // and the extra list is hidden. Hiding it here instead of on click lets the
                // slide-out stay visible.
                @Override
                public void onAnimationEnd(Animation animation) {
                    listeViewcasting01.getLayoutParams().height = (int) (((LIST_CASTING_ITEM_SIZE + listeViewcasting01.getDividerHeight()) * scale + plus) * listeViewcasting01.getCount() - (listeViewcasting01.getDividerHeight() * scale + plus));
                    listeViewcasting.setVisibility(View.GONE);
                }
            });

            fromtop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }

    /**
     * Opens the photo gallery at the tapped position. The photo list is handed over through the
     * other DataManager's shared holder and not in the Intent, so it must be set before the
     * activity starts.
     */
    public void onclickDiapo(int pos) {
        if (leCasting.getDiapo() != null && leCasting.getDiapo().size() != 0) {
            Analytics.getInstance(getActivity()).tagEvent("Emission Photos", String.valueOf(mDiffusion.getIdchaine()),
                    String.valueOf(mDiffusion.getIdEmission()), String.valueOf(mDiffusion.getIdDiffusion()),
                    null, null, null, mDiffusion.getEmission().getMGenreName());
            com.ldf.lamosel.manager.DataManager.getInstance().setListImageArticle((ArrayList) leCasting.getDiapo());
            Intent pIntent = new Intent(getActivity(), MasterGalleryPhotos.class);
            pIntent.putExtra("position", pos);
            pIntent.putExtra("idBroadcast", String.valueOf(this.iddiffusion));
            // DataManager.getString returns a resource id here, which Fragment.getString then
            // resolves into the value passed as an extra.
            pIntent.putExtra("xitiServer", getString(DataManager.getInstance(getActivity()).getString("XITI_SERVER")));
            pIntent.putExtra("xitiID", getString(DataManager.getInstance(getActivity()).getString("XITI_ID")));
            pIntent.putExtra("xitiLevel", "8");
            pIntent.putExtra("xitiName", mDiffusion.getTitre());
            // The gallery's tracking label has the form date::channel::time:: and is built from
            // the broadcast fields.
            pIntent.putExtra("xitiSousChapitre", mDiffusion.getDateSimpleString() + "::" + getChaineName(mDiffusion.getIdchaine()) + "::" + mDiffusion.getHeureDiff() + "::");

            Bundle param = new Bundle();
            param.putString("type", mDiffusion.getEmission().getMGenreName());
            param.putString("titre", mDiffusion.getTitre());

            pIntent.putExtra("capptainParam", param);
            getActivity().startActivity(pIntent);
        }
    }

    /**
     * TV only: finds the eight tab buttons and maps each click to its index constant.
     */
    private void setButtonGoogleTv() {
        if (isGoogleTv) {
            resumeButton = (Button) getView().findViewById(R.id.resumeButton);
            manquedebButton = (Button) getView().findViewById(R.id.manquedebButton);
            critiqueButton = (Button) getView().findViewById(R.id.critiqueButton);
            castingButton = (Button) getView().findViewById(R.id.castingButton);
            photosButton = (Button) getView().findViewById(R.id.photosButton);
            infosButton = (Button) getView().findViewById(R.id.infosButton);
            rediffButton = (Button) getView().findViewById(R.id.rediffButton);
            autresdiffButton = (Button) getView().findViewById(R.id.autresdiffButton);

            resumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_RESUME);
                }
            });
            manquedebButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_MANQUEDEB);
                }
            });
            critiqueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_CRITIQUE);
                }
            });
            castingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_CASTING);
                }
            });
            photosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_PHOTOS);
                }
            });
            infosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_INFOS);
                }
            });
            rediffButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_REDIFF);
                }
            });
            autresdiffButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedButtonGoogleTv(INDEX_AUTRESDIFF);
                }
            });
        }
    }

    /**
     * Selects exactly one tab: each button's selected state and each content view's visibility is
     * true only for the matching index. Missing buttons are skipped, but each content view id must
     * exist.
     */
    private void setSelectedButtonGoogleTv(int position) {
        if (isGoogleTv) {
            if (resumeButton != null) {
                resumeButton.setSelected(INDEX_RESUME == position);
            }
            if (manquedebButton != null) {
                manquedebButton.setSelected(INDEX_MANQUEDEB == position);
            }
            if (critiqueButton != null) {
                critiqueButton.setSelected(INDEX_CRITIQUE == position);
            }
            if (castingButton != null) {
                castingButton.setSelected(INDEX_CASTING == position);
            }
            if (photosButton != null) {
                photosButton.setSelected(INDEX_PHOTOS == position);
            }
            if (infosButton != null) {
                infosButton.setSelected(INDEX_INFOS == position);
            }
            if (rediffButton != null) {
                rediffButton.setSelected(INDEX_REDIFF == position);
            }
            if (autresdiffButton != null) {
                autresdiffButton.setSelected(INDEX_AUTRESDIFF == position);
            }

            getView().findViewById(R.id.resumeLayout).setVisibility(INDEX_RESUME == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.ManqueDeb).setVisibility(INDEX_MANQUEDEB == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.Critique).setVisibility(INDEX_CRITIQUE == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.castingScrollView).setVisibility(INDEX_CASTING == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.diapoListView).setVisibility(INDEX_PHOTOS == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.txtinfosemission).setVisibility(INDEX_INFOS == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.list_rediffusion).setVisibility(INDEX_REDIFF == position ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.list_diffusion).setVisibility(INDEX_AUTRESDIFF == position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reloads the ad area when the fragment becomes visible, because reloadPubBottom does nothing
     * while getUserVisibleHint is false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadPubBottom();
        }
    }

    /**
     * Share entry point. On phones it goes through the activity menu; on tablets it wires the
     * share button once a non-empty link exists. TV has none.
     */
    public void setShareButtons() {
        if (!isGoogleTv) {
            if (DataManager.getInstance(mContext).isMobile()) {
                ((EmissionActivity) getActivity()).reloadCurrentOptionsMenu(this, lienPartage, mDiffusion);
            } else {
                if (lienPartage != null && !"".equals(lienPartage)) {
                    getView().findViewById(R.id.share_intent).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!DataManager.isConnected(mContext)) {
                                Toast.makeText(mContext, R.string.alert_no_network, Toast.LENGTH_LONG).show();
                            } else {
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.partage_emission_objet).replace("__nomprog__", mDiffusion.getTitre()));

                                // Fills the placeholders __nomprog__ with the title, __heure__
                                // with the time plus ", le " and the date, __chaine__ with the
                                // channel name and __link__ with the share link.
                                String message = getResources().getString(R.string.partage_emission_global).replace("__nomprog__", mDiffusion.getTitre()).replace("__heure__", mDiffusion.getHeureDiff() + ", le " + mDiffusion.getDateString()).replace("__chaine__", BDDManager.getInstance().getChaineNameById(mDiffusion.getIdchaine())).replace("__link__", lienPartage);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, "Partager via..."));

                                Bundle param = new Bundle();
                                param.putString("type", "diffusion");
                                param.putString("titre", mDiffusion.getTitre());
                                param.putString("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
                                param.putString("idEmission", String.valueOf(mDiffusion.getIdEmission()));
                                param.putString("idChaine", String.valueOf(mDiffusion.getIdchaine()));

                                Analytics.getInstance(mContext).tagEvent("Partage", String.valueOf(mDiffusion.getIdchaine()),
                                        String.valueOf(mDiffusion.getIdEmission()), String.valueOf(mDiffusion.getIdDiffusion()),
                                        null, null, mDiffusion.getTitre(), "emission");
                            }
                        }
                    });
                    getView().findViewById(R.id.share_intent).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.share_separator).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Asks xitiTag to send the screen hit the next time it runs with a loaded Diffusion.
     */
    public void setNeedTag() {
        needTag = true;
    }

    /**
     * Sends the screen and analytics hits at most once per setNeedTag call. The flag is cleared
     * before anything is sent, and the method is synchronized so that two threads cannot both pass
     * the check.
     */
    public synchronized void xitiTag() {
        if (getView() != null && getActivity() != null) {
            if (needTag && mDiffusion != null) {
                needTag = false;

                Tracking.trackScreen(mContext, "emission " + mDiffusion.getTitre(),
                        getString(R.string.ga_id_date), mDiffusion.getDateJourString(),
                        getString(R.string.ga_id_chaine), getChaineName(mDiffusion.getIdchaine()),
                        getString(R.string.ga_id_genre), mDiffusion.getEmission().getMGenreName(),
                        getString(R.string.ga_id_nature), mDiffusion.getEmission().getMNatureName());

                Bundle param = new Bundle();
                param.putString("type", mDiffusion.getEmission().getMGenreName());
                param.putString("nature", mDiffusion.getEmission().getMNatureName());
                param.putString("titre", mDiffusion.getTitre());
                param.putString("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
                param.putString("idEmission", String.valueOf(mDiffusion.getIdEmission()));
                param.putString("idChaine", String.valueOf(mDiffusion.getIdchaine()));

                capptainActivity = "FicheEmission";

                Analytics.getInstance(mContext).tagEvent("Emission", String.valueOf(mDiffusion.getIdchaine()),
                        String.valueOf(mDiffusion.getIdEmission()), String.valueOf(mDiffusion.getIdDiffusion()),
                        null, null, null, mDiffusion.getEmission().getMGenreName());
            }
        }
    }

    private OtherDiffusion otherDiffusion;

    /**
     * Loads later airings of the same emission from the local database after this broadcast's
     * date. It is only started for series, from ReDiffusion.onPostExecute.
     */
    private class OtherDiffusion extends AsyncTask<Diffusion, Integer, List<Diffusion>> {

        @Override
        public List<Diffusion> doInBackground(Diffusion... params) {
            int id = params[0].getIdEmission();
            String datediff = UtilString.getDatetimeForSql(params[0].getDatediffusion());
            return BDDManager.getInstance().getNextDiffusions(id, datediff);
        }

        @Override
        public void onPostExecute(List<Diffusion> result) {
            try {
                if (result != null && result.size() > 0) {
                    ListView listView = ((ListView) getView().findViewById(R.id.list_diffusion));
                    listView.setAdapter(new DiffussionListAdapter(mContext, result));

                    final float scale = mContext.getResources().getDisplayMetrics().density;
                    // Height without dividers: (60 dp times density plus 0.5) times the row count.
                    // With density 1.5 and 4 rows this is 90.5*4 = 362 px.
                    listView.getLayoutParams().height = (int) ((LIST_DIFFUSION_ITEM_SIZE * scale + plus) * listView.getCount());
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
                            // Tablets open the chosen airing by its id; phones pass a one-element
                            // id list instead.
                            if (!DataManager.getInstance(mContext).isMobile()) {
                                Intent intent = new Intent(mContext, EmissionActivity.class);
                                intent.putExtra("idDiffusion", ((Diffusion) pParent.getAdapter().getItem(pPosition)).getIdDiffusion());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, EmissionActivity.class);
                                ArrayList<Integer> list = new ArrayList<>();
                                list.add(((Diffusion) pParent.getAdapter().getItem(pPosition)).getIdDiffusion());
                                intent.putIntegerArrayListExtra("listDiffusion", list);
                                startActivity(intent);
                            }
                        }
                    });
                    // On TV only the tab button is revealed and the list appears when the tab is
                    // picked; elsewhere the list and its title and separator are shown.
                    if (isGoogleTv) {
                        autresdiffButton.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.titre_diffusion).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.diffusionSepar).setVisibility(View.VISIBLE);
                    }
                } else {
                    getView().findViewById(R.id.diffusionSepar).setVisibility(View.GONE);
                }
                if (!isGoogleTv) {
                    getView().findViewById(R.id.loadingRediffusion).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
        }
    }

    private ReDiffusion reDiffusion;

    /**
     * Loads reruns of the same emission relative to this broadcast's date from the local database,
     * then fills the rerun list and continues the loading chain.
     */
    private class ReDiffusion extends AsyncTask<Diffusion, Integer, List<Diffusion>> {

        @Override
        public List<Diffusion> doInBackground(Diffusion... params) {
            int id = params[0].getIdEmission();
            String datediff = UtilString.getDatetimeForSql(params[0].getDatediffusion());
            return BDDManager.getInstance().getReDiffusions(id, datediff);
        }

        /**
         * Each step reads getView(), so a callback arriving after the view is gone throws, and the
         * surrounding catch only logs the exception.
         */
        @Override
        public void onPostExecute(List<Diffusion> result) {
            try {
                if (result != null && result.size() > 0) {
                    ListView listView = ((ListView) getView().findViewById(R.id.list_rediffusion));
                    listView.setAdapter(new DiffussionListAdapter(mContext, result));

                    final float scale = mContext.getResources().getDisplayMetrics().density;
                    listView.getLayoutParams().height = (int) ((LIST_DIFFUSION_ITEM_SIZE * scale + plus) * listView.getCount());
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {

                            // Phones and large non-TV tablets pass a one-element id list; TV and
                            // extra-large screens pass the single id.
                            if (!isGoogleTv && !DataManager.getInstance(mContext).isXLarge()) {
                                Intent intent = new Intent(mContext, EmissionActivity.class);
                                ArrayList<Integer> list = new ArrayList<>();
                                list.add(((Diffusion) pParent.getAdapter().getItem(pPosition)).getIdDiffusion());
                                intent.putIntegerArrayListExtra("listDiffusion", list);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, EmissionActivity.class);
                                intent.putExtra("idDiffusion", ((Diffusion) pParent.getAdapter().getItem(pPosition)).getIdDiffusion());
                                startActivity(intent);
                            }
                        }
                    });
                    if (isGoogleTv) {
                        rediffButton.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.titre_rediffusion).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.rediffusionSepar).setVisibility(View.VISIBLE);
                    }
                }

                // Series continue with the other-airings task, which then hides the loader itself.
                // Other types hide the loader and the unused separator here.
                if (emissionType == TYPE_SERIE) {
                    otherDiffusion = new OtherDiffusion();
                    Utils.execute(otherDiffusion, mDiffusion);
                } else if (!isGoogleTv) {
                    getView().findViewById(R.id.loadingRediffusion).setVisibility(View.GONE);
                    getView().findViewById(R.id.diffusionSepar).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
        }
    }

    /**
     * Writes one int to a private preferences file; apply() commits asynchronously.
     */
    private void addPrefs(String pName, String pKey, int pValue) {
        SharedPreferences settings = mContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(pKey, pValue);
        editor.apply();
    }

    /**
     * Returns 0 when the key is absent.
     */
    private int getPrefs(String pName, String pKey) {
        SharedPreferences settings = mContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
        return settings.getInt(pKey, 0);
    }

    /**
     * Applies the casting data for the current emission. Each part has its own try, so one failing
     * section does not stop the others. A null casting result leaves the page unchanged.
     */
    private void refreshCastingData() {
        leCasting = CastingManager.getInstance(mContext).getLeCasting(String.valueOf(idemission));
        if (leCasting != null) {
            String critique = leCasting.getCritique();
            String manqueDeb = leCasting.getManqueDeb();
            // The share link is stored before setShareButtons and reloadPubBottom, which both do
            // nothing while it is empty.
            lienPartage = leCasting.getPartage();
            try {
                setShareButtons();
                reloadPubBottom();
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            try {
                setCastingListView();
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            try {
                setDiapoListView();
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            try {
                setBandeAnnonce();
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            try {
                setWink();
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
            try {
                // Review and catch-up texts are skipped when empty or equal to the string "null".
                // When one is shown, the TV layout reveals its tab button instead of its block.
                if (!critique.equals("") && !critique.equals("null")) {
                    ((TextView) getView().findViewById(R.id.txtCritique)).setText(critique + "");
                    if (!isGoogleTv) {
                        getView().findViewById(R.id.Critique).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.critiqueButton).setVisibility(View.VISIBLE);
                    }
                }
                if (!manqueDeb.equals("") && !manqueDeb.equals("null")) {
                    ((TextView) getView().findViewById(R.id.txtManqueDeb)).setText(manqueDeb + "");
                    if (!isGoogleTv) {
                        getView().findViewById(R.id.ManqueDeb).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.manquedebButton).setVisibility(View.VISIBLE);
                    }
                }

                // cacher le sepcritique
                View resumeLayout = getView().findViewById(R.id.resumeLayout);
                View maquesDeb = getView().findViewById(R.id.ManqueDeb);
                View sepCritique = getView().findViewById(R.id.sepCritique);
                // isShown also requires every ancestor to be visible. The review separator is
                // hidden when both the summary and the catch-up block are off screen.
                if (resumeLayout != null && !resumeLayout.isShown()
                        && maquesDeb != null && !maquesDeb.isShown()) {
                    if (sepCritique != null) {
                        sepCritique.setVisibility(View.GONE);
                    }
                }

                // Uses the listCasting assigned in setCastingListView: an empty cast hides the
                // whole casting block, otherwise only its loader.
                if (!isGoogleTv) {
                    if (listCasting.size() < 1) {
                        getView().findViewById(R.id.castingLayout).setVisibility(View.GONE);
                    } else {
                        getView().findViewById(R.id.loadingCasting).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                DataManager.showLogException(e);
            }
        }
    }

    /**
     * With a non-empty trailer URL, it makes the trailer block visible and attaches launchVideo to
     * it: the picture is the tap target outside TV and the trailer block on TV. It starts playback
     * at once when the host intent asks for it.
     */
    private void setBandeAnnonce() {
        if (!"".equals(leCasting.getBandeAnnonce(getActivity()))) {
            View bandeAnnonceLaout = isGoogleTv ? getView().findViewById(R.id.bandeAnnonceLayout) : getView().findViewById(R.id.imgphoto);
            bandeAnnonceLaout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchVideo();
                }
            });
            getView().findViewById(R.id.bandeAnnonceLayout).setVisibility(View.VISIBLE);
            if (getActivity().getIntent().getBooleanExtra("pushBandeAnnonce", false)) {
                launchVideo();
            }
        }
    }

    /**
     * Needs a connection. It passes the trailer URL, token URL, video id, title, a 200 by 160 icon
     * URL and the three ids to PlayerVideoActivity.
     */
    public void launchVideo() {
        if (!DataManager.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.alert_no_network, Toast.LENGTH_LONG).show();
        } else {
            Tracking.trackEvent(mContext, "video", "emission", mDiffusion.getTitre());
            Intent intent = new Intent(mContext, PlayerVideoActivity.class);
            intent.putExtra("url", leCasting.getBandeAnnonce(getActivity()));
            intent.putExtra("urlWowzaToken", leCasting.getTokenUrl());
            intent.putExtra("videoId", leCasting.getVideoId());
            intent.putExtra("type", "BandeAnnonce");
            intent.putExtra("title", mDiffusion.getTitre() + "");
            intent.putExtra("icon", String.valueOf(DataManager.getInstance(getActivity()).getResizeURLEmission(mDiffusion.getEmission().getPhoto(), 200, 160)));
            intent.putExtra("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
            intent.putExtra("idEmission", String.valueOf(mDiffusion.getIdEmission()));
            intent.putExtra("idChaine", String.valueOf(mDiffusion.getIdchaine()));

            startActivity(intent);
        }
    }

    public Diffusion getDiffusion() {
        return mDiffusion;
    }

    public String getLienPartage() {
        return lienPartage;
    }

    /**
     * Builds the ad WebView from an HTML template. It needs a share link, a live view, ads
     * enabled, a connection, a non-TV device and a visible fragment. The WebView's tag is used as
     * a flag, so the setup runs at most once per WebView.
     */
    public void reloadPubBottom() {
        if (!TextUtils.isEmpty(lienPartage)) {
            if (getView() != null
                    && InAppManager.getInstance(getActivity()).showAdds()
                    && DataManager.isConnected(getActivity())
                    && !DataManager.getInstance(getActivity()).isGoogleTv()
                    && getUserVisibleHint()) {
                if (webViewAds.getTag() == null) {
                    webViewAds.setTag(true);


                    WebSettings webSettings = webViewAds.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);

                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Appel de la page HTML

                    String baseTabloa = "";
                    // The template is fetched by DataManager with a phone or tablet address and a
                    // cache key; a null or blank result hides the WebView.
                    if (DataManager.getInstance(getContext()).isMobile()) {
                        baseTabloa = DataManager.getInstance(getContext()).getTemplate("http://ota.partner.example/partenaire/app/android_mob_prog.html", "taboolaprogmob");
                    } else {
                        baseTabloa = DataManager.getInstance(getContext()).getTemplate("http://ota.partner.example/partenaire/app/android_tab_prog.html", "taboolaprogtab");
                    }
                    if (baseTabloa == null) {
                        baseTabloa = "";
                    }
                    if (baseTabloa.trim().equals("")) {
                        webViewAds.setVisibility(View.GONE);
                    } else {

                        webViewAds.setVisibility(View.VISIBLE);
                        webViewAds.setWebChromeClient(new WebChromeClient());
                        // Third-party cookie acceptance is a per-WebView setting that exists only
                        // from Lollipop on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CookieManager.getInstance().setAcceptThirdPartyCookies(webViewAds, true);
                        }
                        webViewAds.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                view.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                super.onReceivedError(view, errorCode, description, failingUrl);
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Once the fragment is detached, navigation is left to the
                                // WebView.
                                if (getView() == null || getActivity() == null) {
                                    return false;
                                }
                                // javascript: URLs keep the default handling. Every other URL goes
                                // to launchAds and returns true, so the page itself never
                                // navigates inside the ad frame.
                                if (url.startsWith("javascript")) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                                if (url.startsWith("http://ms.ligatus.com") || url.contains("http://r.ligatus.com")) {
                                    launchAds(url);
                                    return true;
                                }
                                if (url.startsWith("http://") || url.startsWith("https://")) {
                                    launchAds(url);
                                } else {
                                    launchAds(url);
                                }


                                return true;
                            }

                            // Resource loads from one specific redirect host also open through
                            // launchAds; other resources load as usual.
                            @Override
                            public void onLoadResource(WebView view, String url) {
                                if (getView() == null || getActivity() == null) {
                                    return;
                                }
                                if (url.contains("http://r.ligatus.com")) {
                                    launchAds(url);
                                } else {
                                    super.onLoadResource(view, url);
                                }
                            }
                        });

                        // -WIDTH- becomes the screen width minus 20 dp, expressed in dp. If the
                        // screen is 1080 px and 20 dp is 60 px, 1020 px is converted back to dp.
                        String baseifHtml = baseTabloa.replace("-WIDTH-", DataManager.convertPixelToDp(getResources().getDisplayMetrics().widthPixels - DataManager.convertDipToPixel(20), getResources()) + "");
                        // -IDFA- is replaced with the stored advertising id and -URL- with the
                        // share link.
                        baseifHtml = baseifHtml.replace("-IDFA-", DataManager.ADVERTISING_ID);

                        String urlGen = lienPartage;

                        baseifHtml = baseifHtml.replace("-URL-", urlGen);

                        // Loading the HTML with a base URL gives the page an http origin for its
                        // relative links and scripts, which is not the case with loadData.
                        webViewAds.loadDataWithBaseURL("http://www.tvguide.example", baseifHtml, "text/html",
                                "utf-8", null);
                    }
                }
            }
        }
    }

    /**
     * Scrolls the tablet sheet back to the top. Its focusable children are made non-focusable
     * first, so that a focused child cannot pull the scroll position away from the top.
     */
    public void scrollToTop() {
        if (mDiffusion != null && getView() != null) {
            if (getView().findViewById(R.id.scrollFiche) != null) {
                ArrayList<View> focusables = getView().findViewById(R.id.scrollFiche).getFocusables(View.FOCUS_UP);
                for (View view : focusables) {
                    view.setFocusable(false);
                }
                ((NestedScrollView) getView().findViewById(R.id.scrollFiche)).fullScroll(View.FOCUS_UP);
            }
        }
    }

    /**
     * Sets the broadcast id, source mode and reference time. It must be called before the view is
     * created, because initView and setTeleComButtons read these values.
     */
    public void setSideDatas(int iddiffusion, boolean fromOnline, Calendar currentCalendar) {
        this.iddiffusion = iddiffusion;
        this.fromOnline = fromOnline;
        this.currentCalendar = currentCalendar;
    }

    /**
     * Puts the ImageLoaderMap bitmap into the picture with rounded corners (10 dp radius), falling
     * back to the cache when needed. The background is cleared and the placeholder hidden. A view
     * that is already gone raises a NullPointerException, which is only logged.
     */
    public void setRoundedCorner(String url) {
        try {
            ImageView imgphoto = (ImageView) getView().findViewById(R.id.imgphoto);

            Bitmap bitmap = ImageLoaderMap.getInstance().loadMap(url);
            if (bitmap == null) {
                bitmap = ImageLoaderMap.getInstance().getCacheBitmap(url);
            }

            if (bitmap != null) {
                Bitmap roundedBitmap = ImageHelper.getRoundedCornerBitmap(mContext, bitmap, DataManager.convertDipToPixel(10), bitmap.getWidth(), bitmap.getHeight(), false, true, true, true);

                imgphoto.setImageBitmap(roundedBitmap);
                imgphoto.setBackgroundResource(0);
                getView().findViewById(R.id.imgattente).setVisibility(View.GONE);
            }
        } catch (NullPointerException npe) {
            DataManager.showLogException(npe);
        }
    }

    /**
     * TV only: while a content panel has focus, its scrollbars stop fading, so the scroll position
     * stays visible while navigating with a remote.
     */
    public void setFocusPersistantGoogleTV() {
        if (isGoogleTv) {
            View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
                @TargetApi(5)
                @Override
                public void onFocusChange(View v, boolean has_focus) {
                    v.setScrollbarFadingEnabled(!has_focus);
                }
            };
            getView().findViewById(R.id.resumeLayout).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.ManqueDeb).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.Critique).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.castingScrollView).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.diapoListView).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.list_rediffusion).setOnFocusChangeListener(listener);
            getView().findViewById(R.id.list_diffusion).setOnFocusChangeListener(listener);
        }
    }

    /**
     * Secondary picture found in initView; initialisePageView skips it when the layout has no such
     * view.
     */
    private ImageView mImageView;
}
