/*
 * Hilt base for the favourite channels fragment. On attach it wraps the host context in a
 * ContextWrapper2 bound to this fragment and injects once from the fragment component, which is
 * built lazily under a lock. getContext, the layout inflater and the default ViewModel factory all
 * use that fragment-bound context or component.
 */
package com.ldf.tele7.ui.feature.settings.channelfavourite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.executors2.AppUtils;
import app.ui.common.ViewFinder;

import com.ldf.tele7.ui.BaseBindingFragment;

import components.ComponentManager;
import components.ContextWrapper2;

import dagger.hilt.internal.GeneratedComponentManager;

import factories.DimenUtils;

import kotlin.jvm.functions.Function1;

/**
 * The Hilt base of the favourite channels setting (@AndroidEntryPoint): its fragment component and
 * its one injected field, the graph's resources provider.
 */
public abstract class Hilt_ChannelFavouriteFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ChannelFavouriteFragment(Function1<View, VB> bindingInflater, int layoutResId) {
    super(bindingInflater, layoutResId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ContextWrapper2(super.getContext(), this);
      disableGetContextFix = AppUtils.isMetadataLoaded(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: threads that see a non-null value skip the
    // lock, and the re-check inside the lock stops a second ComponentManager from being made.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, or when the wrapper built earlier belongs to this
    // same activity, because the wrapper is never rebuilt.
    ViewFinder.check(
        componentContext == null || ComponentManager.getActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX's onAttach(Context) calls onAttach(Activity) when the fragment is hosted by an
    // activity, so these calls repeat. The null check and the injected flag turn the repeats into
    // no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Both onAttach overloads can run for one attach; the flag keeps injection to the first.
    if (!injected) {
      injected = true;
      // Fills the inherited resourcesProvider from the singleton component, reached through the
      // fragment component.
      resourcesProvider = ((app.di.ValidationFragmentInjector) generatedComponent()).singletonComponent.resourcesProviderProvider.get();
    }
  }

  @Override
  public Context getContext() {
    // With disableGetContextFix false, a detached fragment gets null. Otherwise the wrapper is
    // built if needed and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ContextWrapper2(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DimenUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
