/*
 * Hosts the platform settings screen as Compose content inside a view-binding fragment and wires
 * its own dependencies. On attach it wraps its base context in a ContextWrapper2 tied to this
 * fragment. It then injects resourcesProvider once, from the singleton component reached through a
 * lazily built ComponentManager. getContext and the layout inflater both hand out wrappers bound
 * to this fragment, so inflated views and Compose content see that wrapper rather than the bare
 * activity context. Once the view exists, PlatformScreen becomes the content of the binding's
 * compose view.
 */
package com.ldf.tele7.ui.feature.settings.platform

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import checks.StateChecks
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import app.ui.binding.ComposeTileBinding
import app.di.ValidationFragmentInjector
import factories.DimenUtils
import injection.GeneratedComponent
import kotlin.jvm.Volatile
import managers.ComponentManager
import managers.ContextWrapper2
import app.onboarding.PlatformComponentHolder
import app.onboarding.SettingsPlatformBinder
import app.di.executors2.AppUtils

class PlatformFragment : BaseBindingFragment<ComposeTileBinding>(SettingsPlatformBinder(), R.layout.fragment_settings_platform), GeneratedComponent {
    var componentContext: ContextWrapper2? = null
    var baseContextValid = false

    /**
     * Volatile so that a thread which sees a non-null manager on the unlocked check also sees it
     * fully constructed.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * Double-checked locking. The unlocked check skips the lock once the manager is built, and the
     * second check inside the lock stops two racing threads from each creating one, so at most one
     * ComponentManager exists per fragment instance.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context and no earlier valid wrapper, callers get null. If baseContextValid
        // was set true earlier, the existing wrapper is still returned even after the base context
        // is gone.
        if (super.getContext() == null && !baseContextValid) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.createHiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The injected flag makes this run once, although both onAttach overloads call it. Both casts
     * must hold for the generated component, or a ClassCastException is thrown here during attach.
     */
    fun inject() {
        if (!injected) {
            injected = true
            resourcesProvider = ((generatedComponent() as PlatformComponentHolder) as ValidationFragmentInjector)
                .singletonComponent.resourcesProviderProvider.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextWrapper2(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = (binding as ComposeTileBinding).composeView
        composeView.setContent { PlatformScreen(this@PlatformFragment) }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ContextWrapper2(super.getContext(), this)
            baseContextValid = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    /**
     * Compares the activity behind any wrapper from an earlier attach with the new activity.
     * Reattaching to a different activity fails the state check instead of silently keeping a
     * wrapper around the old one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        StateChecks.checkState(
            wrapper == null || ComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }
}
