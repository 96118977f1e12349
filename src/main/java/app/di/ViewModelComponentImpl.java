/*
 * Activity-level component, built by ActivityRetainedComponentImpl's activity builder from the
 * singleton graph and the retained component. It supplies Hilt with the set of ViewModel keys and
 * builds one ViewModelImpl per ViewModel, carrying that ViewModel's SavedStateHandle. It builds a
 * ValidationFragmentInjector for every fragment and sets the navigator on two activity types. The
 * order of the names in keys() is shared state with ViewModelImpl: position i in that list is
 * served by ViewModelImpl's factory number i. The key map and all builders are rebuilt on every
 * call, not cached.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.ldf.tele7.ui.feature.account.validation.ValidationViewModel_HiltModules;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Implements BaseActivity.ActivityInjector so that a BaseActivity can be passed to inject below.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase implements base.BaseActivity.ActivityInjector {
    public final ServiceGraph singletonComponent;
    /**
     * Set to this instance in the constructor, so the anonymous fragment builder can hand the
     * component on.
     */
    public final ViewModelComponentImpl viewModelComponent;
    /**
     * Passed to each ViewModelImpl that viewModelComponentBuilder builds.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(ServiceGraph singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        super();
        this.viewModelComponent = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a new map from keys() on each call; LazyClassKeyMap.of keeps string keys and matches
     * Class lookups by class name.
     */
    public final Map<Class<?>, Boolean> createFactory() {
        return LazyClassKeyMap.of(keys().map.build());
    }

    /** The ViewModel class names, in the order of the factories of ViewModelImpl. */
    static String[] viewModelNames() {
        // toArray with a zero-length array returns a new array sized to the list, so there is one
        // entry per n call, currently 45.
        return keys().names.toArray(new String[0]);
    }

    /**
     * Returns a fresh Builder each time. The order of the n calls fixes each ViewModel's index,
     * and ViewModelImpl.getHiltViewModelMap pairs index i with provider i. Inserting or removing a
     * line therefore moves every later ViewModel to a different factory.
     */
    private static Builder keys() {
        // The ViewModels of the screens, by their real class names (the shrunk names that the
        // generated list held can't be told apart). Change the count below with the list.
        Builder builder = new Builder();
        // Each entry except the last uses this constant value.
        Boolean present = Boolean.TRUE;
        builder.n(present, "account.resetpassword.ResetPasswordViewModelFactory");
        builder.n(present, "account.settings.AccountSettingsViewModel");
        builder.n(present, "app.account.AccountViewModel");
        builder.n(present, "app.account.password.ChangePasswordViewModel");
        builder.n(present, "app.account.signin.SigningFlowTrackingViewModel");
        builder.n(present, "app.account.signin.SigningFlowViewModel");
        builder.n(present, "app.account.signup.SigningFlowRegisterViewModel");
        builder.n(present, "app.article.flow.SyncCoordinator");
        builder.n(present, "app.articledetails.ArticleSlideDetailsViewModel");
        builder.n(present, "app.catalog.CatalogViewModel");
        builder.n(present, "app.channels.OnboardingChannelFavouriteViewModel");
        builder.n(present, "app.countryedit.EditCountryViewModel");
        builder.n(present, "app.dailymotion.DailymotionViewModel");
        builder.n(present, "app.dallevex.SearchViewModel");
        builder.n(present, "app.detail.DetailProgramViewModel");
        builder.n(present, "app.exemption.ExemptionViewModel");
        builder.n(present, "app.explorer.ui.ExplorerViewModel");
        builder.n(present, "app.favourites.FavouritesViewModel");
        builder.n(present, "app.lastnews.LastNewsViewModel");
        builder.n(present, "app.newsletters.NewslettersFragmentViewModel");
        builder.n(present, "app.notifications.NotificationSettingsViewModel");
        builder.n(present, "app.onboarding.OnboardingPlatformViewModel");
        builder.n(present, "app.onboarding.ui.OnboardingViewModel");
        builder.n(present, "app.onboarding.ui.SigningFlowViewModel");
        builder.n(present, "app.onboarding3.OnboardingViewModel");
        builder.n(present, "app.platforms.PlatformsViewModel");
        builder.n(present, "app.profile2.ProfileViewModel");
        builder.n(present, "app.selrodor.OnboardingChannelSelectionViewModel");
        builder.n(present, "app.tvgrid.GenderSelectionViewModel");
        builder.n(present, "app.tvgrid.TvGridViewModel");
        builder.n(present, "app.ui.base.StaticUrlWebViewModel");
        builder.n(present, "app.ui.bookmarks.ArticleBookmarksViewModel");
        builder.n(present, "com.ldf.tele7.ui.MainViewModel");
        builder.n(present, "modal.ModalViewModel");
        builder.n(present, "onboarding.LandingPresenter");
        builder.n(present, "onboarding.OnboardingViewModel");
        builder.n(present, "onboarding5.OnboardingViewModel");
        builder.n(present, "search.SearchViewModel");
        builder.n(present, "splash.SplashViewModel");
        builder.n(present, "ui.login.SavedSignInViewModel");
        builder.n(present, "ui.onboarding.register.RegisterOnboardingViewModel");
        builder.n(present, "ui.onboarding.selrodor.SelroDorViewModel");
        builder.n(present, "ui.startingpoint.StartingPointViewModel");
        builder.n(present, "viewmodel.UiViewModel");
        // The last entry, index 44, takes its value from KeyModule.provide() instead of the
        // constant; ViewModelImpl pairs it with provider44.
        builder.n(ValidationViewModel_HiltModules.KeyModule.provide(), "com.ldf.tele7.ui.feature.account.validation.ValidationViewModel");
        return builder;
    }

    /** Collects the keys by class name, value first, as the lines above pass them. */
    private static final class Builder {
        /**
         * Sized for the 45 entries in keys(); a repeated class name keeps one map entry but
         * appears twice in names, which shifts the index pairing.
         */
        final MapBuilder<String, Boolean> map = MapBuilder.newMapBuilder(45);
        /**
         * Records class names in call order; viewModelNames reads this list.
         */
        final java.util.List<String> names = new java.util.ArrayList<>(44);

        /**
         * Adds to both collections in one step so the map and the ordered name list stay in step.
         */
        void n(Boolean value, String className) {
            map.put(className, value);
            names.add(className);
        }
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new ViewModelComponentBuilder, so nothing is shared
        // between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createFactory(), viewModelComponentBuilder());
    }

    /** The same keys, for the factory that hiltViewModel() builds. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Returns a newly built map on each call, with the same contents as the one passed on in
        // getHiltInternalFactoryFactory.
        return createFactory();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Delegates, so both entry points hand out a new builder bound to this component's
        // singleton and retained components.
        return viewModelComponentBuilder();
    }

    /**
     * Each ViewModel gets its own component with its SavedStateHandle.
     */
    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Null until savedStateHandle is called; if build runs first, ViewModelImpl receives a
            // null handle.
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle argument is dropped, and ViewModelImpl receives no lifecycle.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build makes a new ViewModelImpl with its own 53 factories.
                return new ViewModelImpl(singletonComponent, activityRetainedComponent, handle);
            }
        };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment argument is not stored, so the injector built below does not depend
                // on which fragment was given.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Every build gives a new ValidationFragmentInjector sharing this component and
                // the singleton graph.
                return new ValidationFragmentInjector(singletonComponent, viewModelComponent);
            }
        };
    }

    /** Sets the injected fields of the activity that this component was built for. */
    @Override
    public void inject(base.BaseActivity activity) {
        // Only MainActivity and ModalActivity get a navigator, and any other BaseActivity is left
        // as it is. Each call asks navigatorProvider for a value, so whether two activities share
        // one Navigator depends on that provider.
        if (activity instanceof com.ldf.tele7.ui.MainActivity) {
            ((com.ldf.tele7.ui.MainActivity) activity).setNavigator((navigation.Navigator) singletonComponent.navigatorProvider.get());
        } else if (activity instanceof com.ldf.tele7.ui.modal.ModalActivity) {
            ((com.ldf.tele7.ui.modal.ModalActivity) activity).setNavigator((navigation.Navigator) singletonComponent.navigatorProvider.get());
        }
    }
}
