/*
 * Shows the account screen as a fragment whose layout holds a Compose view, and wires up its own
 * Hilt-style injection. A ComponentManager, created once behind double-checked locking, supplies
 * the component that inject() reads the resources provider from. Both onAttach overloads build the
 * context wrapper first and then inject, so getContext() and the layout inflater hand out wrapped
 * contexts. The AccountViewModel is built only on first use, from producers set up in init, with
 * its factory passed through hiltFactory. Every onResume starts the notifications-state coroutine,
 * and onViewCreated styles the system bars and sets the Compose content.
 */
package com.ldf.tele7.ui.feature.account

import account.AccountComposables
import app.account.AccountEntryPoint
import app.account.AccountViewModel
import app.account.BindAccountFunction
import app.account.notificationsStateCoroutine
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountBinding
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ldf.tele7.ui.BaseBindingFragment
import app.ui.common.ViewFinder
import managers.ComponentManager
import managers.ContextWrapper2
import app.di.executors2.AppUtils
import di.FragmentComponentImpl
import app.dailymotion.ViewModelOwnerSupplier
import injection.GeneratedComponent
import app.navigation.args.ProviderLambda
import app.ui.modifier.SwitchLambda
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import factories.DimenUtils

class AccountFragment : BaseBindingFragment<FragmentAccountBinding>(BindAccountFunction.BIND, R.layout.fragment_account), GeneratedComponent {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentManagerLock: Any = Any()
    /**
     * Set once, from isMetadataLoaded, by the first initContextWrapper call. It lets getContext
     * keep returning the wrapper after super.getContext() has gone null.
     */
    private var contextReady = false
    private var contextWrapper: ContextWrapper2? = null
    /**
     * Both onAttach overloads call inject, and this flag makes the lookup run only once per
     * instance.
     */
    private var injected = false
    /**
     * Nothing is created until .value is first read, in onResume. The store, factory and extras
     * producers from init run at that point.
     */
    private val viewModel: ViewModelLazy<AccountViewModel>

    init {
        val providerOwner = ProviderLambda(this, 11)
        // All three producers below read from this one lazy owner, so the store, factory and
        // extras come from the same object. NONE mode does no locking on the first read.
        val lazyOwner = ViewFinder.lazyValue(LazyThreadSafetyMode.NONE, ProviderLambda(providerOwner, 12))
        val viewModelClass = AccountViewModel::class
        val storeProducer = ViewModelOwnerSupplier(lazyOwner, 16)
        val extrasProducer = ViewModelOwnerSupplier(lazyOwner, 17)
        val factoryProducer = SwitchLambda(19, this, lazyOwner)
        viewModel = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
    }

    /**
     * The outer check skips the lock once a manager exists. The inner check stops two threads that
     * both saw null from each creating a manager.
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
     * Returns null only when there is no host context and contextReady is false. Otherwise it
     * returns the wrapper, creating it if needed. After a detach, super.getContext() is null, but
     * if contextReady was true the old wrapper is still returned.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextReady) {
            return null
        }
        initContextWrapper()
        return this.contextWrapper
    }

    /**
     * Any view model obtained through the default factory goes through hiltFactory wrapping the
     * platform default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.hiltFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Reads through generatedComponent, so it must run after the fragment is attached. Both
     * onAttach overloads ensure this by calling initContextWrapper first.
     */
    fun inject() {
        if (!this.injected) {
            this.injected = true
            // The entry point is backed by the fragment component, which reaches the singleton providers
            resourcesProvider = (generatedComponent() as AccountEntryPoint as FragmentComponentImpl)
                .singletonComponent.resourcesProviderProvider.get()
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a ContextWrapper2 built from the original inflater
        // and this fragment, not the plain host context.
        return original.cloneInContext(ContextWrapper2(original, this))
    }

    public override fun onResume() {
        super.onResume()
        val value = this.viewModel.value
        // The coroutine runs in viewModelScope, so it lives as long as the view model, not as long
        // as the resumed state. Each resume launches another one.
        value.viewModelScope.launch { notificationsStateCoroutine(value) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.specific_bg_blur)
        binding.composeView.setContent(AccountComposables.content)
    }

    fun initContextWrapper() {
        // Only the first call builds the wrapper and sets contextReady. Later calls do nothing,
        // even if the host context has changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = ContextWrapper2(super.getContext(), this)
            this.contextReady = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    public override fun onAttach(parentActivity: Activity) {
        super.onAttach(parentActivity)
        val wrapper = this.contextWrapper
        // The first attach passes because the wrapper is still null. A later attach passes only if
        // the activity found from the existing wrapper is the same instance; otherwise checkState
        // fails with this message.
        ViewFinder.checkState(wrapper == null || ComponentManager.findActivity(wrapper) === parentActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        inject()
    }
}
