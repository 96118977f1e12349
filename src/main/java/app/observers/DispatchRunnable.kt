/*
 * Runs one of many small deferred actions picked by an integer type code, casting the stored
 * target and argument to whatever that code expects and acting on them. Instances are plain
 * Runnables, so the scheduler that runs them (an executor, a Handler or a direct call) decides the
 * thread. Codes 1 to 3 work on an event queue: adding and sending an event, removing an entry by
 * key, and stopping its manager on a lifecycle event. Other codes finish a remote config fetch,
 * look up the advertising id, register or load a web widget, fan out table invalidations, complete
 * task sources and forward to library helpers. State lives in the passed objects and in shared
 * singletons such as the bus and preference store.
 */
package app.observers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.task.AsyncDispatchTask
import app.task.UserIdProvider
import com.ldf.tele7.R
import concurrency.AsyncManager
import binding.BlockBinding
import blocks.BlockViewType
import events.EventPipeline
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import com.ogury.cm.choiceManager.ClientConsentImpl
import com.outbrain.OBSDK.SFWebView.SFWebViewWidget
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.internal.k8_2
import config.ConfigFetchState
import sdk.DebugFlags
import levels.LogLevels
import database.GetStoredTvGridAllUseCase
import database.ReadSuspendable
import database.SafeRunnableRunner
import eventqueue.EventQueue
import eventqueue.EventQueueTask
import eventqueue.EventStatus
import eventqueue.PersistEventTask
import eventqueue.QueuedEvent
import events.DispatchLambda
import events.Event
import fonts.TypefaceTarget
import fonts.addTypeface
import logging.LogOutput
import sb.RemoteConfig
import ads.AdManagerBannerView
import ads.GoogleAdListener
import ads.ObSdkSingletons
import ads.WidgetRunnable
import okhttp3.Response
import Gb.RemoteConfigRepository
import storage.PreferenceStore
import tasks.ResultProvider
import tasks.compute
import app.ui3.UiUtils
import app.consent.getPreferences
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledExecutorService

