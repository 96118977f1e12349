/*
 * Routes DalleVexFragment's attach, context, inflater and ViewModel factory through one lazily
 * built ComponentManager. The first attach wraps the base context once in a ContextWrapper2 and
 * fills resourcesProvider from the ServiceGraph reached through that manager's component. The
 * stored wrapper, manager and injected flag keep repeat attaches from re-wrapping or re-injecting.
 */
package com.ldf.tele7.ui.feature.dallevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.di.executors2.AppUtils;
import app.di.ServiceGraph;
import app.di.ValidationFragmentInjector;
import app.dallevex.LastRepliesEntryPoint;
import app.ui.common.ViewFinder;

import com.ldf.tele7.ui.BaseBindingFragment;

import components.ComponentManager;
import components.ContextWrapper2;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import factories.DimenUtils;

/**
 * The base that Hilt generates for DalleVexFragment (no Hilt processor runs in this build): it
 * wraps the context, injects the fragment's fields once through the fragment component, and hands
 * its ViewModels the graph's factory.
 */
public abstract class Hilt_DalleVexFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Made once by initializeComponentContext and never cleared, so getContext() can keep returning
   * it.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so a thread reading it outside the lock sees a fully built manager.
   */
  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads can run in a single attach, since androidx's onAttach(Context) calls
   * onAttach(Activity) for an activity host; this flag keeps injection to one pass.
   */
  private boolean injected = false;

  public Hilt_DalleVexFragment(Function1<View, VB> bindingInflater, int layoutResId) {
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
    return ensureComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return ensureComponentManager();
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  /**
   * The second null check inside the lock stops two racing threads from each calling
   * createComponentManager.
   */
  public final ComponentManager ensureComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet; afterwards the activity behind the
    // stored wrapper must be the one now given.
    ViewFinder.check(
        componentContext == null || ComponentManager.getActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before the lookup, so a cast or lookup that throws is not retried on a later attach.
      injected = true;
      // The fragment component (ValidationFragmentInjector, which implements LastRepliesEntryPoint)
      // hands on the graph's bindings.
      ServiceGraph graph = ((ValidationFragmentInjector) (LastRepliesEntryPoint) generatedComponent()).singletonComponent;
      // Any subclass other than DalleVexFragment fails this cast with a ClassCastException.
      DalleVexFragment fragment = (DalleVexFragment) this;
      fragment.resourcesProvider = graph.resourcesProviderProvider.get();
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // After detach with the flag set, this is the wrapper kept from the earlier attach.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a copy, so the platform inflater keeps its own context.
    return inflater.cloneInContext(new ContextWrapper2(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // viewModels() without an explicit factory gets this wrapped default factory.
    return DimenUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
