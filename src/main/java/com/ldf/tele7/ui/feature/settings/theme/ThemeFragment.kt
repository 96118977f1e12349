/*
 * Displays the theme settings screen by setting ThemeScreen as the content of an overlay frame
 * binding's compose view. On attach the fragment wraps its context in a ContextWrapper2 and
 * injects resourcesProvider exactly once. The provider comes from the singleton component reached
 * through a ComponentManager created on first demand. After the view is created it restyles the
 * activity's system bars, tints them with the blurred background colour, and then sets the Compose
 * content. The view-model factory and inflater are also routed through this fragment.
 */
package com.ldf.tele7.ui.feature.settings.theme

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import checks.StateChecks
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import app.ui.binding.FrameComposeOverlayBinding
import app.di.ValidationFragmentInjector
import factories.DimenUtils
import injection.GeneratedComponent
import kotlin.jvm.Volatile
import managers.ComponentManager
import managers.ContextWrapper2
import systembars.SystemBars
import theme.ThemeBindingFactory
import theme.ThemeComponentHolder
import app.di.executors2.AppUtils

class ThemeFragment : BaseBindingFragment<FrameComposeOverlayBinding>(ThemeBindingFactory, R.layout.fragment_settings_theme), GeneratedComponent {
    var componentContext: ContextWrapper2? = null
    var baseContextValid = false

    /**
     * Volatile field checked without the lock, so a manager published by one thread is seen
     * complete by others.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * Lazily creates one ComponentManager per fragment. The outer null check avoids locking after
     * creation, and the inner one settles races between first callers. The component is then
     * always taken from that single manager.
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

    /**
     * Before any base context exists, and unless the wrapper was validated earlier, this returns
     * null. Otherwise the wrapper is created if needed and returned instead of the superclass
     * context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !baseContextValid) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.createHiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The flag is set before the lookup, so a failing cast or provider call is not retried on a
     * later onAttach. The component must implement both ThemeComponentHolder and
     * ValidationFragmentInjector.
     */
    fun inject() {
        if (!injected) {
            injected = true
            resourcesProvider = ((generatedComponent() as ThemeComponentHolder) as ValidationFragmentInjector)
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
        // The activity may be null, for example after detach, in which case the system bar calls
        // are skipped while the Compose content is still set.
        activity?.let { SystemBars.applySystemBarStyle(it) }
        activity?.let { SystemBars.setSystemBarColor(it, R.color.specific_bg_blur) }
        (binding as FrameComposeOverlayBinding).composeView.setContent { ThemeScreen() }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ContextWrapper2(super.getContext(), this)
            // Evaluated once with the base context current at first wrapper creation; getContext
            // later relies on this flag when the base context has become null.
            baseContextValid = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    /**
     * Guards against a retained fragment moving to a new activity. A wrapper from an earlier
     * attach whose activity differs from this one fails the check, while a null wrapper on first
     * attach passes.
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
