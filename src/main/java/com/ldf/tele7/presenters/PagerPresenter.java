/*
 * Backs a pager screen's contract by storing and reading one int progress value in preferences
 * through DataManager under a fixed namespace and key. Font size factors are forwarded to
 * DataManager.publishFontEvent, and the subscription container is cleared on unsubscribe.
 */
package com.ldf.tele7.presenters;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ldf.tele7.contract.PagerContract;
import com.ldf.tele7.manager.DataManager;

import io.reactivex.disposables.CompositeDisposable;

public class PagerPresenter implements PagerContract.Presenter {

    /**
     * The namespace and key together address the single stored progress value; getSavedProgress
     * and saveProgress use the same pair.
     */
    private static final String PREF_PAGERPRESENTER_NAMESPACE = "PREF_PAGERPRESENTER_NAMESPACE";
    private static final String PREF_FACTOR = "PREF_FACTOR";

    @NonNull
    private final DataManager mDataManager;

    @NonNull
    private CompositeDisposable mSubscriptions;

    @NonNull
    private final PagerContract.View mPagerView;

    private AdManagerAdView adView;
    private boolean isPubLoading;


    public PagerPresenter(@NonNull DataManager dataManager, @NonNull PagerContract.View pagerView) {
        // Assertions.checkNotNull throws with the given message if either argument is null, so
        // construction fails at once.
        mDataManager = Assertions.checkNotNull(dataManager, "dataManager cannot be null");
        mPagerView = Assertions.checkNotNull(pagerView, "pagerView cannot be null");

        mSubscriptions = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // subscriptions can be added to it again.
        mSubscriptions.clear();
    }

    @Override
    public int getSavedProgress(int xDefault) {
        // xDefault is passed to DataManager as the fallback for when no progress has been saved.
        return mDataManager.getIntFromPreferences(
                PREF_PAGERPRESENTER_NAMESPACE, PREF_FACTOR, xDefault);
    }


    @Override
    public void saveProgress(int progress) {
        mDataManager.saveIntToPreferences(
                PREF_PAGERPRESENTER_NAMESPACE, PREF_FACTOR, progress);
    }


    @Override
    public void publishFontSizeEvents(float factor) {
        mDataManager.publishFontEvent(factor);
    }


}