/**
 * type selects the branch in run; target and argument are held untyped and cast only inside that
 * branch, so any pairing is accepted here and a mismatch shows up as ClassCastException when run
 * is called.
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        // Codes 0 to 28 are matched explicitly; any other value falls to the else branch, which
        // casts target to k8_2 and argument to Boolean.
        when (type) {
            // With androidx lifecycles, an observer added after the owner has moved on still
            // receives the events up to the current state.
            0 -> {
                (target as LifecycleOwner).lifecycle.addObserver(argument as LifecycleEventHandler)
            }
            // Adds a new event under a fresh key, persists it and schedules queue work, sends it,
            // then resends every entry currently marked FAILED.
            1 -> {
                val event = target as Event
                val queue = argument as EventQueue
                val asyncManager = queue.asyncManager as AsyncManager
                // A random UUID gives each add its own key, so adding the same Event twice yields
                // two separate entries.
                val uuid = UUID.randomUUID().toString()
                val addMessage = "EventQueue add event $uuid"
                if (DebugFlags.debug) {
                    LogOutput.current.prepare()
                    LogLevels.info()
                    println(addMessage)
                }
                // The entry starts as IN_PROGRESS, so it is sent once directly below and is picked
                // up by the FAILED retry only if its status has already become FAILED by then.
                val queuedEvent = QueuedEvent(event, EventStatus.IN_PROGRESS)
                (asyncManager.executor as ScheduledExecutorService).execute(PersistEventTask(queue, uuid, queuedEvent))
                (asyncManager.executor as ScheduledExecutorService).execute(EventQueueTask(queue, 2))
                queue.send(uuid, queuedEvent)
                // filterValues builds a separate map, so sends that change queue.events do not
                // disturb the loop. For example, two FAILED entries log "send failed events 2" and
                // cause two more send calls.
                val failed = queue.events.filterValues { it.status == EventStatus.FAILED }
                if (failed.isNotEmpty()) {
                    val resendMessage = "EventQueue send failed events " + failed.size
                    if (DebugFlags.debug) {
                        LogOutput.current.prepare()
                        LogLevels.info()
                        println(resendMessage)
                    }
                    for ((failedUuid, failedEvent) in failed) {
                        queue.send(failedUuid, failedEvent)
                    }
                }
            }
            // Removes the entry keyed by the UUID string; an unknown key leaves the map unchanged.
            2 -> {
                (target as EventQueue).events.remove(argument as String)
            }
            3 -> {
                val queue = target as EventQueue
                val event = argument as Lifecycle.Event
                // The two tests together pass only for ON_STOP, and only while
                // DebugFlags.isSdkEnabled() is true. Every other lifecycle event leaves the manager
                // running.
                if (DebugFlags.isSdkEnabled() && event != Lifecycle.Event.ON_START && event == Lifecycle.Event.ON_STOP) {
                    (queue.asyncManager as AsyncManager).onStop()
                }
            }
            // Finishes a remote config fetch: on an HTTP success the body is parsed and the config
            // cached as JSON in preferences, and in every case the response is closed and the
            // repository is told COMPLETED.
            4 -> {
                val response = target as Response
                val repository = argument as RemoteConfigRepository
                if (response.isSuccessful) {
                    println("Network response success")
                    if (DebugFlags.debug) {
                        LogOutput.current.prepare()
                        LogLevels.info()
                        println("Remote config fetched successfully")
                    }
                    // runCatching keeps an unreadable or malformed body from escaping run; a
                    // failure only touches the error log level when debug is on.
                    runCatching {
                        val gson = repository.gson.value
                        val reader = response.body?.charStream()
                        gson.fromJson(reader, TypeToken.get(RemoteConfig::class.java))
                    }.onFailure {
                        if (DebugFlags.debug) {
                            LogOutput.current.prepare()
                            LogLevels.error()
                        }
                    }.onSuccess { config ->
                        if (DebugFlags.debug) {
                            LogOutput.current.prepare()
                            LogLevels.info()
                            println("Remote config parsed from JSON successfully")
                        }
                        // Gson returns null for an empty document, so a null result ends the
                        // success path without caching anything.
                        val remoteConfig: RemoteConfig = config ?: return@onSuccess
                        runCatching {
                            // The parsed object is serialized again rather than storing the raw
                            // body, so the cached string holds only what RemoteConfig maps; apply
                            // writes it to disk asynchronously.
                            val json = repository.gson.value.toJson(remoteConfig)
                            PreferenceStore.preferenceManager.edit().putString("OPE_REMOTE_CONFIG_PREFERENCE", json).apply()
                            println("Config cached")
                        }.onFailure {
                            if (DebugFlags.debug) {
                                LogOutput.current.prepare()
                                LogLevels.error()
                            }
                        }
                    }
                } else {
                    IllegalStateException("Error fetch remote config http code: ${response.code}")
                    if (DebugFlags.debug) {
                        LogOutput.current.prepare()
                        LogLevels.warn()
                    }
                    println("Network bad response")
                }
                // Closing comes after the body has been read by the parse above and runs on both
                // the success and failure paths.
                response.close()
                // COMPLETED is reported for a bad HTTP code and for a parse or cache failure
                // alike, so this state alone does not tell the outcomes apart.
                repository.onFetchFinished(ConfigFetchState.COMPLETED)
            }
            // The id is the result only when ad tracking is not limited, otherwise null; any
            // exception from the lookup becomes a failed Result instead of escaping.
            5 -> {
                val provider = target as UserIdProvider
                val callback = argument as DispatchLambda
                val result = runCatching {
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(provider.context)
                    if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                        if (DebugFlags.debug) {
                            LogOutput.current.prepare()
                            LogLevels.info()
                            println("aaid fetched")
                        }
                        // adTrackingLimited is cleared only on this path; a limited or failed
                        // lookup leaves its earlier value in place.
                        provider.adTrackingLimited = false
                        advertisingIdInfo.id
                    } else {
                        if (DebugFlags.debug) {
                            LogOutput.current.prepare()
                            LogLevels.info()
                            println("aaid isLimitAdTrackingEnabled = true")
                        }
                        null
                    }
                }
                // Both flags are set in every outcome, including a failed lookup, before the
                // result is handed on.
                provider.fetching = false
                provider.fetched = true
                (provider.asyncManager.executor as ScheduledExecutorService)
                    .execute(AsyncDispatchTask(provider, result, callback, 0))
            }
            6 -> {
                com.dailymotion.player.android.sdk.ads.ima.c_2.a(target as VideoProgressUpdate, argument as AdContainerView)
            }
            7 -> {
                (target as TypefaceTarget).addTypeface(argument as Typeface)
            }
            // New layout params are set on the banner owned by the listener, and requestLayout
            // makes the size change take effect on the next layout pass.
            8 -> {
                (target as GoogleAdListener).also {
                    (it.owner as AdManagerBannerView).apply {
                        layoutParams = argument as RelativeLayout.LayoutParams
                        requestLayout()
                    }
                }
            }
            // Resolves the advertising id, then either registers the widget on the shared bus when
            // h is above zero, or builds its load URL and posts to the main thread.
            9 -> {
                (target as SFWebViewWidget).apply {
                    var advertisingInfo: AdvertisingIdClient.Info? = null
                    val param = argument as Context
                    // The lookup blocks, so this branch relies on being run off the main thread;
                    // the three caught exceptions leave advertisingInfo null.
                    try {
                        advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(param)
                    } catch (e: IOException) {
                        // the advertising id stays unset
                    } catch (e: GooglePlayServicesRepairableException) {
                        // the advertising id stays unset
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        // the advertising id stays unset
                    }
                    // n is set only when an id was found and tracking is not limited; otherwise it
                    // keeps any earlier value.
                    if (advertisingInfo != null && !advertisingInfo.isLimitAdTrackingEnabled) {
                        n = advertisingInfo.id
                    }
                    if (this.h > 0) {
                        Log.i(
                            "SFWebViewWidget",
                            "Differ fetching until we'll have the \"bridgeParams\" from the first widget. Waiting for Bus event..."
                        )
                        val bus = ObSdkSingletons.bus
                        val producersByType = bus.producersByType
                        val finder = bus.finder
                        val subscribersByType = bus.subscribersByType
                        // Each producer type may have only one producer: a non-null result from
                        // putIfAbsent aborts with IllegalArgumentException, after earlier types in
                        // this loop have already been registered.
                        val producers = finder.findProducers(this)
                        for (producerType in producers.keys) {
                            val producer = producers[producerType]!!
                            val existing = producersByType.putIfAbsent(producerType, producer)
                            if (existing != null) {
                                throw IllegalArgumentException(
                                    "Producer method for type " + producerType + " found on type " +
                                        producer.target.javaClass.toString() + ", but already registered by type " +
                                        existing.target.javaClass.toString() + "."
                                )
                            }
                            // Subscribers that registered for this type before the producer
                            // arrived receive its result at once.
                            val waiting = subscribersByType[producerType]
                            if (waiting != null && !waiting.isEmpty()) {
                                for (subscriber in waiting) {
                                    EventPipeline.dispatchProducerResult(subscriber, producer)
                                }
                            }
                        }
                        val subscribers = finder.findSubscribers(this)
                        for (subscriberType in subscribers.keys) {
                            // The get followed by putIfAbsent lets a concurrent registration of
                            // the same type win; its set is then reused so no subscribers are
                            // lost.
                            var typeSubscribers = subscribersByType[subscriberType]
                            if (typeSubscribers == null) {
                                typeSubscribers = CopyOnWriteArraySet()
                                val existing = subscribersByType.putIfAbsent(subscriberType, typeSubscribers)
                                if (existing != null) {
                                    typeSubscribers = existing
                                }
                            }
                            // addAll returns false when none of the subscribers was new, which is
                            // treated as a duplicate registration of this object.
                            if (!typeSubscribers.addAll(subscribers[subscriberType]!!)) {
                                throw IllegalArgumentException("Object already registered.")
                            }
                        }
                        // Once all subscribers are stored, each is offered the current producer of
                        // its type; the inner loop stops as soon as the producer turns invalid and
                        // skips invalid subscribers.
                        for ((subscriberType, registered) in subscribers) {
                            val producer = producersByType[subscriberType]
                            if (producer != null && producer.valid) {
                                for (subscriber in registered) {
                                    if (!producer.valid) {
                                        break
                                    }
                                    if (subscriber.valid) {
                                        EventPipeline.dispatchProducerResult(subscriber, producer)
                                    }
                                }
                            }
                        }
                        // r is set only on this bus path; the URL path below leaves it unchanged.
                        r = true
                    } else {
                        // Without both e_3 and g no URL is built, an error is logged and f ends up
                        // null.
                        var url: String? = null
                        if (e_3 != null && g != null) {
                            val appInfo = param.applicationInfo
                            val stringId = appInfo.labelRes
                            // A labelRes of zero means no string resource, so the non-localized
                            // label is used, or the application class name when that is null too.
                            val appName = if (stringId == 0) appInfo.nonLocalizedLabel?.toString() ?: appInfo.name else param.getString(stringId)
                            val appBundle = param.packageName

                            val builder = Uri.Builder()
                            builder.scheme("https")
                            builder.authority("widgets.outbrain.com")
                            builder.appendPath("reactNativeBridge")
                            builder.appendPath("index.html")

                            // Parameters are appended in a fixed order and Uri.Builder encodes
                            // each value; installationKey, idx, userId and darkMode appear only
                            // when set.
                            builder.appendQueryParameter("permalink", e_3)
                            builder.appendQueryParameter("widgetId", g)
                            builder.appendQueryParameter("sdkVersion", "5.1.1")

                            if (i != null) {
                                builder.appendQueryParameter("installationKey", i)
                            }
                            // This branch runs only when h is zero or below, so idx is added only
                            // for negative h, for example h = -1 gives idx=-1.
                            if (h != 0) {
                                builder.appendQueryParameter("idx", h.toString())
                            }
                            if (n != null) {
                                builder.appendQueryParameter("userId", n)
                            }
                            if (j) {
                                builder.appendQueryParameter("darkMode", "true")
                            }
                            builder.appendQueryParameter("platform", "android")
                            builder.appendQueryParameter("inApp", "true")
                            builder.appendQueryParameter("appName", appName)
                            builder.appendQueryParameter("appBundle", appBundle)
                            // Screen size bits at LARGE or above give tablet:
                            // SCREENLAYOUT_SIZE_LARGE (3) and SCREENLAYOUT_SIZE_XLARGE (4) map to
                            // tablet, NORMAL (2) and SMALL (1) to mobile.
                            builder.appendQueryParameter(
                                "deviceType",
                                if ((param.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "mobile"
                            )
                            // The SDK level is a plain number, so encoding leaves it unchanged,
                            // for example 33 stays 33; the catch would give an empty dosv value.
                            var dosV = ""
                            dosV = try {
                                URLEncoder.encode(Build.VERSION.SDK_INT.toString(), "utf-8")
                            } catch (e: UnsupportedEncodingException) {
                                ""
                            }
                            builder.appendQueryParameter("dosv", dosV)
                            builder.appendQueryParameter("viewData", "enabled")
                            // The legacy consent string is added only when the CMP-present flag is
                            // true, and may then be an empty string.
                            if (UiUtils.getPreferences(param)
                                .getBoolean("IABConsent_CMPPresent", false)
                            ) {
                                builder.appendQueryParameter(
                                    "cnsnt",
                                    UiUtils.getPreferences(param)
                                        .getString("IABConsent_ConsentString", "")
                                )
                            }
                            // The TCF v2 string is added whenever one is stored, regardless of the
                            // CMP-present flag above.
                            if (UiUtils.getPreferences(param).getString(
                                    "IABTCF_TCString",
                                    null
                                ) != null
                            ) {
                                builder.appendQueryParameter(
                                    "cnsntv2",
                                    UiUtils.getPreferences(param)
                                        .getString("IABTCF_TCString", null)
                                )
                            }
                            if (SFWebViewWidget.x.get() != null) {
                                throw ClassCastException()
                            }
                            // Missing keys default to empty strings, so the isNotEmpty tests skip
                            // absent US privacy and GPP values.
                            val ccpa = UiUtils.getPreferences(param)
                                .getString("IABUSPrivacy_String", "")
                            if (ccpa!!.isNotEmpty()) {
                                builder.appendQueryParameter("ccpa", ccpa)
                            }
                            val gppSections = UiUtils.getPreferences(param)
                                .getString("IABGPP_HDR_Sections", "")
                            if (gppSections!!.isNotEmpty()) {
                                builder.appendQueryParameter("gpp_sid", gppSections)
                            }
                            val gpp = UiUtils.getPreferences(param)
                                .getString("IABGPP_HDR_GppString", "")
                            if (gpp!!.isNotEmpty()) {
                                builder.appendQueryParameter("gpp", gpp)
                            }
                            url = builder.build().toString()
                        } else {
                            Log.e(
                                "SFWebViewWidget",
                                "SFWidget - url and widgetId are mandatory attributes, at least one of them is missing"
                            )
                        }
                        // f records the URL or null; only a non-null URL posts WidgetRunnable with
                        // code 0 to the main looper, so that work runs on the UI thread.
                        f = url
                        if (url != null) {
                            val mainHandler = Handler(param.mainLooper)
                            mainHandler.post(WidgetRunnable(this, 0))
                        }
                    }
                }
            }
            // Tells each registered observer wrapper that the given tables changed, except
            // wrappers whose observer is a GetStoredTvGridAllUseCase.
            10 -> {
                (target as ReadSuspendable).tracker.also { it ->
                    val tablesCopy = (argument as Array<String>).copyOf()
                    // Holding the lock on observers keeps registrations from changing the map
                    // while it is iterated.
                    synchronized(it.observers) {
                        for ((observer, wrapper) in it.observers) {
                            if (observer !is GetStoredTvGridAllUseCase) {
                                wrapper.onTablesInvalidated(tablesCopy)
                            }
                        }
                    }
                }
            }
            // Runs the command and releases the runner in finally, so a throwing command still
            // releases it and its exception still propagates.
            11 -> {
                val command = target as Runnable
                val runner = argument as SafeRunnableRunner
                try {
                    command.run()
                } finally {
                    runner.release()
                }
            }
            // The task source completes with the result of a(), or with any Exception it throws;
            // an Error is not caught and leaves the task incomplete.
            12 -> {
                val messaging = target as FirebaseMessaging
                try {
                    (argument as TaskCompletionSource<Any>).setResult(messaging.a())
                } catch (e: Exception) {
                    (argument as TaskCompletionSource<Any>).setException(e)
                }
            }
            // Same completion pattern as code 12, with the value coming from compute() on the
            // provider.
            13 -> {
                try {
                    (argument as TaskCompletionSource<Any>).setResult((target as ResultProvider).compute())
                } catch (e: Exception) {
                    (argument as TaskCompletionSource<Any>).setException(e)
                }
            }
            14 -> {
                (target as BlockViewType).onBind(argument as BlockBinding)
            }

            // This code and those through 25, together with 27 and 28, pass target and argument
            // unchanged to static helpers; the casts are the only logic here.
            15 -> {
                ApsAdViewImpl.f(target as ApsAdViewImpl, argument as String)
            }
            16 -> {
                ApsAdViewWebBridge.a(target as ApsAdViewWebBridge, argument as String)
            }
            17 -> {
                com.batch.android.e.u_2.b(target as Context, argument as com.batch.android.a1.e_2)
            }
            18 -> {
                com.batch.android.k0.a_2.a(target as com.batch.android.k0.a_2, argument as Context)
            }

            19 -> {
                com.batch.android.m0.d_2.i(target as com.batch.android.m0.d_2, argument as Context)
            }
            20 -> {
                com.batch.android.m0.g_2.k(target as com.batch.android.m0.g_2, argument as Context)
            }
            21 -> {
                com.batch.android.m0.g_2.i(target as com.batch.android.m0.g_2, argument as com.batch.android.w.d_2)
            }
            22 -> {
                com.batch.android.m0.j_2.j(target as com.batch.android.m0.j_2, argument as Context)
            }
            23 -> {
                com.batch.android.m0.l.o(target as com.batch.android.m0.l, argument as Context)
            }
            24 -> {
                com.batch.android.m0.l.m(target as com.batch.android.m0.l, argument as ArrayList<*>)
            }
            25 -> {
                com.batch.android.r.a_2.a(target as com.batch.android.r.a_2, argument as Context)
            }
            // Shows a three-line error on the text input layout: the invalid-format message, the
            // expected pattern built from the input, and an example date.
            26 -> {
                val watcher = target as com.google.android.material.datepicker.y_2
                val input = argument as String
                val textInputLayout = watcher.a
                val dateFormat = watcher.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become non-breaking spaces so the pattern does not wrap mid-text; for
                // example "dd MM yyyy" is shown as one unbroken run.
                val useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), input.replace(' ', '\u00a0'))
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example is the date from B_2.d() formatted with the watcher's dateFormat,
                // with its spaces replaced the same way.
                val example = String.format(
                    exampleFormat,
                    dateFormat.format(Date(com.google.android.material.datepicker.B_2.d().timeInMillis))
                        .replace(' ', '\u00a0')
                )
                textInputLayout.error = invalidFormat + "\n" + useFormat + "\n" + example
                watcher.j.error
                watcher.i.a()
            }

            27 -> {
                ClientConsentImpl.b(target as ClientConsentImpl, argument as Context)
            }
            28 -> {
                StartAppAd.c(target as StartAppAd, argument as Activity)
            }
            else -> {
                (target as k8_2)
                    .b(argument as Boolean)
            }
        }
    }
}
