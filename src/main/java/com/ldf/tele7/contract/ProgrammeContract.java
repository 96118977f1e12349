/*
 * Declares the view and presenter contract for a screen built around a Diffusion. Most presenter
 * methods return nothing and have a matching View callback that takes a Diffusion, a list of
 * Diffusions or a Throwable. Only hasBa, the two coordinates and getRemoteMapping return a value
 * directly, and subscribeFontSizeEvents pairs with updateFontSize.
 */
package com.ldf.tele7.contract;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.mvpView.BaseView;
import com.ldf.tele7.presenters.BasePresenter;
import com.ldf.tele7.telecommande.TeleCommandeMapping;

import java.util.Calendar;
import java.util.List;

public class ProgrammeContract {


    public interface View extends BaseView<Presenter>{

        void populateFullPage(Diffusion diffusion);

        void populatePagePreview(Diffusion diffusion);

        void showError(Throwable e);

        void showRediffusions(List<Diffusion> rediffusions);

        void showNextDiffusions(List<Diffusion> nextDiffusions);

        void showDiffusionFromApi(Diffusion diffusion);

        void showOnSameChannelSection(List<Diffusion> result);

        /**
         * Takes a boxed Float, unlike the float passed to the pager presenter's
         * publishFontSizeEvents.
         */
        void updateFontSize(Float fontSize);
    }

    public interface Presenter extends BasePresenter{

        void getDiffusion(int diffusionId);

        boolean hasBa(int chanelId);

        void getDiffusionFromApi(int diffusionId, int pageId);

        void getShortDiffusion(int chainId);

        void getNextDiffusions(int channelId, Calendar calendar);

        void getRediffusions(int channelId, Calendar calendar);

        void getBeforeAndAfterDiffusions(String previous, Calendar calendar);

        double getLatitude();

        double getLongitude();

        TeleCommandeMapping getRemoteMapping(Context applicationContext);

        void subscribeFontSizeEvents();
    }

}
