/*
 * Wires Hilt injection into a web-view fragment. On attach, it wraps the host context once, then
 * injects a resources provider taken from a lazily built component. getContext and the layout
 * inflater hand out contexts wrapped around this fragment, and DimenUtils wraps the view-model
 * factory. Both onAttach overloads keep the same wrap-then-inject order.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.executors2.AppUtils;
import app.ui.common.ViewFinder;

import factories.DimenUtils;

import components.ComponentManager;
import components.ContextWrapper2;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ValidationFragmentInjector;

import app.resources.ResourcesProvider;

import com.ldf.tele7.ui.component.common.webview.WebViewModalFragment;

public abstract class HiltBaseFragment extends BaseWebViewFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper2 componentContext;
    public boolean contextInitialized;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds exactly one ComponentManager, even
        // when several threads call this at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When the host gives no context and contextInitialized is false, null is returned instead
        // of a wrapper around a null base.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DimenUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Both onAttach overloads may run, so this flag limits injection to one pass per fragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts require this object to be a WebViewModalFragment and the component to be a
        // ValidationFragmentInjector; otherwise they throw ClassCastException.
        ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) generatedComponent();
        ((WebViewModalFragment) this).resourcesProvider = (ResourcesProvider) ((ValidationFragmentInjector) componentEntryPoint).singletonComponent.resourcesProviderProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ContextWrapper2(inflater, this));
    }

    public final void initComponentContext() {
        // The first wrapper is kept for the fragment's life, and later calls change nothing.
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapper2(super.getContext(), this);
            this.contextInitialized = AppUtils.isMetadataLoaded(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper2 wrapper = this.componentContext;
        // Passes to ViewFinder.checkState whether any existing wrapper unwraps to this same
        // activity, along with the given message.
        ViewFinder.checkState(wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
