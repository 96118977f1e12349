/*
 * Presents the modal variant of the account-required bottom sheet, backed by
 * SigningFlowTrackingViewModel. It has two buttons, both wired to NeedAccountModalClickListener.
 * The view model is resolved lazily via ViewModelLazy and the hiltFactory-wrapped default factory.
 * onViewCreated starts the UI emitter and collects uiState, and onResume reports the page. The
 * component is created once under double-checked locking and only type-checked on attach. The
 * context wrapper built on the first attach serves getContext and the cloned inflater.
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
import app.account.signin.NeedAccountBindingFunctionAlt
import app.account.signin.NeedAccountModalClickListener
import app.account.signin.SignInModuleHolder as NeedAccountModalInjector
import app.account.signin.NeedAccountUiEmitter
import app.account.signin.SigningFlowTrackingViewModel
import factories.DimenUtils

class NeedAccountModalBottomSheetFragment : ViewBindingFragment<ButtonPairBinding>(NeedAccountBindingFunctionAlt, R.layout.fragment_need_account_bottom_sheet), GeneratedComponent {
    /**
     * Volatile publication lets generatedComponent read the field without the lock and still see a
     * complete manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentManagerLock: Any = Any()
    /**
     * Recorded from isMetadataLoaded on the first initContextWrapper call. While true, getContext
     * returns the wrapper even after detach.
     */
    private var contextReady = false
    private var contextWrapper: ContextWrapper2? = null
    /**
     * Both attach callbacks share this flag, so the component type check runs once.
     */
    private var injected = false
    @JvmField
    val viewModelDelegate: ViewModelLazy<SigningFlowTrackingViewModel>

    init {
        val providerOwner = ProviderLambda(this, 22)
        // The store, extras and factory producers all draw from this single lazy owner, which does
        // no locking on first access.
        val lazyOwner = ViewFinder.lazyValue(LazyThreadSafetyMode.NONE, ProviderLambda(providerOwner, 23))
        val viewModelClass = SigningFlowTrackingViewModel::class
        val storeProducer = ViewModelOwnerSupplier(lazyOwner, 24)
        val extrasProducer = ViewModelOwnerSupplier(lazyOwner, 25)
        val factoryProducer = SwitchLambda(25, this, lazyOwner)
        viewModelDelegate = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
    }

    /**
     * The lock is taken only while the manager is still null. Re-checking inside the lock keeps
     * concurrent first calls from creating two managers.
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
     * Null is returned only if there is no host context and contextReady is false. Any other call
     * gets the one wrapper.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextReady) {
            return null
        }
        initContextWrapper()
        return this.contextWrapper
    }

    /**
     * Passes the platform default factory through hiltFactory for view models created without an
     * explicit factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.hiltFactory(this, super.defaultViewModelProviderFactory)

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            // Nothing to inject; only the component type is checked
            (generatedComponent() as NeedAccountModalInjector).javaClass
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the rounded bottom-sheet style in onCreate, before the sheet's dialog or views are
        // created.
        setStyle(0, R.style.DialogBottomSheet_Rounded)
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflation for this sheet uses a clone of the inflater whose context is a ContextWrapper2
        // for this fragment.
        return original.cloneInContext(ContextWrapper2(original, this))
    }

    public override fun onResume() {
        super.onResume()
        // Called on every resume, so each return to the modal reports the page once more.
        this.viewModelDelegate.value.trackPage()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = this.viewModelDelegate.value
        // Each view creation launches another emitter in viewModelScope, which lasts as long as
        // the view model.
        viewModel.viewModelScope.launch { NeedAccountUiEmitter(viewModel).emit() }
        ComposeScreens.collectInViewLifecycle(this, this.viewModelDelegate.value.uiState, LambdaSwitch(this, 25))
        // The second argument picks the action: 0 for the primary button here, 1 for the secondary
        // one below.
        binding.primaryButton.setOnClickListener(NeedAccountModalClickListener(this, 0))
        val secondaryButton = binding.secondaryButton
        // Adds the underline without clearing existing paint flags.
        secondaryButton.setPaintFlags(secondaryButton.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // Dropping the background leaves the secondary button looking like underlined text.
        secondaryButton.background = null
        secondaryButton.setOnClickListener(NeedAccountModalClickListener(this, 1))
    }

    fun initContextWrapper() {
        // The wrapper and contextReady are set only once, from the first context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = ContextWrapper2(super.getContext(), this)
            this.contextReady = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    public override fun onAttach(parentActivity: Activity) {
        super.onAttach(parentActivity)
        val wrapper = this.contextWrapper
        // Passes when no wrapper exists yet. Otherwise the activity unwrapped from the wrapper
        // must be this same instance, or checkState fails with the message.
        ViewFinder.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) === parentActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as NeedAccountModalInjector).javaClass
        }
    }

    companion object {
        /** The sheet state that the click listeners read before dismissing. */
        const val STATE_NONE = 0
    }
}
