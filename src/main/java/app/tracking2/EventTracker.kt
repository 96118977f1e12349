/*
 * Collects analytics events, adds user, consent, device and custom fields to them, and hands them
 * to an event queue's scheduled executor. trackOpeEvent builds the payload map and passes the
 * finished Event to trackEvent. trackEvent drops the event when tracking is not allowed. It sends
 * the event when a non-empty user id exists and the remote config has been read, and otherwise
 * parks it in pendingEvents. flushPendingEvents later drains that list, stamping each event with
 * the current user id and endpoint. Only the first constructor sets the tracking fields; the other
 * two set up a tooltip window or a job pool.
 */
package app.tracking2

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.observers.DispatchRunnable
import app.support2.CompatDispatcher
import app.task.UserIdProvider
import app.task.UserIdSource
import com.ldf.tele7.R
import storage.PreferenceStore
import Gb.RemoteConfigRepository
import Gb.RemoteConfigSource
import device.ContextWrapper2
import concurrency.AsyncManager
import config.RemoteConfig
import device.DeviceReport
import events.DispatchLambda
import events.Event
import executors.JobExecutor
import jobs.JobListener
import levels.LogLevels
import logging.LogOutput
import org.json.JSONObject
import props.CustomPropertiesProvider
import recycling.Pools
import sdk.DebugFlags
import eventqueue.EventQueue
import Db.PendingCallback
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * Tracks SDK events. The class has three unrelated constructors (event tracking,
 * tooltip window, job factory); each one fills only its own group of fields.
 */
class EventTracker {
    /**
     * The tracking fields below are assigned only by the first constructor, so on an instance
     * built any other way the first read of one throws UninitializedPropertyAccessException.
     */
    lateinit var sdkSettings: RemoteConfigSource
        private set
    lateinit var eventSender: EventQueue
        private set
    lateinit var userIdProvider: UserIdSource
        private set
    lateinit var appInfoProvider: ContextWrapper2
        private set
    lateinit var customPropertiesProvider: CustomPropertiesProvider
        private set
    lateinit var consentManager: CompatDispatcher
        private set
    /**
     * Events held back while the user id or config is missing; flushPendingEvents resends them in
     * insertion order.
     */
    lateinit var pendingEvents: ArrayList<Event>
        private set

    /**
     * Tooltip fields, assigned only by the Context constructor.
     */
    lateinit var context: Context
        private set
    lateinit var view: View
        private set
    lateinit var label: TextView
        private set
    lateinit var windowParams: WindowManager.LayoutParams
        private set
    lateinit var rect: Rect
        private set
    /**
     * Two-element arrays allocated once in the constructor.
     */
    lateinit var location: IntArray
        private set
    lateinit var size: IntArray
        private set

    /**
     * Job-factory fields, assigned only by the third constructor.
     */
    lateinit var firstExecutor: JobExecutor
        private set
    lateinit var secondExecutor: JobExecutor
        private set
    lateinit var thirdExecutor: JobExecutor
        private set
    lateinit var fourthExecutor: JobExecutor
        private set
    lateinit var firstListener: JobListener
        private set
    lateinit var secondListener: JobListener
        private set
    /**
     * Holds whatever Pools.create returns for 150 entries; typed as Any, so users must cast it.
     */
    lateinit var jobPool: Any
        private set

    constructor(
        sdkSettings: RemoteConfigSource,
        eventSender: EventQueue,
        userIdProvider: UserIdSource,
        appInfoProvider: ContextWrapper2,
        customPropertiesProvider: CustomPropertiesProvider,
        consentManager: CompatDispatcher
    ) {
        this.sdkSettings = sdkSettings
        this.eventSender = eventSender
        this.userIdProvider = userIdProvider
        this.appInfoProvider = appInfoProvider
        this.customPropertiesProvider = customPropertiesProvider
        this.consentManager = consentManager
        // The list is created before this is handed to the listeners below, so it exists if a
        // callback reads it. The casts there need the concrete UserIdProvider and
        // RemoteConfigRepository types; other implementations throw ClassCastException.
        pendingEvents = ArrayList()
        (userIdProvider as UserIdProvider).listeners.add(DispatchLambda(this, 0))
        (sdkSettings as RemoteConfigRepository).pendingCallbacks.add(PendingCallback(this, 1))
    }

