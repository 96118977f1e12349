/*
 * Caches the views of a live programme row: channel logo, prime-time image, genre, date, duration,
 * start and end times, progress bar, rating, title, a play button and a click zone. Each getter
 * resolves its view with findViewById on the base view the first time it is called. After that it
 * returns the stored reference, so a view that is absent stays null and is looked up again on each
 * call.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.custom.ProgressBarWithText;
import com.ldf.tele7.view.R;

public class EmissionLiveWrapper {

    private ImageView mChannelView = null;
    private ImageView mPrimeView = null;
    private TextView mViewGenre = null;
    private ImageButton mPlayBoxButton = null;
    private TextView mViewDate = null;
    private TextView mViewDuree = null;
    private TextView mViewHoraire = null;
    private ProgressBarWithText mViewProgress = null;
    private TextView mViewDeb = null;
    private TextView mViewFin = null;
    private TextView mViewt = null;
    private ImageView mNote = null;
    private TextView mViewTitre = null;
    /**
     * Kept as a plain View; its getter returns whatever view carries R.id.clickZoneActu, with no
     * cast.
     */
    private View mClickZoneActu = null;
    private View mBaseView;


    public EmissionLiveWrapper(View base) {
        mBaseView = base;
    }

    public ImageView getMChannelView() {
        if (mChannelView == null) {
            mChannelView = (ImageView) mBaseView.findViewById(R.id.logo_channel);
        }
        return mChannelView;
    }

    public View getMClickZoneActu() {
        if(mClickZoneActu == null){
            mClickZoneActu = mBaseView.findViewById(R.id.clickZoneActu);
        }
        return mClickZoneActu;
    }

    /**
     * The rating image is read from R.id.rate.
     */
    public ImageView getMNote() {
        if(mNote == null){
            mNote = (ImageView) mBaseView.findViewById(R.id.rate);
        }
        return mNote;
    }

    /**
     * Cast to ImageButton, so R.id.playBoxButton must be of that type in the layout.
     */
    public ImageButton getMPlayBoxButton() {
        if (mPlayBoxButton == null) {
            mPlayBoxButton = (ImageButton) mBaseView.findViewById(R.id.playBoxButton);
        }
        return mPlayBoxButton;
    }

    public ImageView getMPrimeView() {
        if (mPrimeView == null) {
            mPrimeView = (ImageView) mBaseView.findViewById(R.id.primeView);
        }
        return mPrimeView;
    }

    /**
     * R.id.progressActu must be a ProgressBarWithText here; ActuItemWrapper reads the same id as a
     * plain ProgressBar.
     */
    public ProgressBarWithText getMProgress() {
        if (mViewProgress == null) {
            mViewProgress = (ProgressBarWithText)mBaseView.findViewById(R.id.progressActu);
        }
        return mViewProgress;
    }

    /**
     * Backed by mViewt. The id comes from com.ldf.lamosel.R rather than the app's own R, so that
     * resource must be present in the inflated layout.
     */
    public TextView getMTest() {
        if (mViewt == null) {
            mViewt = (TextView) mBaseView.findViewById(com.ldf.lamosel.R.id.textView1);
        }
        return mViewt;
    }

    public TextView getMViewDate() {
        if(mViewDate == null){
            mViewDate = (TextView)mBaseView.findViewById(R.id.textdate);
        }
        return mViewDate;
    }

    public TextView getMViewDeb() {
        if (mViewDeb == null) {
            mViewDeb = (TextView) mBaseView.findViewById(R.id.textViewDeb);
        }
        return mViewDeb;
    }

    public TextView getMViewDuree() {
        if(mViewDuree == null){
            mViewDuree = (TextView)mBaseView.findViewById(R.id.textduree);
        }
        return mViewDuree;
    }

    public TextView getMViewFin() {
        if (mViewFin == null) {
            mViewFin = (TextView) mBaseView.findViewById(R.id.textViewFin);
        }
        return mViewFin;
    }

    public TextView getMViewGenre() {
        if(mViewGenre == null){
            mViewGenre = (TextView)mBaseView.findViewById(R.id.textgenre);
        }
        return mViewGenre;
    }

    public TextView getMViewHoraire() {
        if(mViewHoraire == null){
            mViewHoraire = (TextView)mBaseView.findViewById(R.id.texthoraire);
        }
        return mViewHoraire;
    }

    /**
     * The title is read from R.id.title_programme.
     */
    public TextView getMViewTitre() {
        if (mViewTitre == null) {
            mViewTitre = (TextView) mBaseView.findViewById(R.id.title_programme);
        }
        return mViewTitre;
    }
}
