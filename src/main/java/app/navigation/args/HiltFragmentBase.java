/*
 * Gives a web-view fragment an injection component built on first use, a wrapped context and a
 * wrapped layout inflater, and injects its ResourcesProvider on attach. Each onAttach overload
 * first wraps the context once through initContextIfNeeded and then calls inject. inject asks
 * generatedComponent for the component, which creates the ComponentManager on first use.
 * getContext and onGetLayoutInflater hand out ContextWrapper2 instances bound to this fragment in
 * place of the raw context.
 */
package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ValidationFragmentInjector;
import app.di.executors2.AppUtils;
import app.resources.ResourcesProvider;
import app.ui.base.BaseWebViewFragment;
import app.ui.common.ViewFinder;

import components.ComponentManager;
import components.ContextWrapper2;

import dagger.hilt.internal.GeneratedComponentManager;

import factories.DimenUtils;

import com.ldf.tele7.ui.component.common.webview.onboarding.WebViewOnboardingFragment;

public abstract class HiltFragmentBase extends BaseWebViewFragment implements GeneratedComponentManager<Object> {
   /**
    * Created once by initContextIfNeeded and then returned by getContext from that point on.
    */
   public ContextWrapper2 componentContext;
   /**
    * Recorded from AppUtils.isMetadataLoaded when the wrapper is made; when true, getContext
    * returns the wrapper even while super.getContext() is null.
    */
   public boolean contextInjected;
   public final Object componentLock;
   /**
    * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
    */
   public volatile ComponentManager componentManager;
   public boolean injected;

   public HiltFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }
      // Only one ComponentManager is ever created per fragment; which component it returns is
      // decided by that manager.
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only before any wrapping. contextInjected is set only in initContextIfNeeded,
      // which also creates componentContext, so a true flag means the wrapper already exists.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.initContextIfNeeded();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DimenUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Runs at most once because the flag is set before the lookup. The casts require this to be a
    * WebViewOnboardingFragment and the component to be the fragments' component (ValidationFragmentInjector), or they throw.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         NavArgsEntryPoint injector = (NavArgsEntryPoint) this.generatedComponent();
         ((WebViewOnboardingFragment) this).resourcesProvider =
               (ResourcesProvider) ((ValidationFragmentInjector) injector).singletonComponent.resourcesProviderProvider.get();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextIfNeeded();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // A first attach, when no wrapper exists yet, counts as the same context; a later attach
      // must unwrap to the very activity passed in.
      if (this.componentContext != null && ComponentManager.unwrapActivity(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      ViewFinder.requireCondition(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextIfNeeded();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone get the fragment-bound wrapper as their context, not the
      // inflater's own.
      return inflater.cloneInContext(new ContextWrapper2(inflater, this));
   }

   public final void initContextIfNeeded() {
      // Wraps only on the first call; later changes to super.getContext() are not picked up.
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = new ContextWrapper2(context, this);
         this.contextInjected = AppUtils.isMetadataLoaded(super.getContext());
      }
   }
}
