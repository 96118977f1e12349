/*
 * Turns app screens, clicks and settings into Piano Analytics events. Each tracking method builds
 * a few properties and passes them to sendEvent (a click action) or sendEventAsync (a page
 * display). Both launch on the app scope, add the user's theme, bouquet, favourite channels and
 * streaming subscriptions through addUserProperties, send one event through the PianoAnalytics
 * singleton and log it. Creating the manager initialises the SDK with its consents, and
 * acceptEssentialConsent works on that same privacy model.
 */
package app.analytics

import android.content.Context
import app.bookmark2.SelectedChannelNamesProvider
import app.catalog3.EntryPointType
import app.catalog3.ThemeMode
import app.bookmark2.SelectedStreamingsProvider
import app.settings.DateTimeTextFormatter
import app.database.NightThemeReader
import app.settings2.StartingPointReader
import app.settings2.ThemeReader
import com.ldf.tele7.R
import events2.ContextProperty
import events2.RawEvent
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import state.SubNavAll
import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSecondPart
import state.SubNavSelection

/**
 * Each instance runs PianoAnalytics.init when it is created, and sends its events through
 * PianoAnalytics.getInstance().
 */
class PianoTrackingManager internal constructor(
    context: Context,
    private val appCoroutineScope: CoroutineScope,
    internal val startingPointUseCase: StartingPointReader,
    private val formatDateTrackingUseCase: DateTimeTextFormatter,
    private val getThemeUseCase: ThemeReader,
    private val isNightThemeUseCase: NightThemeReader,
    private val trackingConfig: TrackingConfig,
    private val getCurrentChannelFavoriteListNameUseCase: SelectedChannelNamesProvider,
    private val getCurrentPlatformStreamingNameListUseCase: SelectedStreamingsProvider,
) {

    companion object {
        /**
         * Custom property keys, used beside the SDK's predefined PropertyName values.
         */
        val GENRE = PropertyName("genre")
        val DATE_PUBLICATION = PropertyName("date_publication")
        val BOUQUET = PropertyName("bouquet")
        val CHAINES_FAVORITES = PropertyName("chaines_favorites")
        val ABONNEMENT_STREAMING = PropertyName("abonnement_streaming")
        val ISE_KEYWORD = PropertyName("ise_keyword")
        val GOAL_TYPE = PropertyName("goal_type")
        val THEME = PropertyName("theme")
        val IS_SUBSCRIBER = PropertyName("is_subscriber")
        val IS_REGISTERED = PropertyName("is_registered")

        /** The post sign-up's page names (guessed), under the onboarding's chapter. */
        const val PIANO_SPLASH_LOCATION = "Onboarding"
        /**
         * The numbered steps share the "Personnalisation" prefix and differ only by their suffix,
         * 1 to 7.
         */
        const val BVN_EVENT_ONBOARDING_PERSO = "Personnalisation"
        const val BVN_EVENT_ONBOARDING_PERSO_1 = "Personnalisation 1"
        const val BVN_EVENT_ONBOARDING_PERSO_2 = "Personnalisation 2"
        const val BVN_EVENT_ONBOARDING_PERSO_3 = "Personnalisation 3"
        const val BVN_EVENT_ONBOARDING_PERSO_4 = "Personnalisation 4"
        const val BVN_EVENT_ONBOARDING_PERSO_5 = "Personnalisation 5"
        const val BVN_EVENT_ONBOARDING_PERSO_6 = "Personnalisation 6"
        const val BVN_EVENT_ONBOARDING_PERSO_7 = "Personnalisation 7"

        /**
         * Maps a bottom-tab id to its tracked page name; any id other than the three tabs gives an
         * empty string, which is then sent as is.
         */
        fun screenTab(screenId: Int): String =
            when (screenId) {
                R.id.explore -> "Explorer"
                R.id.schedule -> "Programme TV"
                R.id.platform_summary -> "Plateformes"
                else -> ""
            }

        /**
         * This when has no else branch, so each SubNavSelection case needs a label here or the
         * compiler rejects it; for example SubNavNow gives "Maintenant".
         */
        fun programmePartTab(selection: SubNavSelection): String =
            when (selection) {
                SubNavAll -> "Tout"
                SubNavFirstPart -> "1ère partie"
                SubNavNow -> "Maintenant"
                SubNavSecondPart -> "2ème partie"
            }
    }

    // Initializes Piano consents first, then the Piano Analytics SDK that relies on them.
    val trackingState = PianoAnalytics.init(
        context,
        Configuration.Builder().build(),
        PianoConsents.init(context, ConsentConfiguration()),
    )

    /**
     * Kept so that acceptEssentialConsent can reach the consents that were passed to init.
     */
    private val privacyModel = trackingState.privacyModel

    /**
     * Tab id of the screen the app opens on, picked from the stored starting point.
     */
    var startScreenId: Int

    /** The tab the user is on, as screenTab names it; the TV grid sets it when it shows. */
    var screenId: Int

    /**
     * Both fields must hold a value before construction ends, so the launched read cannot be their
     * only assignment.
     */
    init {
        appCoroutineScope.launch {
            startScreenId = when (startingPointUseCase.readStartingPoint()) {
                EntryPointType.Explorer -> R.id.explore
                EntryPointType.TvGrid -> R.id.schedule
                EntryPointType.Platform -> R.id.platform_summary
            }
        }
        // The explore tab is the default; the launched read assigns only startScreenId, so
        // screenId keeps whatever startScreenId holds at this point.
        startScreenId = R.id.explore
        screenId = startScreenId
    }

    /**
     * These three labels delegate to the companion mappers; the programme-part and timeline labels
     * give the same text for the same selection.
     */
    fun getScreenTitle(screenId: Int): String = screenTab(screenId)

    fun getProgrammePartLabel(subNav: SubNavSelection): String = programmePartTab(subNav)

    fun getTimelineLabel(timeline: SubNavSelection): String = programmePartTab(timeline)

    /** The TV grid is shown on the given part of the evening: a page display of that tab. */
    fun recordScreen(subNav: SubNavSelection) {
        // Set before the event is built, so the page property always reads "Programme TV".
        screenId = R.id.schedule
        sendEventAsync(
            Property(PropertyName.PAGE, screenTab(screenId)),
            Property(PropertyName.PAGE_CHAPTER1, programmePartTab(subNav)),
        )
    }

    /** A page display with the screen's own properties. */
    fun trackPage(vararg properties: Property) = sendEventAsync(*properties)

    /** A click with the control's own properties. */
    fun trackClick(vararg properties: Property) = sendEvent(*properties)

    /**
     * trackEvent, sendContentEvent and track all send their properties unchanged as a click
     * action.
     */
    fun trackEvent(vararg properties: Property) = sendEvent(*properties)

    fun sendContentEvent(vararg properties: Property) = sendEvent(*properties)

    fun track(vararg properties: Property) = sendEvent(*properties)

    /**
     * The first list holds the caller's properties; the second holds the built event's properties,
     * which also include the added user properties.
     */
    private fun logTracking(event: Event, inAppProperties: Iterable<Property>) {
        val name = event.name
        val inAppPropertyTexts = inAppProperties.map { "${it.name.key} = ${it.value}" }
        val predefinedProperties = event.properties.map { "${it.name.key} = ${it.value}" }
        val message = "Name $name " +
                "Properties = $inAppPropertyTexts " +
                "|| Properties = $predefinedProperties"
        Logger.log("PianoTracking", message)
    }

    /** Logs a pipeline event with the context properties that it is sent with. */
    internal fun logTrackingEvent(event: RawEvent, context: ContextProperty) {
        val contextTexts = context.properties.map { "${it.name.key} = ${it.value}" }
        val eventTexts = event.params.map { "${it.name.key} = ${it.value}" }
        Logger.log("PianoTracking", "Name ${event.name} Properties = $contextTexts || Properties = $eventTexts")
    }

    /**
     * Adds four user properties to the set it is given. The favourite channels and streaming names
     * are sent as arrays. Must run in a coroutine, because the theme and the lists are read
     * through suspend calls.
     */
    internal suspend fun addUserProperties(newProperties: MutableSet<Property>) {
        newProperties.add(Property(THEME, getThemeName()))
        newProperties.add(Property(BOUQUET, trackingConfig.selectedBouquetName()))
        newProperties.add(
            Property(CHAINES_FAVORITES, getCurrentChannelFavoriteListNameUseCase.selectedPackChannelNames().toTypedArray())
        )
        newProperties.add(
            Property(ABONNEMENT_STREAMING, getCurrentPlatformStreamingNameListUseCase.selectedStreamings().toTypedArray())
        )
    }

    /**
     * Sent as a click action, not a page display; for example ("Inscription", true) gives chapter1
     * "Onboarding" and chapter2 "Newsletter".
     */
    fun trackPageView(title: String, isOnBoarding: Boolean) {
        val properties = listOf(
            Property(PropertyName.CLICK, title),
            Property(PropertyName.CLICK_CHAPTER1, if (isOnBoarding) "Onboarding" else "Réglages"),
            Property(PropertyName.CLICK_CHAPTER2, "Newsletter"),
        )
        sendEvent(*properties.toTypedArray())
    }

    /**
     * The click is filed under the section's label as its first chapter.
     */
    fun trackSettings(name: String, section: TrackingSection) {
        val properties = listOf(
            Property(PropertyName.CLICK, name),
            Property(PropertyName.CLICK_CHAPTER1, section.label),
        )
        sendEvent(*properties.toTypedArray())
    }

    /**
     * FollowSystem is resolved at call time through the night-theme reader, so the reported name
     * is only ever "Dark" or "Light".
     */
    suspend fun getThemeName(): String {
        return when (getThemeUseCase.readTheme()) {
            ThemeMode.Dark -> "Dark"
            ThemeMode.FollowSystem -> if (isNightThemeUseCase()) "Dark" else "Light"
            ThemeMode.Light -> "Light"
        }
    }

    /**
     * The name is the chapter and the value is the click label; this order is the reverse of the
     * parameter order.
     */
    fun trackEvent(name: String, value: String) {
        val properties = listOf(
            Property(PropertyName.CLICK, value),
            Property(PropertyName.CLICK_CHAPTER1, name),
        )
        sendEvent(*properties.toTypedArray())
    }

    /**
     * Reports Google as the chosen sign-in method, in the same chapter as trackSubmitClick.
     */
    fun trackGoogleLogin() {
        val properties = listOf(
            Property(PropertyName.CLICK, "Google"),
            Property(PropertyName.CLICK_CHAPTER1, "Mode de connexion"),
        )
        sendEvent(*properties.toTypedArray())
    }

    /**
     * Example: (true, false) sends click "Je m'inscris" in chapter "Mode de connexion"; (false,
     * true) sends "Continuer sans compte" in "Popup créer un compte".
     */
    fun trackPrimaryCallToAction(
        isPrimaryCallToAction: Boolean,
        popupCallToAction: Boolean,
    ) {
        val properties = listOf(
            Property(PropertyName.CLICK, if (isPrimaryCallToAction) "Je m'inscris" else "Continuer sans compte"),
            Property(PropertyName.CLICK_CHAPTER1, if (popupCallToAction) "Popup créer un compte" else "Mode de connexion"),
        )
        sendEvent(*properties.toTypedArray())
    }

    /** The e-mail sign-up form was submitted (as trackGoogleLogin reports the Google one). */
    fun trackSubmitClick() {
        val properties = listOf(
            Property(PropertyName.CLICK, "E-mail"),
            Property(PropertyName.CLICK_CHAPTER1, "Mode de connexion"),
        )
        sendEvent(*properties.toTypedArray())
    }

    /** The create-account popup was shown, with the user's subscriber and registered states. */
    fun trackAccountPopup(isSubscriber: Boolean, isRegistered: Boolean) {
        val properties = listOf(
            Property(PropertyName.PAGE, "Popup créer un compte"),
            Property(IS_SUBSCRIBER, isSubscriber),
            Property(IS_REGISTERED, isRegistered),
        )
        sendEventAsync(*properties.toTypedArray())
    }

    /**
     * A bare click with no chapter; user properties are still added.
     */
    fun trackSearch() {
        val properties = listOf(
            Property(PropertyName.CLICK, "Rechercher"),
        )
        sendEvent(*properties.toTypedArray())
    }

    /**
     * Builds the event the same way sendEvent does, but uses the SDK's
     * internal-search-result-click event name, so it cannot call sendEvent.
     */
    fun trackSearchKeyword(searchedKeyword: String) {
        val properties = listOf(
            Property(ISE_KEYWORD, searchedKeyword),
        )
        // Only the keyword property is logged as in-app; the user properties appear in the event's
        // own list.
        appCoroutineScope.launch {
            val eventProperties = properties.toMutableSet()
            addUserProperties(eventProperties)
            val event = Event.Builder(Event.INTERNAL_SEARCH_RESULT_CLICK)
                .properties(*eventProperties.toTypedArray())
                .build()
            PianoAnalytics.getInstance().sendEvents(event)
            logTracking(event, properties)
        }
    }


    /**
     * The chapter is the title of the screen whose "Voir tout" was tapped.
     */
    fun trackSeeAll(screenTitle: String) {
        val baseEvent = listOf(
            Property(PropertyName.CLICK, "Voir tout"),
            Property(PropertyName.CLICK_CHAPTER1, screenTitle),
        )
        sendEvent(*baseEvent.toTypedArray())
    }

    /**
     * Sent as a page display, with "Explorer" as the first chapter and the given value as the page
     * name.
     */
    fun trackExplorer(value: String) {
        val baseEvent = listOf(
            Property(PropertyName.PAGE, value),
            Property(PropertyName.PAGE_CHAPTER1, "Explorer"),
        )
        sendEventAsync(*baseEvent.toTypedArray())
    }

    /**
     * Sends one click whose label depends on whether the element was added or removed.
     */
    fun trackFavorite(
        favorite: Boolean,
        type: ElementType,
        elementTitle: String,
        businessId: String?,
    ) {
        // Articles get a label made from the title and the type's labelName; every other element
        // type is labelled with its title alone.
        val favoriteLabel = if (type == ElementType.ARTICLE) "Favori $elementTitle ${type.labelName}\"" else elementTitle
        val baseEvent = listOf(
            Property(PropertyName.CLICK, if (favorite) "Mettre en favoris" else "Retirer des favoris"),
            Property(PropertyName.CLICK_CHAPTER1, favoriteLabel),
            Property(PropertyName.CLICK_CHAPTER2, businessId ?: ""),
        )
        // A null businessId is sent as an empty second chapter, so the property is always present.
        sendEvent(*baseEvent.toTypedArray())
    }

    /** A bookmark added or removed: the favourite click of that element. */
    fun trackBookmark(add: Boolean, type: ElementType, title: String, businessId: String?) =
        trackFavorite(add, type, title, businessId)

    /**
     * Widens the exempt privacy mode, then sets every consent purpose to essential.
     */
    fun acceptEssentialConsent() {
        // Adds the publication-date key to the exempt mode's "*" entry of allowed keys; if that
        // entry is absent, the ?. call adds nothing.
        PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(DATE_PUBLICATION)
        val pianoConsents = privacyModel.pianoConsents
        // When the privacy model holds no consents object, no consent is changed.
        pianoConsents?.setAll(ConsentMode.ESSENTIAL)
    }

    /**
     * The base properties come first in the mutable set, and addUserProperties then fills the same
     * set, which makes one event per call.
     */
    fun sendEvent(vararg baseEvent: Property) {
        appCoroutineScope.launch {
            val eventProperties = baseEvent.toMutableSet()
            addUserProperties(eventProperties)
            val event = Event.Builder(Event.CLICK_ACTION)
                .properties(*eventProperties.toTypedArray())
                .build()
            PianoAnalytics.getInstance().sendEvents(event)
            // Only the caller's properties are logged as in-app, so the log shows them apart from
            // the user properties that were added.
            logTracking(event, baseEvent.asIterable())
        }
    }


    /** sendEvent with each property given as its key and value. */
    fun sendEvent(vararg properties: Pair<PropertyName, Any?>) =
        sendEvent(*properties.map { (key, value) -> Property(key, value) }.toTypedArray())

    /**
     * Works the same way as sendEvent, but the event is a page display; despite the name, both
     * methods launch on the app scope and return at once.
     */
    fun sendEventAsync(vararg baseEvent: Property) {
        appCoroutineScope.launch {
            val eventProperties = baseEvent.toMutableSet()
            addUserProperties(eventProperties)
            val event = Event.Builder(Event.PAGE_DISPLAY)
                .properties(*eventProperties.toTypedArray())
                .build()
            PianoAnalytics.getInstance().sendEvents(event)
            logTracking(event, baseEvent.asIterable())
        }
    }

    /** sendEventAsync with each property given as its key and value. */
    fun sendEventAsync(vararg properties: Pair<PropertyName, Any?>) =
        sendEventAsync(*properties.map { (key, value) -> Property(key, value) }.toTypedArray())
}
