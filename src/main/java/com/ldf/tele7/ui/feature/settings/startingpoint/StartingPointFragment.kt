/*
 * Presents the starting-point settings screen, a Compose StartingPointScreen placed in a frame
 * binding. On attach the fragment creates a ContextWrapper2 for itself and injects
 * resourcesProvider once, from the singleton component reached through its lazily built
 * ComponentManager. When the view is created it first restyles the hosting activity's system bars
 * and tints them with the blurred background colour, then sets the Compose content. The overridden
 * getContext and inflater keep views and Compose code on the fragment's wrapped context.
 */
package com.ldf.tele7.ui.feature.settings.startingpoint

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import checks.StateChecks
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import app.ui.binding.FrameComposeBinding
import app.di.ValidationFragmentInjector
import factories.DimenUtils
import injection.GeneratedComponent
import kotlin.jvm.Volatile
import managers.ComponentManager
import managers.ContextWrapper2
import ui.startingpoint.StartingPointBindingFactory
import ui.startingpoint.StartingPointComponentHolder
import systembars.SystemBars
import app.di.executors2.AppUtils

class StartingPointFragment : BaseBindingFragment<FrameComposeBinding>(StartingPointBindingFactory, R.layout.fragment_settings_starting_point), GeneratedComponent {
    var componentContext: ContextWrapper2? = null
    var baseContextValid = false

    /**
     * Marked volatile because generatedComponent reads it outside the lock; the lock object below
     * guards its creation.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * First call builds the ComponentManager under the lock, and any later or concurrent call
     * finds it already set. The double null check means only one manager is ever stored, and its
     * generated component is returned each time.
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
        // Null is returned only when there is no base context and the metadata check never
        // succeeded. In every other case the lazily created wrapper is handed out.
        if (super.getContext() == null && !baseContextValid) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.createHiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Guarded by the injected flag, so the second onAttach overload does not fetch the provider
     * again. A component that does not implement both cast types throws here.
     */
    fun inject() {
        if (!injected) {
            injected = true
            resourcesProvider = ((generatedComponent() as StartingPointComponentHolder) as ValidationFragmentInjector)
                .singletonComponent.resourcesProviderProvider.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * The clone keeps the inflater's settings but swaps in a ContextWrapper2 built from the
     * inflater and this fragment, so views from fragment_settings_starting_point are inflated
     * against it.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextWrapper2(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each call runs only while the fragment has an activity; with none attached, both bar
        // changes are skipped and only the content is set. The style is applied before the colour
        // is set.
        activity?.let { SystemBars.applySystemBarStyle(it) }
        activity?.let { SystemBars.setSystemBarColor(it, R.color.specific_bg_blur) }
        (binding as FrameComposeBinding).composeView.setContent { StartingPointScreen() }
    }

    /**
     * Builds the wrapper once and records at that moment whether AppUtils reports metadata as
     * loaded for the base context; both values then stay fixed for the fragment's lifetime.
     */
    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ContextWrapper2(super.getContext(), this)
            baseContextValid = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    /**
     * A wrapper left from a previous attach must belong to the same activity, otherwise the state
     * check fails with its message; on first attach the wrapper is null and the check passes.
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
