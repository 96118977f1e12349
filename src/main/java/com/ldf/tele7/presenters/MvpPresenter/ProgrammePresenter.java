/*
 * Loads a programme's diffusion data through DataManager observables and pushes each result to
 * ProgrammeContract.View. Every asynchronous load subscribes on a background scheduler and
 * delivers on the Android main thread. Each load's Disposable goes into one shared
 * CompositeDisposable, so a single unsubscribe() call cancels them all. Errors in each of these
 * pipelines are printed and then passed to showError. When a Broadcast is passed to the
 * constructor, getDiffusion and getShortDiffusion serve the diffusion built from it and never
 * query the database.
 */
package com.ldf.tele7.presenters.MvpPresenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ldf.evenementiel.model.mobile.Broadcast;
import com.ldf.tele7.contract.ProgrammeContract;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.server.DiffusionServer;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.TeleCommandeMapping;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * This presents data to Page view. Retrieves data from dataManager
 * Pickup Guide from DAO or Network then sends to Page.
 */
public class ProgrammePresenter implements ProgrammeContract.Presenter {

    private static final String TAG = "PagerPresenter";
    @NonNull
    private final DataManager mDataManager;
    @NonNull
    private final ProgrammeContract.View mProgrammeView;
    /**
     * Shared by every asynchronous load in this presenter; unsubscribe() empties it but keeps it
     * usable for later loads.
     */
    @NonNull
    private CompositeDisposable mSubscriptions;

    private AdManagerAdView adView;
    private boolean isPubLoading;
    /**
     * Set only in the constructor; when non-null, getDiffusion and getShortDiffusion use it and
     * skip the database.
     */
    private Diffusion diffusionFromGivenBroadcast;


    /**
     * Pass necessary dependencies to constructor and init subscriptions. When a broadcast is
     * given, the diffusion built from it is used instead of the database one.
     */
    public ProgrammePresenter(@NonNull Context context,
                              @NonNull DataManager dataManager,
                              @NonNull ProgrammeContract.View programmeView,
                              Broadcast broadcastFromNotif) {

        // The broadcast is converted once, here, so the Context is used only during construction
        // and is not kept.
        if (broadcastFromNotif != null) {
            this.diffusionFromGivenBroadcast = broadcastFromNotif.toDiffusion(context);
        }
        // checkNotNull returns the argument unchanged when it is non-null, so the fields receive
        // the passed objects.
        mDataManager = Assertions.checkNotNull(dataManager, "dataManager cannot be null");
        mProgrammeView = Assertions.checkNotNull(programmeView, "programmeView cannot be null");

        mSubscriptions = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    /**
     * Build rx observable that retrieves before and after same emission times of a broadcast.
     */
    @Override
    public void getBeforeAndAfterDiffusions(String id_chaine, Calendar emissionTime) {
        // Both DataManager queries take the channel as a filter string, e.g. id "4" gives
        // "id_chaine=4".
        final String s_chaine = "id_chaine=" + id_chaine;

        // Both times are clones, so the add below never changes the caller's Calendar. With an
        // emission at 20:50, the before query gets 20:50 and the after query gets 20:51.
        Calendar beforeTime = (Calendar) emissionTime.clone();
        Calendar afterTime = (Calendar) emissionTime.clone();
        afterTime.add(Calendar.MINUTE, 1);

        Observable<List<Diffusion>> getBeforeDiffusion = mDataManager.getBeforeDiffusion
                (s_chaine, beforeTime);
        Observable<List<Diffusion>> getAfterDiffusion = mDataManager.getAfterDiffusion
                (s_chaine, afterTime);

        /**
         * Merge emissions from before and after, then send to view
         */
        Disposable sameEmissionTimesDiff = Observable.merge(getBeforeDiffusion, getAfterDiffusion)
                .distinct()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Diffusion>>() {
                    // merge interleaves the two sources, and distinct drops any list equal to one
                    // already emitted. The view is therefore called once for each distinct list
                    // that either query emits, not once with a combined list.
                    @Override
                    public void accept(List<Diffusion> diffusions) throws Exception {
                        // Set normal list of same channel element
                        mProgrammeView.showOnSameChannelSection(diffusions);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the error is shown, so it is logged
                        // even if the view ignores it.
                        throwable.printStackTrace();
                        mProgrammeView.showError(throwable);
                    }
                });

        // Tracked so unsubscribe() cancels this load if the page goes away before it finishes.
        mSubscriptions.add(sameEmissionTimesDiff);
    }

