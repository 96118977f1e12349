/*
 * Shows the selrodor settings screen by placing SelroDorScreen in a compose view from the
 * channel-pack layout binding. Attaching builds a ContextWrapper2 over the base context and then
 * pulls resourcesProvider from the singleton component obtained through a lazily created
 * ComponentManager. Both overloads of onAttach do this, and inject is guarded so the provider is
 * fetched once. getContext, onGetLayoutInflater and the view-model factory all route through this
 * fragment, so what the screen creates is resolved against its wrappers.
 */
package com.ldf.tele7.ui.feature.settings.selrodor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.selrodor.SelroDorComponentHolder
import app.selrodor.SettingsSelroDorBinder
import checks.StateChecks
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import com.ldf.tele7.databinding.FragmentSettingsChannelPackBinding
import app.di.ValidationFragmentInjector
import factories.DimenUtils
import injection.GeneratedComponent
import kotlin.jvm.Volatile
import managers.ComponentManager
import managers.ContextWrapper2
import app.di.executors2.AppUtils

class SelroDorFragment : BaseBindingFragment<FragmentSettingsChannelPackBinding>(SettingsSelroDorBinder, R.layout.fragment_settings_channel_pack), GeneratedComponent {
    var componentContext: ContextWrapper2? = null
    var baseContextValid = false

    /**
     * Read without the lock in generatedComponent, so the volatile write is what makes a manager
     * built on one thread visible to the others.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * The manager is created on first call, which can come from inject during attach. Later calls
     * reuse it, and the second null check inside the lock keeps concurrent first calls from
     * creating two.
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
        // Returns null only before any base context exists and while baseContextValid is false.
        // Otherwise it makes sure the wrapper exists and returns it, so callers never receive the
        // raw base context.
        if (super.getContext() == null && !baseContextValid) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    /**
     * Computed on every read: the default factory from the superclass is passed through
     * DimenUtils.createHiltFactory, so view models obtained by this fragment come from the
     * returned factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.createHiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Runs its body at most once per instance. The component must be both a
     * SelroDorComponentHolder and a ValidationFragmentInjector, or the cast throws.
     */
    fun inject() {
        if (!injected) {
            injected = true
            resourcesProvider = ((generatedComponent() as SelroDorComponentHolder) as ValidationFragmentInjector)
                .singletonComponent.resourcesProviderProvider.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * Clones the inflater with a ContextWrapper2 that wraps the inflater and this fragment, so
     * every view inflated from the layout carries that context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextWrapper2(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = binding.composeViewSettingsSelroDor
        composeView.setContent { SelroDorScreen(this@SelroDorFragment) }
    }

    fun ensureComponentContext() {
        // baseContextValid is decided only when the wrapper is first created and is never
        // rechecked, even if the base context changes later.
        if (componentContext == null) {
            componentContext = ContextWrapper2(super.getContext(), this)
            baseContextValid = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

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
