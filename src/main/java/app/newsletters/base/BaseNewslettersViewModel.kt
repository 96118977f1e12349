/*
 * Loads the newsletters when created, keeps the full list in one field, and republishes it through
 * the content flow each time it changes. A separate state flow moves from Loading to Idle, Done or
 * a ToastMessage carrying an error reason. Ticking only changes the local list. onSave then either
 * finishes the registration flow with a tracking call, or sends the whole edit form with the
 * subscriptions and unsubscriptions derived from that list.
 */
package app.newsletters.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.flow.DateFormatter
import app.account.flow.GetNewslettersUseCase
import app.account.flow.NewsletterIdFilter
import app.account.flow.NewslettersLoader
import app.account.flow.UpdateMeUseCase
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.mapping2.SubscribedNewsletterMapper
import app.mapping2.UnsubscribedNewsletterMapper
import app.menu.EditUserForm
import app.menu.Newsletters
import app.newsletters.mapper.NewslettersUiMapper
import app.newsletters.state.Done
import app.newsletters.state.Idle
import app.newsletters.state.Loading
import app.newsletters.state.NewslettersContent
import app.newsletters.state.NewslettersState
import app.newsletters.state.ToastMessage
import app.resources.ResourcesProvider
import app.session.AuthSessionStore
import app.tracking.TrackAdjustNewslettersRegistration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The newsletters choice: loads the list (the sign-up's opt-ins in the registration flow, else the
 * user's subscriptions), keeps what is ticked, and saves it on the user's account.
 */
abstract class BaseNewslettersViewModel(
    private val getRegisterNewslettersUseCase: NewslettersLoader,
    private val getNewslettersUseCase: GetNewslettersUseCase,
    private val cleanNewslettersIdsUseCase: NewsletterIdFilter,
    private val trackAdjustNewslettersRegistrationUseCase: TrackAdjustNewslettersRegistration,
    private val newslettersUiMapper: NewslettersUiMapper,
    private val newsletterSubscriptionsDomainMapper: SubscribedNewsletterMapper,
    private val newsletterUnsubscriptionsDomainMapper: UnsubscribedNewsletterMapper,
    private val updateMeUseCase: UpdateMeUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val pianoTracking: PianoTrackingManager,
    private val batchTracking: BatchAnalytics,
    private val sessionStore: AuthSessionStore,
) : ViewModel() {

    /**
     * This holds the unfiltered list, including any id -1 heading entry. The heading is removed
     * only when the content is mapped.
     */
    private var newsletters: List<Newsletters> = emptyList()

    /**
     * The initial content is mapped from the empty list, so it has no entries until load succeeds.
     */
    private val _content = MutableStateFlow(newslettersUiMapper(newsletters))
    val content: StateFlow<NewslettersContent> = _content

    private val _state = MutableStateFlow<NewslettersState>(Idle)
    val state: StateFlow<NewslettersState> = _state

    /** True where the list is part of the sign-up, before the account exists. */
    abstract fun isRegistrationFlow(): Boolean

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        _state.value = Loading
        // isRegistrationFlow() picks which loader runs; the result is handled the same way either
        // way.
        val result = if (isRegistrationFlow()) getRegisterNewslettersUseCase() else getNewslettersUseCase()
        // A result that is neither AppConfigSuccess nor ApiError leaves the state at Loading and
        // the list empty.
        when (result) {
            is AppConfigSuccess -> {
                @Suppress("UNCHECKED_CAST")
                show(result.data as List<Newsletters>)
                _state.value = Idle
            }
            is ApiError -> _state.value = ToastMessage(result.reason)
        }
    }

    /**
     * Every change goes through show, so the field read by onSave and the published content never
     * differ.
     */
    private fun show(list: List<Newsletters>) {
        newsletters = list
        _content.value = newslettersUiMapper(list)
    }

    /** Ticks or unticks one newsletter; nothing is sent before [onSave]. */
    fun onNewsletterChecked(id: Int, checked: Boolean) {
        // Every entry with this id gets the flag, duplicates included. An id matching no entry
        // leaves every entry as it was.
        show(newsletters.map { if (it.id == id) it.copy(selected = checked) else it })
    }

    /** Sends the ticked newsletters as subscriptions and the others as unsubscriptions. */
    fun onSave() {
        viewModelScope.launch {
            // In the registration flow, nothing is sent here: only the tracking call runs, then
            // the state becomes Done.
            if (isRegistrationFlow()) {
                trackAdjustNewslettersRegistrationUseCase()
                _state.value = Done
                return@launch
            }
            _state.value = Loading
            // The mapper's unsubscription ids are used only to pick, at 580, the entries whose id
            // appears among them.
            val unsubscribed = newsletterUnsubscriptionsDomainMapper(newsletters).map { it.unsubscriptionId }
            // The update sends each absent field as null, which clears it: the user's details go
            // with the newsletters, as the edit form sends them.
            val crm = sessionStore.getUserServer()?.crm
            val form = EditUserForm(
                firstName = crm?.firstName,
                lastName = crm?.lastName,
                birthdate = crm?.birthdate?.let { DateFormatter(resourcesProvider).formatApiDate(it) },
                gender = crm?.gender,
                phoneNumber = crm?.phoneNumber,
                zipCode = crm?.zipCode,
                country = crm?.country,
                newslettersSubscriptions = newsletterSubscriptionsDomainMapper(newsletters),
                newslettersUnsubscriptions = newsletters.filter { it.id in unsubscribed }
            )
            // Any result other than an ApiError, whatever its type, ends in Done.
            _state.value = when (val result = updateMeUseCase(form)) {
                is ApiError -> ToastMessage(result.reason)
                else -> Done
            }
        }
    }
}
