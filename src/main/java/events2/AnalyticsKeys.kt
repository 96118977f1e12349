package events2

import io.piano.android.analytics.model.PropertyName

/**
 * The Piano property keys that the screens name by what they hold. A click event carries its label
 * in "click" and where it happened in "click_chapter1"/"click_chapter2"; a page display carries the
 * page in "page" and its sections in "page_chapter1"/"page_chapter2", as PianoTrackingManager
 * sends them (trackPrimaryCallToAction, trackPageView, trackExplorer).
 */
object AnalyticsKeys {
    /** The key of a click's label, for callers that build the property from a plain key. */
    const val clickEvent = "click"

    @JvmField val ACTION = PropertyName.CLICK
    @JvmField val ACTION_LABEL = PropertyName.CLICK
    @JvmField val ANALYTICS_PROPERTY_NAME = PropertyName.CLICK
    @JvmField val CATALOG_TITLE = PropertyName.CLICK
    @JvmField val CLICK_LABEL = PropertyName.CLICK
    @JvmField val EXTRA_ACTION_PHASE = PropertyName.CLICK
    @JvmField val KEY = PropertyName.CLICK
    @JvmField val KEY_LABEL = PropertyName.CLICK
    @JvmField val PROGRAM_NAME = PropertyName.CLICK
    @JvmField val RUBRIC = PropertyName.CLICK
    @JvmField val TIMELINE = PropertyName.CLICK

    @JvmField val ACTION_CONTEXT = PropertyName.CLICK_CHAPTER1
    @JvmField val CLICK_ORIGIN = PropertyName.CLICK_CHAPTER1
    @JvmField val CLICK_SECTION = PropertyName.CLICK_CHAPTER1
    @JvmField val EXTRA_LABEL = PropertyName.CLICK_CHAPTER1
    @JvmField val KEY_ORIGIN = PropertyName.CLICK_CHAPTER1
    @JvmField val LOCATION = PropertyName.CLICK_CHAPTER1
    @JvmField val ORIGIN = PropertyName.CLICK_CHAPTER1
    @JvmField val SOURCE = PropertyName.CLICK_CHAPTER1

    @JvmField val EXTRA_VALUE = PropertyName.CLICK_CHAPTER2
    @JvmField val SUB_NAV = PropertyName.CLICK_CHAPTER2

    @JvmField val FAISONS_CONNAISSANCE = PropertyName.PAGE
    @JvmField val PAGE_NAME = PropertyName.PAGE
    @JvmField val SECTION = PropertyName.PAGE
    @JvmField val ZORIGINE_FEATURE_CATALOGUE = PropertyName.PAGE

    @JvmField val NAVIGATION_ACTION_0 = PropertyName.PAGE_CHAPTER1
    @JvmField val PAGE_SECTION = PropertyName.PAGE_CHAPTER1
    @JvmField val S_INSCRIRE_GRATUITEMENT = PropertyName.PAGE_CHAPTER1
    @JvmField val SUBSECTION = PropertyName.PAGE_CHAPTER1

    @JvmField val NAVIGATION_ACTION_1 = PropertyName.PAGE_CHAPTER2
    @JvmField val PAGE_CATEGORY = PropertyName.PAGE_CHAPTER2
    @JvmField val PAGE_SUBSECTION = PropertyName.PAGE_CHAPTER2
    @JvmField val VOS_NEWSLETTERS = PropertyName.PAGE_CHAPTER2

    /** The same key as PianoTrackingManager.GENRE. */
    @JvmField val GENRE = PropertyName("genre")

    /** The keys that the event pipeline's enrichers add (device, app, user and privacy mode). */
    @JvmField val ALL_PROPERTIES = PropertyName("*")
    @JvmField val SCREEN_WIDTH = PropertyName("device_screen_width")
    @JvmField val SCREEN_HEIGHT = PropertyName("device_screen_height")
    @JvmField val OS_NAME = PropertyName("os_group")
    @JvmField val OS_VERSION = PropertyName("os_version")
    @JvmField val OS_FULL_NAME = PropertyName("os")
    @JvmField val DEVICE_MANUFACTURER = PropertyName("device_manufacturer")
    @JvmField val DEVICE_MODEL = PropertyName("device_model")
    @JvmField val TIMESTAMP_SECONDS = PropertyName("device_timestamp_utc")
    @JvmField val LANGUAGE = PropertyName("browser_language")
    @JvmField val COUNTRY = PropertyName("browser_language_local")
    @JvmField val ADVERTISING_ID = PropertyName("visitor_advertising_id")
    @JvmField val LIBRARY_PLATFORM = PropertyName("event_collection_platform")
    @JvmField val LIBRARY_VERSION = PropertyName("event_collection_version")
    @JvmField val APP_PACKAGE_NAME = PropertyName("app_id")
    @JvmField val APP_VERSION_NAME = PropertyName("app_version")
    @JvmField val PRIVACY_MODE_NAME = PropertyName("visitor_privacy_mode")
    @JvmField val PRIVACY_MODE_FLAG = PropertyName("visitor_privacy_consent")
    @JvmField val USER_ID = PropertyName("user_id")
    @JvmField val USER_OPTED_IN = PropertyName("user_recognition")
    @JvmField val USER_CATEGORY = PropertyName("user_category")

    /** A property's key as the privacy rules compare it. */
    operator fun invoke(name: PropertyName): PropertyName = name

    /** The key of that name, for the keys that have no constant here. */
    operator fun invoke(key: String): PropertyName = PropertyName(key)
}
