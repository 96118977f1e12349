/*
 * Lazily builds and caches the tracker's services, reusing each one after it is first made. Each
 * getter checks its lateinit field, builds the object on the first call by calling other getters
 * for its dependencies, and then returns that same instance. The dependencies resolve through
 * nested calls: the event tracker pulls in remote config, the event queue, user id, device info
 * and consent, and these share one async manager and one HTTP client. Assign context, appKey,
 * remoteConfigDefaults and pinningEnabled before the first getter that reads them, because later
 * changes do not reach objects that are already built.
 */
package app.services

import concurrency.AsyncManager
import eventqueue.EventQueue
import network.ClientInterceptor
import Gb.RemoteConfigRepository
import Gb.RemoteConfigSource
import app.task.UserIdSource
import app.task.UserIdProvider
import device.ContextWrapper2
import props.CustomPropertiesProvider
import android.content.Context
import android.util.Base64
import app.support2.CompatDispatcher
import app.tracking2.EventTracker
import com.google.gson.Gson
import events.EventUploader
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import profileinstall.ProfileHolder
import sb.RemoteConfig
import com.ldf.tele7.R
import security.Sha256Extractor

/**
 * The ServiceLocator class is a singleton used to facilitate access to core tracker services
 */
object ServiceLocator {

    /**
     * Must be assigned before getDeviceInfoRetriever, getEventQueue, getOkHttpClient,
     * createHttpClientBuilder or getUserIdProvider runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context                    : Context
    /**
     * Read only once, when the remote config repository is first built, so changing it afterwards
     * has no effect on that repository.
     */
    var appKey                              : String                        = ""
    /**
     * Read only on the first getOkHttpClient call; toggling it after the client exists changes
     * nothing.
     */
    var pinningEnabled                      : Boolean                       = false

    private lateinit var asyncManager        : AsyncManager
    private lateinit var secondaryAsyncManager : AsyncManager
    private lateinit var eventTracker        : EventTracker
    private lateinit var eventQueue          : EventQueue
    /**
     * This field, gson, customPropertiesProvider and sha256Extractor have no getters of their own;
     * they are filled inline the first time getEventQueue, getEventTracker or getOkHttpClient
     * needs them.
     */
    private lateinit var eventSender         : EventUploader
    private lateinit var okHttpClient        : OkHttpClient
    private lateinit var remoteConfigProvider: RemoteConfigRepository
    private lateinit var customPropertiesProvider : CustomPropertiesProvider
    private lateinit var userIdProvider      : UserIdProvider
    private lateinit var gson                : Gson
    private lateinit var deviceInfoRetriever : ContextWrapper2
    private lateinit var sessionStore        : ProfileHolder
    private lateinit var sha256Extractor     : Sha256Extractor

    /**
     * Has no default, so getRemoteConfigProvider, and every getter that reaches it, throws until
     * this is assigned.
     */
    lateinit var remoteConfigDefaults        : RemoteConfig
    /**
     * Code in the same module can assign this directly; getConsentManager then returns that
     * instance instead of building one.
     */
    internal lateinit var consentManager     : CompatDispatcher

    fun getAsyncManager() : AsyncManager {
        if (!::asyncManager.isInitialized) {
            // One instance is shared by the event queue, the remote config repository and the user
            // id provider.
            asyncManager = AsyncManager(2)
        }
        return asyncManager
    }

    fun getConsentManager() : CompatDispatcher {

        if (!::consentManager.isInitialized) {
            // Building consent first builds remote config and, through it, the async manager and
            // the HTTP client.
            consentManager = CompatDispatcher(
                getRemoteConfigProvider(),
                3
            )

        }

        return consentManager
    }

    fun getDeviceInfoRetriever() : ContextWrapper2 {
        if (!::deviceInfoRetriever.isInitialized) {
            deviceInfoRetriever = ContextWrapper2(
                context
            )
        }
        return deviceInfoRetriever
    }

    fun getEventQueue() : EventQueue {

        if (!::eventQueue.isInitialized) {

            // The uploader and Gson are created only inside this first queue construction.
            // Arguments are evaluated in order: the uploader (and with it the HTTP client) comes
            // first, then the async manager, then remote config.
            eventQueue = EventQueue(
                context = context,
                eventSender = run {
                    if (!::eventSender.isInitialized) {
                        eventSender = EventUploader(
                            httpClient = getOkHttpClient(),
                            gson = run {
                                if (!::gson.isInitialized) {
                                    gson = Gson()
                                }
                                gson
                            }
                        )
                    }
                    eventSender
                },
                asyncManager = getAsyncManager(),
                remoteConfigProvider = getRemoteConfigProvider()
            )
        }
        return eventQueue
    }

