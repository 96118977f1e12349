/*
 * Starts the application process. onCreate first calls injectDependencies, which fills the
 * lateinit collaborators from the dependency component once and then runs the platform onCreate.
 * Only after that does onCreate start the third-party SDKs in a fixed order. Every later step
 * reads those fields, and reading one before injection throws
 * UninitializedPropertyAccessException. Session setup runs on the injected coroutine scope, so the
 * Outbrain step that follows does not wait for it.
 */
package com.ldf.tele7

import ads.SetupOutbrainUseCase
import android.app.Application
import android.util.Log
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import config.AppConfig
import consent.CmpWrapper
import app.consent.ConsentManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.ApplicationComponent
import app.di.ServiceGraph
import io.didomi.sdk.DidomiInitializeParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.NetworkCallbackRegistrar
import app.settings.ThemeInitializer
import app.tracking.InitBatch
import app.tracking.InitOnePlusX
import util.BlockPayload

class Tele7Application : Application(), GeneratedComponentManager<Any> {

//region Properties

    private var initialized = false

    /**
     * Builds ApplicationComponent from this application on demand; generatedComponent and
     * injectDependencies both read it.
     */
    private val componentManager = ApplicationComponentManager { ApplicationComponent.from(this) }

    lateinit var cmpWrapper: CmpWrapper
    lateinit var setNetworkConnectionListeningUseCase: NetworkCallbackRegistrar
    lateinit var setupSessionUseCase: ThemeInitializer
    lateinit var coroutineScope: CoroutineScope
    lateinit var setupBatchUseCase: InitBatch
    lateinit var setupOnePlusXUseCase: InitOnePlusX
    lateinit var setupOutbrainUseCase: SetupOutbrainUseCase

//endregion


//region Functions

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    private fun injectDependencies() {
        if (!initialized) {
            initialized = true
            (componentManager.generatedComponent() as ServiceGraph).apply {
                cmpWrapper = cmpWrapperProvider.get()
                setNetworkConnectionListeningUseCase = setNetworkConnectionListeningUseCaseProvider.get()
                setupSessionUseCase = setupSessionUseCaseProvider.get()
                coroutineScope = coroutineScopeProvider.get()
                setupBatchUseCase = setupBatchUseCaseProvider.get()
                setupOnePlusXUseCase = setupOnePlusXUseCaseProvider.get()
                setupOutbrainUseCase = setupOutbrainUseCaseProvider.get()
            }
        }
        // the framework's onCreate runs right after injection, on every call
        super.onCreate()
    }

    override fun onCreate() {
        // Must come first, because every step below reads fields that injection assigns.
        injectDependencies()

        AppConfig.blockPayload = BlockPayload(false)

        //initialize for Taboola
        val publisherInfo = TBLPublisherInfo("YOUR_TABOOLA_PUBLISHER_NAME")
        Taboola.init(publisherInfo)
        Taboola.setLogLevel(Log.DEBUG)

        //initialize for Batch SDK
        setupBatchUseCase.execute(this)

        //initialize for onePlusX
        setupOnePlusXUseCase.execute(this)

        //initialize for CMP
        val consentManager = cmpWrapper as ConsentManager
        // The cast throws ClassCastException if the injected CmpWrapper is not a ConsentManager.
        consentManager.didomi.apply {
            setLogLevel(Log.INFO)
            initialize(
                this@Tele7Application, DidomiInitializeParameters(
                    "YOUR_DIDOMI_API_KEY",
                    noticeId = "YOUR_DIDOMI_NOTICE_ID"
                )
            )

            // Vendor exclusions are applied only once Didomi reports ready, not during this
            // onCreate call.
            onReady {
                consentManager.setExcludedVendors(this@Tele7Application)
            }
        }

        //listening network change
        setNetworkConnectionListeningUseCase()

        // This runs asynchronously, so onCreate continues to the Outbrain setup before session
        // setup is guaranteed to finish.
        coroutineScope.launch {
            setupSessionUseCase()
        }

        //setup for Outbrain
        setupOutbrainUseCase.execute(this@Tele7Application)
    }

//endregion
}
