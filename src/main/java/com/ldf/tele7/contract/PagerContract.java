/*
 * Pairs a pager view with a presenter whose methods save and read back an int progress and publish
 * a float font size.
 */
package com.ldf.tele7.contract;

import com.ldf.tele7.mvpView.BaseView;
import com.ldf.tele7.presenters.BasePresenter;

public class PagerContract {

    public interface View extends BaseView<Presenter>{

    }

    public interface Presenter extends BasePresenter{

        void saveProgress(int progress);

       int getSavedProgress(int currentProgress);

       void publishFontSizeEvents(float fontSize);

    }
}
