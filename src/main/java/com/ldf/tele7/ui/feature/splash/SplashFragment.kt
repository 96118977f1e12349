/*
 * Runs the splash screen: a video view and a placeholder, with two lifecycle observers launched as
 * coroutines that drive what happens next. On attach it wraps its context in a ContextWrapper2
 * and, once only, injects resourcesProvider and appConfig from the singleton component reached
 * through a lazily created ComponentManager. View models come from the overridden factory: one
 * scoped to this fragment and one shared with the activity. When the view is created the video is
 * configured and given a prepared listener before the observers start. setLoadingVisible lets
 * outside code swap between placeholder and video through this fragment's binding.
 */
package com.ldf.tele7.ui.feature.splash

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import checks.StateChecks
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import com.ldf.tele7.ui.MainViewModel
import config.AppConfig
import databinding.SplashBinding
import app.di.ValidationFragmentInjector
import factories.DimenUtils
import injection.GeneratedComponent
import kotlin.jvm.Volatile
import kotlinx.coroutines.launch
import managers.ComponentManager
import managers.ContextWrapper2
import app.ui.PreparedListener
import app.launcher.ActivityLauncher
import app.toaster.Toaster
import splash.ObserveFirstLifecycle
import splash.ObserveSecondLifecycle
import splash.SplashBindingFactory
import splash.SplashEntryPoint
import splash.SplashViewModel
import startup.Launcher
import app.di.executors2.AppUtils
import video.configureVideoView

class SplashFragment : BaseBindingFragment<SplashBinding>(SplashBindingFactory::bind, R.layout.fragment_splash), GeneratedComponent {
    var componentContext: ContextWrapper2? = null
    var baseContextValid = false

    @Volatile
    var componentManager: ComponentManager? = null
    /**
     * Assigned only in inject, so reading it before the first onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    var launcher: Launcher? = null
    /**
     * Created on first access with the application context from requireContext, which throws when
     * getContext here returns null, so it must first be touched while attached.
     */
    val activityLauncher by lazy { ActivityLauncher(requireContext().applicationContext, Toaster(requireContext().applicationContext)) }
    val componentManagerLock = Any()
    var injected = false
    /**
     * viewModels is scoped to this fragment and activityViewModels to the hosting activity. Both
     * use defaultViewModelProviderFactory, which is overridden below.
     */
    val viewModel: SplashViewModel by viewModels()
    val sharedViewModel: MainViewModel by activityViewModels()

    /**
     * Double-checked creation of one ComponentManager per fragment. Only the unlocked path reads
     * the volatile field, and the locked path re-checks it before building.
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
        // Returns null only when there is no base context and the metadata check never passed.
        // Otherwise the lazily built wrapper replaces the superclass context.
        if (super.getContext() == null && !baseContextValid) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.createHiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Unlike the settings fragments, this also fills appConfig from the same singleton component.
     * The injected flag keeps both assignments to a single run across the two onAttach overloads.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val singletonComponent = ((generatedComponent() as SplashEntryPoint) as ValidationFragmentInjector)
                .singletonComponent
            resourcesProvider = singletonComponent.resourcesProviderProvider.get()
            appConfig = singletonComponent.appConfigProvider.get()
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
        // configureVideoView is called only on API 26 (Android O) and above; older devices play
        // the video without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.videoView.configureVideoView()
        }
        val videoView = binding.videoView
        // The prepared listener is attached before the observers start, so it is already in place
        // whenever video playback becomes prepared.
        videoView.setOnPreparedListener(PreparedListener(videoView, 0))
        // Both observers run in the fragment's lifecycleScope, not the view's, so they are
        // cancelled only when the fragment itself is destroyed; each starts independently, and
        // neither waits for the other.
        lifecycleScope.launch { ObserveFirstLifecycle(this@SplashFragment)() }
        lifecycleScope.launch { ObserveSecondLifecycle(this@SplashFragment)() }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ContextWrapper2(super.getContext(), this)
            baseContextValid = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    /**
     * Fails the state check if a wrapper from an earlier attach belongs to a different activity,
     * then builds the wrapper if needed and injects.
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

    companion object {
        // Shows the placeholder and hides the video while loading, and the reverse otherwise.
        @JvmStatic
        fun setLoadingVisible(fragment: SplashFragment, visible: Boolean) {
            val binding = fragment.binding
            // GONE removes each hidden view from layout, so only one of the two views takes up
            // space at any time.
            binding.placeholderView.visibility = if (visible) View.VISIBLE else View.GONE
            binding.videoView.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }
}
