/*
 * Shows a bottom sheet telling the user an account is needed, with a primary button and an
 * underlined secondary button. The SigningFlowViewModel is created lazily through ViewModelLazy.
 * Its UI emitter is started when the view is created, and its uiState is collected for the view's
 * lifetime. Each resume records a page view through trackPage. The component is created once
 * behind double-checked locking, and attaching only checks the component's type, since nothing is
 * injected. The context wrapper from the first attach backs getContext and the layout inflater.
 */
package com.ldf.tele7.ui.feature.account.bottomsheet

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.animation.LambdaSwitch
import com.ldf.tele7.R
import com.ldf.tele7.ui.ViewBindingFragment
import app.ui.common.ViewFinder
import components.ComponentManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch
import components.ContextWrapper2
import app.di.executors2.AppUtils
import app.ui.binding.ButtonPairBinding
import app.dailymotion.ViewModelOwnerSupplier
import generated.GeneratedComponent
import app.navigation.args.ProviderLambda
import app.ui.modifier.SwitchLambda
import app.ui.compose2.ComposeScreens
import app.account.signin.NeedAccountBindingFunction
import app.account.signin.NeedAccountSheetClickListener
import app.account.signin.SignInEntryPoint as NeedAccountSheetInjector
import app.account.signin.NeedAccountUiEmitter
import app.account.signin.SigningFlowViewModel
import factories.DimenUtils

class NeedAccountBottomSheetFragment : ViewBindingFragment<ButtonPairBinding>(NeedAccountBindingFunction, R.layout.fragment_need_account_bottom_sheet), GeneratedComponent {
    /**
     * Volatile so that the unlocked check in generatedComponent sees a fully published manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentManagerLock: Any = Any()
    /**
     * Taken from isMetadataLoaded when the wrapper is first built. It keeps getContext returning
     * the wrapper after the host context is gone.
     */
    private var contextReady = false
    private var contextWrapper: ContextWrapper2? = null
    /**
     * Stops the component type check from repeating when both attach overloads run.
     */
    private var injected = false
    @JvmField
    val viewModelDelegate: ViewModelLazy<SigningFlowViewModel>

    init {
        val providerOwner = ProviderLambda(this, 20)
        // One unsynchronized lazy owner feeds the store, extras and factory producers, so all
        // three come from the same object.
        val lazyOwner = ViewFinder.lazyValue(LazyThreadSafetyMode.NONE, ProviderLambda(providerOwner, 21))
        val viewModelClass = SigningFlowViewModel::class
        val storeProducer = ViewModelOwnerSupplier(lazyOwner, 22)
        val extrasProducer = ViewModelOwnerSupplier(lazyOwner, 23)
        val factoryProducer = SwitchLambda(24, this, lazyOwner)
        viewModelDelegate = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
    }

    /**
     * Double-checked creation: once the field is set, no lock is taken, and the inner check
     * prevents a second manager under a race.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = ComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when no host context exists and contextReady is false. Otherwise it
     * returns the wrapper, building it if needed.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextReady) {
            return null
        }
        initContextWrapper()
        return this.contextWrapper
    }

    /**
     * View models resolved through the default factory are wrapped by hiltFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.hiltFactory(this, super.defaultViewModelProviderFactory)

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            // Nothing to inject; only the component type is checked
            (generatedComponent() as NeedAccountSheetInjector).javaClass
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the rounded bottom-sheet theme during onCreate, before any dialog or view for
        // the sheet is built.
        setStyle(0, R.style.DialogBottomSheet_Rounded)
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for the sheet see a ContextWrapper2 tied to this fragment.
        return original.cloneInContext(ContextWrapper2(original, this))
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet records the page again.
        this.viewModelDelegate.value.trackPage()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = this.viewModelDelegate.value
        // Launched in viewModelScope, so each view creation starts another emitter that lasts as
        // long as the view model.
        viewModel.viewModelScope.launch { NeedAccountUiEmitter(viewModel).emit() }
        ComposeScreens.collectInViewLifecycle(this, this.viewModelDelegate.value.uiState, LambdaSwitch(this, 24))
        // Both buttons use the same listener class, told apart by the second argument: 0 for
        // primary, 1 for secondary.
        binding.primaryButton.setOnClickListener(NeedAccountSheetClickListener(this, 0))
        val secondaryButton = binding.secondaryButton
        // OR-ing the underline flag in keeps the flags already set.
        secondaryButton.setPaintFlags(secondaryButton.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // With the background removed, only the underlined text of the secondary button shows.
        secondaryButton.background = null
        secondaryButton.setOnClickListener(NeedAccountSheetClickListener(this, 1))
    }

    fun initContextWrapper() {
        // Only the first call builds the wrapper and fixes contextReady.
        if (this.contextWrapper == null) {
            this.contextWrapper = ContextWrapper2(super.getContext(), this)
            this.contextReady = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    public override fun onAttach(parentActivity: Activity) {
        super.onAttach(parentActivity)
        val wrapper = this.contextWrapper
        // A first attach passes with a null wrapper. A later one must bring the same activity
        // instance that is found from the wrapper.
        ViewFinder.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) === parentActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as NeedAccountSheetInjector).javaClass
        }
    }

    companion object {
        /** The sheet state that the click listeners read before dismissing. */
        const val STATE_NONE = 0
    }
}
