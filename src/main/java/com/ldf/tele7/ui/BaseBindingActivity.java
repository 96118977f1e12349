package com.ldf.tele7.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {
    public final Lazy<VB> binding$delegate;

    /**
     * Only stores a lazy provider, so nothing inflates during construction. The binding is built
     * on the first getBinding call, from the activity's layout inflater.
     */
    public BaseBindingActivity(final Function1<LayoutInflater, VB> inflater) {
        this.binding$delegate = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                () -> inflater.invoke(getLayoutInflater())
        );
    }

    public final VB getBinding() {
        return this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. It is the first getBinding call here, so the binding is
        // created at this point.
        this.setContentView(this.getBinding().getRoot());
    }
}