    // Tooltip window setup
    constructor(context: Context) {
        windowParams = WindowManager.LayoutParams()
        rect = Rect()
        location = IntArray(2)
        size = IntArray(2)
        this.context = context
        // Inflated with no parent, so the view is attached to nothing until a window is added for
        // it.
        view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null)
        // The non-null assertion throws if the tooltip layout has no TextView with id message.
        label = view.findViewById<TextView>(R.id.message)!!
        // The window title becomes the simple class name, EventTracker.
        windowParams.setTitle(EventTracker::class.java.simpleName)
        windowParams.packageName = context.packageName
        windowParams.type = 1002
        windowParams.width = -2
        windowParams.height = -2
        windowParams.format = -3
        windowParams.windowAnimations = R.style.Animation_AppCompat_Tooltip
        windowParams.flags = 24
    }

    // Job factory setup with a pool of 150 entries
    constructor(
        firstExecutor: JobExecutor,
        secondExecutor: JobExecutor,
        thirdExecutor: JobExecutor,
        fourthExecutor: JobExecutor,
        firstListener: JobListener,
        secondListener: JobListener
    ) {
        // The pool's element factory is built around this tracker before the executor and listener
        // fields are assigned, so reading those fields during construction would fail.
        jobPool = Pools.create(150, CustomPropertiesProvider(this))
        this.firstExecutor = firstExecutor
        this.secondExecutor = secondExecutor
        this.thirdExecutor = thirdExecutor
        this.fourthExecutor = fourthExecutor
        this.firstListener = firstListener
        this.secondListener = secondListener
    }

    /**
     * Returns the config's host when both the config and its host are non-null. Otherwise it puts
     * the DebugFlags client id into the built-in template, replacing every placeholder: with
     * client id acme, both CUSTOMER tokens become acme.
     */
    fun getEndpointUrl(): String {
        val localEndpoint = (sdkSettings as RemoteConfigRepository).config
        if (localEndpoint != null) {
            val host = localEndpoint.host
            if (host != null) return host
        }
        return "https://CUSTOMER.opecloud.com/CUSTOMER/v2/native/event".replace(
            "CUSTOMER",
            DebugFlags.clientId
        )
    }

    fun trackEvent(event: Event) {
        if (!DebugFlags.isTrackingAllowed()) {
            // The reason is assembled from three parts. With the SDK disabled and consent missing,
            // it reads "SDK disabled and User consent missing. Ignore tracking event: <type>".
            // With only consent missing, it starts "User consent missing.". With only the SDK
            // disabled, it starts "SDK disabled.".
            val reason: String = (if (!DebugFlags.isSdkEnabled()) {
                "SDK disabled"
            } else {
                ""
            }) + (if (!consentManager.hasRequiredConsent() && !DebugFlags.isSdkEnabled()) {
                " and "
            } else {
                ""
            }) + (if (!consentManager.hasRequiredConsent()) {
                "User consent missing."
            } else {
                "."
            }) + " Ignore tracking event: " + event.eventType
            // The reason is printed only when DebugFlags.debug is set; the event is dropped, not
            // queued.
            if (DebugFlags.debug) {
                LogOutput.current.prepare()
                LogLevels.warn()
                println(reason)
            }
            return
        }
        val userId = (userIdProvider as UserIdProvider).userId
        // A null or empty user id, or a config not yet read, defers the event instead of dropping
        // it.
        if (!userId.isNullOrEmpty() && (sdkSettings as RemoteConfigRepository).configRead) {
            val payloadMap = event.payload
            if (DebugFlags.debug) {
                // The payload is pretty-printed with a four-space indent and every backslash is
                // removed, including the escapes org.json puts before slashes; the text is used
                // only for logging.
                runCatching {
                    val json = JSONObject(payloadMap).toString(4)
                    val cleaned = json.replace("\\", "")
                    if (DebugFlags.debug) {
                        LogOutput.current.prepare()
                        LogLevels.debug()
                        println(cleaned)
                    }
                }.exceptionOrNull()?.let {
                    if (DebugFlags.debug) {
                        LogOutput.current.prepare()
                        LogLevels.error()
                    }
                }
            }
            // The event is sent asynchronously on the queue's executor; the casts require an
            // AsyncManager whose executor is a ScheduledExecutorService.
            val eventSender = this.eventSender
            ((eventSender.asyncManager as AsyncManager).executor as ScheduledExecutorService)
                .execute(DispatchRunnable(1, event, eventSender))
            return
        }
        if (DebugFlags.debug) {
            LogOutput.current.prepare()
            LogLevels.warn()
            println("event tracking skipped due to retrieving aaid or fetching config")
        }
        // Queued events are resent by flushPendingEvents once the user id and config are both
        // available.
        pendingEvents.add(event)
    }

    fun trackOpeEvent(
        eventName: String,
        opePayload: Map<RemoteConfig, String?>,
        customPayload: Map<String, Any?>
    ) {
        // A custom key equal to a reserved ope prefix only triggers a notice. It is still copied
        // later, and because putAll runs after the ope fields, it overrides them.
        customPayload.forEach { (property, value) ->
            if (opePayload.keys.any { it.prefix == property }) {
                val message = "key '$property' uses reserved prefix. Please change that. Value '$value'"
                if (DebugFlags.debug) {
                    LogOutput.current.prepare()
                    LogLevels.notice()
                    println(message)
                }
            }
        }
        // Later writes win, in this order: base fields, consent fields, device fields, alt ids,
        // ope properties, custom payload, and finally provider-level custom properties.
        val map = mutableMapOf<String, Any?>()
        map["ope_event_type"] = eventName
        val idProvider = userIdProvider as UserIdProvider
        var value = idProvider.userId
        // A missing user id is sent as an empty string rather than left out.
        if (value == null) {
            value = ""
        }
        map["ope_user_id"] = value
        val tool = (sdkSettings as RemoteConfigRepository).config?.tool
        // tcf2 copies the stored GDPR flag and TC string, each only if present. usp copies the
        // stored US privacy string. implied, null or any other tool adds no consent fields.
        if (tool == "tcf2") {
            if (PreferenceStore.preferenceManager.contains("IABTCF_gdprApplies")) {
                map["gdpr"] = PreferenceStore.preferenceManager.getInt("IABTCF_gdprApplies", 0)
            }
            if (PreferenceStore.preferenceManager.contains("IABTCF_TCString")) {
                map["gdpr_consent"] = PreferenceStore.preferenceManager.getString("IABTCF_TCString", null)
            }
        } else if (tool == "implied") {
            // implied consent adds no consent fields
        } else {
            if (tool == "usp" && PreferenceStore.preferenceManager.contains("IABUSPrivacy_String")) {
                map["ope_usp_string"] =
                    PreferenceStore.preferenceManager.getString("IABUSPrivacy_String", null)
            }
        }
        // provider must be a Lazy whose value is a DeviceReport; reading value initialises it on
        // first access.
        val deviceReport = (appInfoProvider.provider as Lazy<*>).value as DeviceReport
        map["ope_app_version"] = deviceReport.version
        map["ope_android_app_id"] = deviceReport.appId
        // Alt ids are joined with commas, so [a, b] becomes "a,b"; an empty collection adds no
        // key.
        val joinedAltIds = (idProvider.altUserIds as Iterable<*>).joinToString(",")
        if (joinedAltIds.isNotEmpty()) {
            map["ope_alt_user_ids"] = joinedAltIds
        }
        opePayload.forEach { (prop, propValue) ->
            if (propValue != null) {
                map[prop.prefix] = propValue
            }
        }
        map.putAll(customPayload)
        (customPropertiesProvider.values as LinkedHashMap<String, String?>).forEach { (key, propValue) ->
            if (propValue != null) {
                map[key] = propValue
            }
        }
        // The endpoint is resolved at send time, and the timestamp is the current wall-clock time
        // in milliseconds.
        trackEvent(
            Event(
                getEndpointUrl(),
                System.currentTimeMillis(),
                eventName,
                map
            )
        )
    }

    companion object {
        // Sends the queued events once the user id and the config are available
        @JvmStatic
        fun flushPendingEvents(tracker: EventTracker) {
            // Nothing happens until the user id fetch has finished and the config has been read.
            // If the fetch finished without a user id, every queued event is discarded.
            val pendingEvents = tracker.pendingEvents
            val userIdProvider = tracker.userIdProvider as UserIdProvider
            if (userIdProvider.fetched && (tracker.sdkSettings as RemoteConfigRepository).configRead) {
                if (!userIdProvider.userId.isNullOrEmpty()) {
                    val iterator = pendingEvents.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next()
                        // Each event is removed before it is resent, so it leaves the queue even
                        // if trackEvent then drops it.
                        iterator.remove()
                        // The payload is copied so the queued event's map is left untouched.
                        // ope_user_id is then overwritten, since it may have been stored as an
                        // empty string when the event was queued.
                        val payload = LinkedHashMap<String, Any?>()
                        payload.putAll(event.payload as Map<String, Any?>)
                        var value = userIdProvider.userId
                        if (value == null) {
                            value = ""
                        }
                        payload["ope_user_id"] = value
                        // The original timestamp and type are kept, but the endpoint is read
                        // again, so a config host that arrived in the meantime is used.
                        tracker.trackEvent(
                            Event(tracker.getEndpointUrl(), event.timeStamp, event.eventType, payload)
                        )
                    }
                } else {
                    pendingEvents.clear()
                }
            }
        }
    }
}
