package com.ldf.tele7.ui;

import android.os.Bundle;

import base.BaseActivity;
import app.ui.DeferredProvider;
import core.LazyMode;
import core.LazyValue;
import functions.BookmarkAction;
import app.ui.common.ViewFinder;
import viewbinding.ScreenBinding;

public abstract class BaseBindingActivity extends BaseActivity {
    public final Object binding$delegate;

    /**
     * Only stores a lazy provider, so nothing inflates during construction. The binding is built
     * on the first getBinding call.
     */
    public BaseBindingActivity(final BookmarkAction inflater) {
        this.binding$delegate = ViewFinder.lazy(
                LazyMode.NONE,
                new DeferredProvider(inflater, this)
        );
    }

    public final ScreenBinding getBinding() {
        return (ScreenBinding) ((LazyValue) this.binding$delegate).getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. It is the first getBinding call here, so the binding is
        // created at this point.
        this.setContentView(this.getBinding().getRoot());
    }
}
