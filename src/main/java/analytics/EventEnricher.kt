/*
 * Builds event enrichers, each one a function from a batch of raw events to a new batch, chosen by
 * the constructor used. The context-properties variant attaches stored parameters whose event-name
 * patterns match, and consumes the non-persistent ones. The device variant appends screen, OS,
 * device, locale, advertising and package parameters. The privacy variant drops events and
 * parameters by allow and block patterns and tags each survivor with the mode. The user variant
 * appends user parameters. enrich only applies the stored function, so enrichers run in whatever
 * order their caller composes them.
 */
package analytics

import android.os.Build
import app.analytics.ContextPropertiesStorage
import app.device.AsyncManager
import app.factory.AppFactory
import app.graphics.layer.UserStorage
import app.ui.support.ComposeHelpers
import app.support.PrivacyModesStorage
import app.ui.common.BookmarkHelper
import app.ui.model.StringUtils
import events2.AnalyticsKeys
import events2.AnalyticsParam
import events2.ContextProperties
import events2.PrivacyModeSettings
import events2.RawEvent
import java.util.Collections
import java.util.Locale

/**
 * Holds one list transformation fixed at construction; because the primary constructor is private,
 * instances come only from the public constructors below.
 */
@Suppress("unused")
class EventEnricher private constructor(
    private val enrichingWith: (List<RawEvent>) -> List<RawEvent>,
) : EventEnrichment {

    /**
     * For each event, picks stored ContextProperties that match its name and adds their
     * parameters, except keys the event already has, so the event's own values win.
     */
    constructor(contextPropertiesStorage: ContextPropertiesStorage) : this({ events: List<RawEvent> ->
        events.map { event ->
            val existingParamKeys = event.params.map { AnalyticsKeys(it.name) }

            // True when any of the property's eventNames matches, as judged by
            // BookmarkHelper.matches with the stored name as first argument.
            fun ContextProperties.matchWith(eventName: String) = eventNames.any { BookmarkHelper.matches(it, eventName) }

            val contextPropertiesNamesForEvent = contextPropertiesStorage.properties
                .filter {
                    // An event literally named "*" takes every stored property without pattern
                    // matching.
                    if (event.name == "*") {
                        true
                    } else {
                        it.matchWith(event.name)
                    }
                }

            // The matched context properties that are not persistent are used up by this event.
            contextPropertiesStorage.properties.removeAll { it in contextPropertiesNamesForEvent && !it.persistent }

            // The matched list was captured before the removal above, so this event still receives
            // the consumed properties, while later events in the same batch do not.
            val newParams = contextPropertiesNamesForEvent
                .flatMap { it.properties }
                .filter { AnalyticsKeys(it.name) !in existingParamKeys }

            // Returns the original instance when nothing is added, skipping a rebuild.
            if (newParams.isEmpty()) {
                event
            } else {
                event.toBuilder()
                    .apply {
                        properties += newParams
                    }
                    .build()
            }
        }
    })

    /**
     * Display metrics, package info, locale and advertising ID are read once per enrich call and
     * shared by every event in the batch.
     */
    constructor(
        factory: AppFactory,
        deviceInfoProvider: AsyncManager,
    ) : this({ events: List<RawEvent> ->
        val dm = deviceInfoProvider.displayMetrics.value
        val packageInfo = deviceInfoProvider.packageInfo.value
        // When packageInfo is null, no package name or version parameters are added.
        val packageParams = packageInfo?.let {
            setOf(
                AnalyticsParam(AnalyticsKeys.APP_PACKAGE_NAME, it.packageName),
                AnalyticsParam(AnalyticsKeys.APP_VERSION_NAME, it.versionName)
            )
        } ?: emptySet<AnalyticsParam>()
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        val adid = deviceInfoProvider.advertisingInfo().advertisingId

        // The timestamp is computed per event with integer division, so 12,999 ms becomes 12
        // seconds; OS_FULL_NAME joins "android" with the release, for example "android 14".
        events.map { event ->
            event.toBuilder()
                .apply {
                    properties.addAll(
                        listOf(
                            AnalyticsParam(AnalyticsKeys.SCREEN_WIDTH, dm.widthPixels),
                            AnalyticsParam(AnalyticsKeys.SCREEN_HEIGHT, dm.heightPixels),
                            AnalyticsParam(AnalyticsKeys.OS_NAME, "android"),
                            AnalyticsParam(AnalyticsKeys.OS_VERSION, Build.VERSION.RELEASE),
                            AnalyticsParam(AnalyticsKeys.OS_FULL_NAME, "android ${Build.VERSION.RELEASE}"),
                            AnalyticsParam(AnalyticsKeys.DEVICE_MANUFACTURER, Build.MANUFACTURER),
                            AnalyticsParam(AnalyticsKeys.DEVICE_MODEL, Build.MODEL),
                            AnalyticsParam(AnalyticsKeys.TIMESTAMP_SECONDS, (System.currentTimeMillis() / 1000)),
                            AnalyticsParam(AnalyticsKeys.LANGUAGE, language),
                            AnalyticsParam(AnalyticsKeys.COUNTRY, country),
                            AnalyticsParam(AnalyticsKeys.ADVERTISING_ID, adid),
                            AnalyticsParam(AnalyticsKeys.LIBRARY_PLATFORM, "android"),
                            AnalyticsParam(AnalyticsKeys.LIBRARY_VERSION, "3.4.0"),
                        )
                    )
                    properties.addAll(packageParams)
                }
                .build()
        }
    })

    /**
     * Filters events and parameters by the stored privacy settings and stamps the mode name and
     * flag on each event it keeps.
     */
    constructor(factory: AppFactory, privacyModesStorage: PrivacyModesStorage) : this({ events: List<RawEvent> ->
        val privacyModeSettings = privacyModesStorage.settings()
        val defaultSettings = privacyModeSettings == PrivacyModeSettings.DEFAULT

        // A "*" entry collapses the set to that single pattern and discards the other entries;
        // blockedEvents is handled the same way below.
        val allowedEvents = when {
            "*" in privacyModeSettings.allowedEvents -> ComposeHelpers.singletonSet("*")
            else                                     -> privacyModeSettings.allowedEvents.toSet()
        }
        val blockedEvents = when {
            "*" in privacyModeSettings.blockedEvents -> ComposeHelpers.singletonSet("*")
            else                                     -> privacyModeSettings.blockedEvents.toSet()
        }

        // With no allowed patterns, the whole batch is dropped and an empty list is returned.
        if (allowedEvents.isEmpty()) {
            emptyList()
        } else {

            // For each event-name pattern, a parameter set that contains ALL_PROPERTIES is reduced
            // to just that key, so the checks below only need to test for it.
            val allowedParams = privacyModeSettings.allowedParams.mapValues { (_, v) ->
                val necessaryParam = AnalyticsKeys(AnalyticsKeys.ALL_PROPERTIES)
                when (necessaryParam) {
                    in v -> ComposeHelpers.singletonSet(necessaryParam)
                    else -> v
                }
            }
            val blockedParams = privacyModeSettings.blockedParams.mapValues { (_, v) ->
                val necessaryParam = AnalyticsKeys(AnalyticsKeys.ALL_PROPERTIES)
                when (necessaryParam) {
                    in v -> ComposeHelpers.singletonSet(necessaryParam)
                    else -> v
                }
            }

            // An event is kept only if some allowed pattern matches its name and no blocked
            // pattern does, so blocking wins over allowing.
            events
                .filter { event ->
                    allowedEvents.any { BookmarkHelper.matches(it, event.name) } &&
                            blockedEvents.none { BookmarkHelper.matches(it, event.name) }
                }
                .map { event ->
                    val eventName = event.name
                    // Unions the parameter sets of every pattern that matches this event name; the
                    // blocked set is built the same way.
                    val allowedParamsForEvent = allowedParams
                        .filterKeys { BookmarkHelper.matches(it, eventName) }
                        .values
                        .flatten()
                        .toSet()
                    val blockedParamsForEvent = blockedParams
                        .filterKeys { BookmarkHelper.matches(it, eventName) }
                        .values
                        .flatten()
                        .toSet()

                    val necessaryPrivacyParam = AnalyticsKeys(AnalyticsKeys.ALL_PROPERTIES)
                    // Example: allowed {a, b}, blocked {b} and event params a, b, c keep only a;
                    // with ALL_PROPERTIES allowed, a and c survive.
                    val necessaryParams = when {
                        // Если мы блокируем необходимые поля, то не отправляем вообще ни одного поля для события
                        necessaryPrivacyParam in blockedParamsForEvent -> emptySet()
                        else -> event
                            .params
                            // Остаются только "разрешенные" поля для события
                            .filter {
                                necessaryPrivacyParam in allowedParamsForEvent ||
                                        AnalyticsKeys(it.name) in allowedParamsForEvent
                            }
                            // Убираем поля из разрешенных, которые блокируем
                            .filter { AnalyticsKeys(it.name) !in blockedParamsForEvent }
                            .toSet()
                    }

                    // This check runs only for events that passed the filter, so an empty-named
                    // event that no allowed pattern matches is dropped rather than throwing.
                    if (StringUtils.isEmptyName(eventName)) {
                        throw IllegalStateException("Event name should be filled")
                    }
                    // A new event is built from the name and the kept parameters, and it always
                    // carries the privacy mode name and flag, even when no other parameter is
                    // left.
                    RawEvent(
                        eventName,
                        Collections.unmodifiableSet(
                            necessaryParams + setOf(
                                AnalyticsParam(AnalyticsKeys.PRIVACY_MODE_NAME, privacyModeSettings.modeName),
                                AnalyticsParam(AnalyticsKeys.PRIVACY_MODE_FLAG, privacyModeSettings.modeFlag),
                            )
                        )
                    )
                }
        }
    })

    /**
     * When storage has no user, the batch passes through unchanged; otherwise every event gets the
     * same user parameters.
     */
    constructor(userStorage: UserStorage) : this({ events: List<RawEvent> ->
        when (val user = userStorage.user()) {
            null -> events
            else -> {
                // listOfNotNull leaves out the category entry when user.b is null.
                val newProperties = listOfNotNull(
                    AnalyticsParam(AnalyticsKeys.USER_ID, user.a),
                    AnalyticsParam(AnalyticsKeys.USER_OPTED_IN, userStorage.optedIn),
                    user.b?.let { AnalyticsParam(AnalyticsKeys.USER_CATEGORY, it) },
                )

                events.map { event ->
                    event.toBuilder()
                        .apply { properties += newProperties }
                        .build()
                }
            }
        }
    })

    /**
     * Storage is read again on each call, so the result reflects its state at call time.
     */
    override fun enrich(events: List<RawEvent>): List<RawEvent> {
        return enrichingWith(events)
    }
}
