package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.DossierCandidat;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.DossiersManager;
import com.ldf.tele7.master.MasterGalleryPhotos;
import com.ldf.tele7.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DossierCandidatFicheFragment extends Fragment {

    /**
     * Slideshow button; made visible and clickable only when the loaded candidate has at least one
     * slide.
     */
    private View diapoView;

	private Dossier mDossier;
	/**
	 * The candidate shown, taken from mDossier's candidate list and replaced by the manager's copy
	 * after each update broadcast.
	 */
	private DossierCandidat mDossierCandidat;

	private ImageView imageView;
	private TextView nomView;
	private TextView fonctionView;
	private TextView tailleView;
	private TextView copyright;
	private WebView webView;

    /**
     * Share button found in the host activity rather than in this fragment's layout; hidden until
     * full candidate data is displayed.
     */
    private View partageView;
    private DossiersManager dossiersManager;

    /**
     * Handles candidate selection, fetch success and fetch failure for the candidate shown, all
     * delivered through LocalBroadcastManager.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts can arrive after the view is gone, and every branch touches views.
            if (getView() == null)
                return;

            if ("notif_candidat_sel".equals(intent.getAction())) {
                // The share button stays hidden until refreshContentData shows the newly selected
                // candidate's full data.
                partageView.setVisibility(View.GONE);
                setCandidat((Dossier) intent.getSerializableExtra("dossier"), intent.getIntExtra("position", 0));
            }else if ("notif_candidat_update-".equals(intent.getAction())) {

                // Update broadcasts carry only an id; any id other than the shown candidate's is
                // ignored.
                if (mDossierCandidat == null || !intent.getStringExtra("id").equals(mDossierCandidat.getId()))
                    return;

                // The broadcast holds no data, so the fresh candidate is read back from the
                // manager before redrawing.
                mDossierCandidat = dossiersManager.getCandidat(mDossier.getID(), mDossierCandidat.getId());

                refreshContentData();

                reloadLigatus();
                reloadDigiteka();

            }else if ("notif_candidat_update_error-".equals(intent.getAction())) {

                if (mDossierCandidat == null || !intent.getStringExtra("id").equals(mDossierCandidat.getId()))
                    return;

                getView().findViewById(R.id.candidatViewNetwork).setVisibility(View.VISIBLE);
            } 
            else if (intent.getAction().contains("notif_diapo_visionned_lamosel")) {

            }
        }
    };

    private View.OnClickListener onPartageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (getView() == null)
                return;

            if (!com.ldf.tele7.manager.DataManager.isConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.alert_no_network, Toast.LENGTH_LONG).show();
                return;
            }

            if (mDossier == null || mDossier.getTitre() == null)
                return;

            String dossierTitle = null;
            String partageUrl = null;

            // quand un pager est affiché, on partage le candidat actuellement visible
            ViewPager newsPager = ((ViewPager) getActivity().findViewById(R.id.newspager));
            if (newsPager != null) {

                // With a pager, the visible page index picks the candidate from the dossier's
                // list, so page 2 shares the third candidate.
                DossierCandidat candidatSelected = DossiersManager.getInstance(getActivity()).getCandidat(mDossier.getID(), mDossier.getCandidatsList().get(newsPager.getCurrentItem()).getId());
                dossierTitle = candidatSelected.getTitre();
                partageUrl = candidatSelected.getPartage();

            }else {

                // Re-reads the shown candidate so the share link reflects the manager's latest
                // copy.
                mDossierCandidat = DossiersManager.getInstance(getActivity()).getCandidat(mDossier.getID(), mDossierCandidat.getId());
                dossierTitle = mDossierCandidat.getTitre();
                partageUrl = mDossierCandidat.getPartage();
            }


            // Both a title and a link are needed to build the message.
            if (partageUrl == null || dossierTitle == null)
                return;

            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_SUBJECT, "\"" + dossierTitle + "\"");

            // The resource template's __nomdossier__ and __link__ placeholders receive the title
            // and the link.
            String message = getResources().getString(R.string.partage_dossier).replace("__nomdossier__", dossierTitle).replace("__link__", partageUrl);

            List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(send, PackageManager.MATCH_DEFAULT_ONLY);
            // If any handler's package name contains "twitter", the Twitter line is appended once,
            // because the loop stops at the first match.
            for (ResolveInfo resolveInfo : resolveInfos) {
                String packageName = resolveInfo.activityInfo.packageName;

                if (packageName.contains("twitter")) {
                    message += "\n " + getResources().getString(R.string.partage_twitter);
                    break;
                }
            }

            send.putExtra(Intent.EXTRA_TEXT, message);
            send.setType("text/plain");

            startActivity(Intent.createChooser(send, "Partager via..."));

            Bundle messageARL = new Bundle();
            messageARL.putString("type", "dossiers");
            messageARL.putString("titre", mDossier.getTitre());
            messageARL.putString("id", String.valueOf(mDossier.getID()));
        }
    };

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dossiers_candidat_view, container, false);
    }

    @Override
    public void onDestroyView() {

        try {
            // Any exception from unregistering is ignored so super.onDestroyView always runs.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }catch (Exception e) {}

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the tag each time the fragment comes back to the foreground.
        xitiTag();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dossiersManager = DossiersManager.getInstance(getActivity());

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notif_candidat_sel");
        intentFilter.addAction("notif_candidat_update-");
        intentFilter.addAction("notif_candidat_update_error-");

        // This per-candidate action is added only when a candidate is already set; its id suffix
        // matches the receiver's contains check.
        if (mDossier != null && mDossierCandidat != null)
            intentFilter.addAction("notif_diapo_visionned_lamosel" + mDossierCandidat.getId());

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);

        nomView = (TextView) view.findViewById(R.id.candidatNom);
        partageView = getActivity().findViewById(R.id.dossierPartage);
        // Hidden here; refreshContentData makes it visible once full data is shown.
        partageView.setVisibility(View.GONE);
        fonctionView = (TextView) view.findViewById(R.id.candidatFonction);
        tailleView = (TextView) view.findViewById(R.id.candidatTaille);
        imageView = (ImageView) view.findViewById(R.id.candidatImage);
        diapoView = view.findViewById(R.id.candidatDiapoButton);
        copyright = (TextView) view.findViewById(R.id.candidatCopyright);
        webView = (WebView) view.findViewById(R.id.candidatWebView);

        // Starts without the error view; a failure broadcast shows it, a later successful refresh
        // hides it.
        getView().findViewById(R.id.candidatViewNetwork).setVisibility(View.GONE);

        // Completes the work that setCandidat skipped if it was called before the view existed.
        if (mDossier != null && mDossierCandidat != null){

            prepareView();

            if (mDossierCandidat.isUpdated()) {
                refreshContentData();
            }

            // Always requests a fetch, even for an already updated candidate; the result arrives
            // through the receiver.
            dossiersManager.lauchCandidatGetting(mDossier.getID(), mDossierCandidat.getId());
        }
    }

	/**
	 * Stores the dossier and candidate first so onViewCreated can use them later, then fills the
	 * view only if it exists; returns this for chaining. pDossier must be non-null and
	 * pCandidatSelected a valid index into its candidate list.
	 */
	public DossierCandidatFicheFragment setCandidat(Dossier pDossier, int pCandidatSelected) {

		mDossier = pDossier;
		mDossierCandidat = pDossier.getCandidatsList().get(pCandidatSelected);

        if (getView() == null || mDossier == null || mDossierCandidat == null)
            return this;

		prepareView();

		if (mDossierCandidat.isUpdated()) {
			refreshContentData();
		}

        dossiersManager.lauchCandidatGetting(mDossier.getID(), mDossierCandidat.getId());

		xitiTag();

		return this;
	}

	private void prepareView() {
        // Short form uses the candidate's image; refreshContentData swaps in the full image.
        ImageUtils.setLogo(getActivity(), imageView,  mDossierCandidat.getImage());
		nomView.setText(mDossierCandidat.getTitre());
	}

	private void refreshContentData() {
		// Si on à les infos complêtes
		if (mDossierCandidat != null && mDossierCandidat.isUpdated()) {

			ImageUtils.setLogo(getActivity(), imageView,  mDossierCandidat.getImageFull());
			fonctionView.setText(mDossierCandidat.getFonction());
			tailleView.setText(mDossierCandidat.getTaille());

			if (mDossierCandidat.getCopyright() != null && !"".equals(mDossierCandidat.getCopyright())) {
				copyright.setText("©" + mDossierCandidat.getCopyright());
				copyright.setVisibility(View.VISIBLE);
			} else
				copyright.setVisibility(View.GONE);

            // Both the button and the image open the gallery.
            if (mDossierCandidat.getListDiapos() != null && !mDossierCandidat.getListDiapos().isEmpty()) {
                diapoView.setOnClickListener(diapoListener);
                imageView.setOnClickListener(diapoListener);
                diapoView.setVisibility(View.VISIBLE);
            }

            partageView.setOnClickListener(onPartageListener);
            partageView.setVisibility(View.VISIBLE);

			webView.getSettings().setJavaScriptEnabled(true);
			// Clears the WebView cache before loading the HTML built below.
			webView.clearCache(true);

			// Wraps the candidate's HTML fragment in a full page whose background colour comes
			// from the white string resource.
			String content = "<!DOCTYPE HTML><html><head><title>test</title></head>"
                    + "<body style=\"font-size:18;margin:0;padding:0;background-color:"+ getResources().getString(R.string.white) + ";\" > "

					+ mDossierCandidat.getContent()
					+ "</body></html>";

			// A null base URL loads the page with no origin, so relative links in the content have
			// nothing to resolve against.
			webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

			getView().findViewById(R.id.candidatViewNetwork).setVisibility(View.GONE);
		}
	}

    public void xitiTag() {

        // Runs only on devices that DataManager reports as extra large, and only logs the title
        // and id bundle.
        if (mDossier != null && com.ldf.tele7.manager.DataManager.getInstance(getActivity()).isXLarge()) {
            Bundle messageXt = new Bundle();
            messageXt.putString("titre", mDossier.getTitre());
            messageXt.putString("id", String.valueOf(mDossier.getID()));
            Log.d("capptain-test", "Message :" + messageXt.toString());
        }
    }

    private View.OnClickListener diapoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                // A candidate without slides leaves the click with no effect.
                if (mDossierCandidat.getListDiapos() == null || mDossierCandidat.getListDiapos().size() == 0)
                    return;

                // The slide list is handed to the gallery through the shared DataManager
                // singleton, not in the intent, so it must be set before startActivity.
                com.ldf.lamosel.manager.DataManager.getInstance().setListImageArticle((ArrayList) mDossierCandidat.getListDiapos());
                Intent intent = new Intent(getActivity().getApplicationContext(), MasterGalleryPhotos.class);
                // The candidate id goes to the gallery as idBroadcast.
                intent.putExtra("idBroadcast",  mDossierCandidat.getId());

                Bundle parametres = new Bundle();
                parametres.putString("type", "Dossier");
                parametres.putString("dossier", mDossier.getTitre());
                parametres.putString("titre", mDossierCandidat.getTitre());
                intent.putExtra("capptainParam", parametres);

                startActivity(intent);
            } catch (Exception e) {
                // Any exception while opening the gallery is logged and the click is dropped.
                DataManager.showLogException(e);
            }
        }
    };

    public void reloadLigatus() {
    }

    public void reloadDigiteka() {
    }

    public void delDigiteka() {
    }
}
