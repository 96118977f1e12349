package app.newsletters

import app.account.flow.GetNewslettersUseCase
import app.account.flow.NewsletterIdFilter
import app.account.flow.NewslettersLoader
import app.account.flow.UpdateMeUseCase
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.mapping2.SubscribedNewsletterMapper
import app.mapping2.UnsubscribedNewsletterMapper
import app.newsletters.base.BaseNewslettersViewModel
import app.newsletters.mapper.NewslettersUiMapper
import app.resources.ResourcesProvider
import app.session.AuthSessionStore
import app.tracking.TrackAdjustNewslettersRegistration
import navigation.Navigator

/**
 * Only navigator is kept as a property (the screen closes through it); every other dependency goes straight to BaseNewslettersViewModel.
 * The base takes pianoTracking before batchTracking, the reverse of this constructor's order, so
 * keep that order when editing.
 */
class NewslettersFragmentViewModel(
    val navigator: Navigator,
    getRegisterNewslettersUseCase: NewslettersLoader,
    getNewslettersUseCase: GetNewslettersUseCase,
    cleanNewslettersIdsUseCase: NewsletterIdFilter,
    trackAdjustNewslettersRegistrationUseCase: TrackAdjustNewslettersRegistration,
    newslettersUiMapper: NewslettersUiMapper,
    newsletterSubscriptionsDomainMapper: SubscribedNewsletterMapper,
    newsletterUnsubscriptionsDomainMapper: UnsubscribedNewsletterMapper,
    updateMeUseCase: UpdateMeUseCase,
    resourcesProvider: ResourcesProvider,
    batchTracking: BatchAnalytics,
    pianoTracking: PianoTrackingManager,
    sessionStore: AuthSessionStore,
    ) : BaseNewslettersViewModel(
        getRegisterNewslettersUseCase,
        getNewslettersUseCase,
        cleanNewslettersIdsUseCase,
        trackAdjustNewslettersRegistrationUseCase,
        newslettersUiMapper,
        newsletterSubscriptionsDomainMapper,
        newsletterUnsubscriptionsDomainMapper,
        updateMeUseCase,
        resourcesProvider,
        pianoTracking,
        batchTracking,
        sessionStore,
    )
{
    /**
     * This always returns false, so this screen answers no to BaseNewslettersViewModel's registration-flow
     * check.
     */
    override fun isRegistrationFlow(): Boolean = false

}
