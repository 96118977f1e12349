/*
 * Wires Hilt injection into the sign-in fragments. The component manager is created lazily and
 * shared, the context and layout inflater are wrapped in ContextWrapper2, and the default
 * ViewModel factory is wrapped through DimenUtils. Both onAttach overloads run
 * initComponentContext before inject, so the wrapper exists before the component is queried, and
 * the injected flag stops a second attach from injecting again.
 */
package ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.common.ViewFinder;

import app.di.ValidationFragmentInjector;

import factories.DimenUtils;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ComponentManager;
import managers.ContextWrapper2;

import app.resources.ResourcesProvider;

import app.di.executors2.AppUtils;

/**
 * Hilt base for the sign-in screens (the modal's and the onboarding's). It wraps the context and injects resourcesProvider once per
 * instance when attached.
 */
public abstract class HiltInjectedFragment extends BaseSignInFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper2 componentContext;
    public boolean hasBaseContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile and is created under componentLock,
        // so concurrent first calls still build a single ComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once the wrapper has been built with hasBaseContext true, this keeps returning the
        // cached wrapper even after super.getContext() has gone back to null, for example after
        // detach.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DimenUtils.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before the lookup, so a lookup that throws is not retried on a later
            // attach.
            this.injected = true;
            // Assumes the component is a LoginModalFragmentInjector. Otherwise the cast throws.
            LoginEntryPoint injector = (LoginEntryPoint) generatedComponent();
            this.resourcesProvider = (ResourcesProvider) ((ValidationFragmentInjector) injector).singletonComponent.resourcesProviderProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returns a clone bound to a ContextWrapper2 built from the parent inflater and this
        // fragment, leaving the original inflater unchanged.
        return inflater.cloneInContext(new ContextWrapper2(inflater, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ContextWrapper2(context, this);
            // hasBaseContext is set only here, when the wrapper is first built, and is not updated
            // afterwards.
            this.hasBaseContext = AppUtils.isMetadataLoaded(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper2 contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity: an existing wrapper has to resolve to
        // the same activity that is being attached.
        ViewFinder.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
