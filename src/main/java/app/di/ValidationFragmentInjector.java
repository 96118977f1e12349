/*
 * Fragment-level component, built by ViewModelComponentImpl.fragmentComponentBuilder from the
 * singleton graph and the activity-level component that created it. It does two jobs. It sets
 * ValidationFragment's resourcesProvider from the singleton graph. It also answers requests for
 * the fragment ViewModel factory by forwarding them to the activity-level component. No state is
 * kept beyond the two references set in the constructor, so one injector can serve several
 * injections.
 */
package app.di;

import com.ldf.tele7.ui.feature.account.validation.ValidationFragment;
import com.ldf.tele7.ui.feature.account.validation.ValidationFragment_GeneratedInjector;

import app.account.AccountEntryPoint;
import app.account.password.PasswordEntryPoint;
import app.account.signin.SignInEntryPoint;
import app.account.signin.SignInModuleHolder;
import app.account.signup.SignUpEntryPoint;
import app.account.ui.AccountUiEntryPoint;
import app.article.ArticleEntryPoint;
import app.article.flow.ArticleFlowEntryPoint;
import app.articledetails.ArticleDetailsEntryPoint;
import app.catalog.CatalogEntryPoint;
import app.selrodor.SelroDorComponentHolder;
import app.countryedit.EditCountryEntryPoint;
import app.dailymotion.DailymotionEntryPoint;
import app.detail.DetailEntryPoint;
import app.exemption.ExemptionEntryPoint;
import app.explorer.ui.ExplorerEntryPoint;
import app.favourites.FavouritesEntryPoint;
import app.lastnews.LastNewsEntryPoint;
import app.dallevex.LastRepliesEntryPoint;
import app.navigation.args.NavArgsEntryPoint;
import app.newsletters.NewslettersEntryPoint;
import app.notifications.NotificationsEntryPoint;
import app.onboarding.PlatformComponentHolder;
import app.onboarding.ui.OnboardingUiEntryPoint;
import app.onboarding.ui.OnboardingUiHolder;
import app.onboarding3.Onboarding3EntryPoint;
import app.platforms.PlatformsEntryPoint;
import app.tvgrid.TvGridEntryPoint;
import app.tvgrid.TvGridFragmentHolder;
import app.ui.base.ComponentEntryPoint;
import app.ui.bookmarks.BookmarksEntryPoint;
import app.ui.rateapp.RateAppDialogHolder;
import app.ui.rateapp.RateAppEntryPoint;
import modal.ModalEntryPoint;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import search.SearchEntryPoint;
import splash.SplashEntryPoint;
import account.settings.AccountSettingsEntryPoint;
import account.resetpassword.ResetPasswordEntryPoint;
import debug.fragment.DebugFragmentEntryPoint;
import onboarding.OnboardingEntryPoint;
import onboarding5.Onboarding5EntryPoint;
import ui.account.UserAccountEntryPoint;
import ui.components.ComponentsEntryPoint;
import ui.login.LoginEntryPoint;
import ui.onboarding.register.RegisterEntryPoint;
import ui.startingpoint.StartingPointComponentHolder;

/**
 * Implements many entry-point and holder interfaces so one object can be cast to each of them; the
 * body declares only the constructor, two fields, the injection method and the factory method.
 */
public final class ValidationFragmentInjector implements ComponentEntryPoint, NavArgsEntryPoint, AccountEntryPoint, options.OptionsEntryPoint, BookmarksEntryPoint, SignInEntryPoint, SignInModuleHolder, AccountSettingsEntryPoint, EditCountryEntryPoint, AccountUiEntryPoint, PasswordEntryPoint, ExemptionEntryPoint, LoginEntryPoint, debug.DebugEntryPoint, NewslettersEntryPoint, Onboarding3EntryPoint, NotificationsEntryPoint, RateAppEntryPoint, RateAppDialogHolder, SignUpEntryPoint, RegisterEntryPoint, ResetPasswordEntryPoint, UserAccountEntryPoint, OnboardingUiEntryPoint, OnboardingUiHolder, ValidationFragment_GeneratedInjector, ArticleFlowEntryPoint, ArticleDetailsEntryPoint, DailymotionEntryPoint, DebugFragmentEntryPoint, DetailEntryPoint, ExplorerEntryPoint, FavouritesEntryPoint, LastNewsEntryPoint, LastRepliesEntryPoint, Onboarding5EntryPoint, ArticleEntryPoint, OnboardingEntryPoint, PlatformsEntryPoint, CatalogEntryPoint, SearchEntryPoint, ComponentsEntryPoint, SelroDorComponentHolder, PlatformComponentHolder, StartingPointComponentHolder, theme.ThemeComponentHolder, SplashEntryPoint, TvGridEntryPoint, TvGridFragmentHolder, ModalEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Application-wide graph; injectValidationFragment reads its resourcesProviderProvider.
     */
    public final ServiceGraph singletonComponent;
    /**
     * The activity-level component that built this injector; getHiltInternalFactoryFactory
     * forwards to it.
     */
    public final ViewModelComponentImpl viewModelComponent;

    /**
     * Both references are stored as given, with no null check; a null fails only when injection or
     * factory lookup dereferences it.
     */
    public ValidationFragmentInjector(ServiceGraph singletonComponent, ViewModelComponentImpl viewModelComponent) {
        super();
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * Under Java's evaluation order the fragment reference is evaluated first and the provider's
     * get runs next, so with a null fragment get still runs before the NullPointerException on the
     * field write.
     */
    @Override  // com.ldf.tele7.ui.feature.account.validation.ValidationFragment_GeneratedInjector
    public final void injectValidationFragment(ValidationFragment fragment) {
        // The singleton's provider must yield a ResourcesProvider; any other type
        // throws ClassCastException here. The field is assigned directly, so any value already
        // there is overwritten. The provider's get is called once per injection, so each fragment
        // gets whatever get returns at that moment.
        fragment.resourcesProvider = this.singletonComponent.resourcesProviderProvider.get();
    }

    /** A fragment's ViewModels come from the same keys and components as its activity's. */
    @Override  // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new InternalFactoryFactory through ViewModelComponentImpl, which
        // rebuilds its key map; nothing is cached here.
        return this.viewModelComponent.getHiltInternalFactoryFactory();
    }
}