    /**
     * Retrieves the current event tracker, or instantiates a new one if there isn't one
     */
    fun getEventTracker() : EventTracker {

        if (!::eventTracker.isInitialized) {
            // Arguments are built left to right: remote config, queue, user id, device info,
            // custom properties, then consent. Each one reuses whatever an earlier argument
            // already cached, so all of them share one HTTP client and one async manager.
            eventTracker = EventTracker(
                sdkSettings = getRemoteConfigProvider(),
                eventSender = getEventQueue(),
                userIdProvider = getUserIdProvider(),
                appInfoProvider = getDeviceInfoRetriever(),
                customPropertiesProvider = run {
                    if (!::customPropertiesProvider.isInitialized) {
                        customPropertiesProvider = CustomPropertiesProvider(4, false)
                    }
                    customPropertiesProvider
                },
                consentManager = getConsentManager()
            )
        }

        return eventTracker
    }

    fun getOkHttpClient() : OkHttpClient {

        if (!::okHttpClient.isInitialized) {

            // With pinning on, the client accepts the host only if its chain holds the public key
            // of the bundled certificate; otherwise the client has no pinning.
            okHttpClient = if (pinningEnabled) {

                if (!::sha256Extractor.isInitialized) {
                    sha256Extractor = Sha256Extractor(
                        context,
                        1
                    )
                }

                // Pin the public key of the bundled server certificate; the pin stays bare if reading it fails
                var pin = "sha256/"
                var stream: InputStream? = null
                try {
                    // Only the extractor's context is used here, to open the raw certificate
                    // resource.
                    stream = sha256Extractor.context.resources.openRawResource(R.raw.generated_server_cert)
                    val certificate = CertificateFactory.getInstance("X509").generateCertificate(stream)
                    val encoded = (certificate as X509Certificate).publicKey.encoded
                    // A SHA-256 digest is 32 bytes, which encodes to 44 Base64 characters;
                    // Base64.DEFAULT appends a line break, and the next step strips it.
                    val sha256 = Base64.encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(encoded),
                        Base64.DEFAULT
                    )
                    pin = "sha256/" + sha256.replace("\n", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Closing happens in finally so the stream is released on both the success
                        // and the failure path; a failed close is only logged.
                        stream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // The pin is registered for this single host name, and OkHttp's CertificatePinner
                // does not check hosts that have no pins.
                createHttpClientBuilder()
                    .certificatePinner(
                        CertificatePinner.Builder()
                            .add(
                                "collector.analytics.example",
                                pin
                            )
                            .build()
                    )
                    .build()
            }
            else createHttpClientBuilder().build()

        }

        return okHttpClient

     }

    /**
     * Both the pinned and the unpinned client start from this builder, so the 60-second connect
     * and read timeouts and the interceptor apply to both. Each call returns a new builder, not
     * the cached client.
     */
    fun createHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(ClientInterceptor(context))
    }

    /**
     * The field holds the concrete repository, but callers only see the RemoteConfigSource type.
     */
    fun getRemoteConfigProvider() : RemoteConfigSource {

        if (!::remoteConfigProvider.isInitialized) {
            // This builds the HTTP client if needed, so pinningEnabled must already be final
            // before remote config is first requested.
            remoteConfigProvider = RemoteConfigRepository(
                appKey = appKey,
                remoteConfigDefaults = remoteConfigDefaults,
                asyncManager = getAsyncManager(),
                okHttpClient = getOkHttpClient()
            )
        }

        return remoteConfigProvider
    }

    fun getUserIdProvider() : UserIdSource {

        if (!::userIdProvider.isInitialized) {
            // Consent depends on remote config, so this call may build remote config, the HTTP
            // client and the consent manager in that order.
            userIdProvider = UserIdProvider(
                appContext = context,
                asyncManager = getAsyncManager(),
                remoteConfigProvider = getRemoteConfigProvider(),
                consentManagerProvider = getConsentManager()
            )
        }

        return userIdProvider

    }

 }