    /**
     * Retrieve current diffusion from database
     */
    @Override
    public void getDiffusion(int id) {
        // Answers synchronously on the calling thread, with no subscription or scheduler involved.
        if (diffusionFromGivenBroadcast != null) {
            mProgrammeView.populateFullPage(diffusionFromGivenBroadcast);
            return;
        }

        Observable<Diffusion> diffusionObservable = mDataManager.getDatabaseDiffusion(id);
        diffusionObservable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diffusion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered in onSubscribe, before any emission, so
                        // unsubscribe() can cancel the load while it is still running.
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(Diffusion diffusion) {
                        // A null diffusion is ignored silently here; getShortDiffusion reports the
                        // same case as an error.
                        if (diffusion != null) {
                            mProgrammeView.populateFullPage(diffusion);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mProgrammeView.showError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public boolean hasBa(int id) {
        // Synchronous pass-through to DataManager, run on the caller's thread.
        return mDataManager.hasBa(id);
    }

    @Override
    public void getDiffusionFromApi(final int id_chaine, final int id) {
        // The API call takes string ids, e.g. channel 12 and diffusion 345 become "12" and "345".
        final String id_chaine_getDefinition = Integer.toString(id_chaine);
        final String id_getDefinition = Integer.toString(id);

        Observable<DiffusionServer> diffObservable =
                mDataManager.fetchDiffusionPhotos(id_chaine_getDefinition, id_getDefinition);

        // Runs on the io scheduler, unlike the database loads in this class, which use
        // computation.
        diffObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DiffusionServer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(DiffusionServer diffusionServer) {
                        Log.d("--DiffusionServer--", "DiffusionServerCalled = " + diffusionServer + " || DiffusionId = " + id_getDefinition);

                        // Logging only: each level is null-checked so a partial response never
                        // throws here. Display does not depend on this check.
                        if (diffusionServer != null && diffusionServer.getR() != null && diffusionServer.getR().getBa() != null && diffusionServer.getR().getBa().getVideo() != null && diffusionServer.getR().getBa().getVideo().getDailymotionMediaId() != null) {
                            Log.d("--DiffusionServer--", "Diffusion = " + diffusionServer.getR().getBa().getVideo().getDailymotionMediaId());
                        }

                        if (diffusionServer != null) {
                            // The server model is converted to the mobile Diffusion before the
                            // view sees it.
                            Diffusion diffusion = diffusionServer.toMobile();
                            mProgrammeView.showDiffusionFromApi(diffusion);
                        } else {
                            // A null response goes through the same onError path, so the view
                            // shows an error instead of nothing.
                            onError(new NullPointerException("diffusion cannot be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mProgrammeView.showError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Get short diffusion
     */
    @Override
    public void getShortDiffusion(int id_getDefinition) {
        // As in getDiffusion, the given broadcast takes priority and is shown synchronously.
        if (diffusionFromGivenBroadcast != null) {
            mProgrammeView.populatePagePreview(diffusionFromGivenBroadcast);
            return;
        }

        Observable<Diffusion> preview = mDataManager.getDatabaseShortDiffusion(id_getDefinition);
        preview.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diffusion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(Diffusion diffusion) {
                        if (diffusion != null) {
                            mProgrammeView.populatePagePreview(diffusion);
                        } else {
                            // Unlike getDiffusion, a missing preview is reported to the view as an
                            // error.
                            onError(new NullPointerException("diffusion cannot be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mProgrammeView.showError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRediffusions(int id_chaine, Calendar emissionTime) {
        // Format Calendar
        String timeForSql = UtilString.getDatetimeForSql((Calendar) emissionTime.clone());

        // The SQL datetime string is built from a clone of emissionTime, so the caller's Calendar
        // is left unchanged.
        Disposable rediffusions = mDataManager.getRediffusions(id_chaine, timeForSql)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Diffusion>>() {
                               @Override
                               public void accept(List<Diffusion> diffusions)
                                       throws Exception {
                                   mProgrammeView.showRediffusions(diffusions);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mProgrammeView.showError(throwable);
                            }
                        });

        mSubscriptions.add(rediffusions);
    }

    @Override
    public void getNextDiffusions(int id_chaine, Calendar emissionTime) {
        // Format Calendar
        String timeForSql = UtilString.getDatetimeForSql((Calendar) emissionTime.clone());

        // Same pipeline as getRediffusions, but it queries the following diffusions and sends them
        // to showNextDiffusions.
        Disposable rediffusions = mDataManager.getNextdiffusions(id_chaine, timeForSql)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Diffusion>>() {
                               @Override
                               public void accept(List<Diffusion> diffusions)
                                       throws Exception {
                                   mProgrammeView.showNextDiffusions(diffusions);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mProgrammeView.showError(throwable);
                            }
                        });

        mSubscriptions.add(rediffusions);
    }

    /**
     * Clear all subscriptions to prevent memory leaks
     */
    @Override
    public void unsubscribe() {
        // clear() disposes every tracked load but, unlike dispose(), leaves the container open, so
        // a later subscribe call still tracks its new loads.
        mSubscriptions.clear();
    }

    /**
     * Get last saved position
     */
    @Override
    public double getLatitude() {
        // Returns the position DataManager stored earlier; nothing is requested here.
        return mDataManager.getLatitude();
    }

    /**
     * Get last saved position
     */
    @Override
    public double getLongitude() {
        return mDataManager.getLongitude();
    }

    /**
     * Retrieve available keymapping for remote control.
     */
    @Override
    public TeleCommandeMapping getRemoteMapping(Context context) {
        // Reads the current mapping from the singleton manager on every call, so a changed mapping
        // is picked up.
        return TeleCommandeManager.getInstance(context).getCurrentMapping();
    }

    @Override
    public void subscribeFontSizeEvents() {
        // Long-lived: every Float the event stream emits resizes the view's text until
        // unsubscribe(). Calling this twice adds a second subscription, and the view is then
        // updated twice per event.
        Disposable diff = mDataManager.subscribeFontSizeEvent()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float aFloat) throws Exception {
                        mProgrammeView.updateFontSize(aFloat);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mProgrammeView.showError(throwable);
                    }
                });

        mSubscriptions.add(diff);
    }

}
