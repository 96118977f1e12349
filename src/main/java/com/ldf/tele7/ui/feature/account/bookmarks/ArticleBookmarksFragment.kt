/*
 * Lists the user's bookmarked articles in a RecyclerView, inside a fragment that does its own
 * Hilt-style injection. A lazily created ComponentManager, guarded by double-checked locking,
 * gives inject() the resources provider and the settings store. Both onAttach overloads set up the
 * context wrapper before injecting. In onViewCreated, the toolbar, the back button and the list
 * are set up, and the view model's bookmarksState is collected. Each state goes to
 * onUiStateChanged, which passes data states to the lazily built BlockAdapter.
 */
package com.ldf.tele7.ui.feature.account.bookmarks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.SwitchedSupplier
import app.blocks.BlockAdapter
import app.database.NightThemeReader
import app.ui.bookmarks.BookmarksEntryPoint
import app.ui.bookmarks.ArticleBookmarksViewModel
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import app.ui.common.ViewFinder
import components.ComponentManager
import components.ContextWrapper2
import app.di.executors2.AppUtils
import databinding.BookmarksListBinding
import di.FragmentComponentImpl
import app.dailymotion.ClickDispatcher
import app.dailymotion.ViewModelOwnerSupplier
import generated.GeneratedComponent
import app.navigation.args.ProviderLambda
import app.ui.modifier.SwitchLambda
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ExplorerUiState
import explorer.viewitem.BlockItem
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import settings.SettingsStore
import factories.DimenUtils

class ArticleBookmarksFragment : BaseBindingFragment<BookmarksListBinding>(BookmarksListBinding::bind, R.layout.fragment_bookmarks_list), GeneratedComponent {
    /**
     * Built on the first read in onViewCreated and then kept for the fragment's lifetime. A
     * recreated view reuses the same adapter and its current list.
     */
    private val blockAdapter: Lazy<BlockAdapter>
    /**
     * Volatile so that the double-checked read in generatedComponent sees a fully built manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentManagerLock: Any = Any()
    /**
     * Fixed by the first initContextWrapper call. While true, getContext returns the wrapper even
     * without a host context.
     */
    private var contextReady = false
    private var contextWrapper: ContextWrapper2? = null
    /**
     * Guards inject against the second call, since both attach callbacks run it.
     */
    private var injected = false
    /**
     * Assigned only in inject, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: SettingsStore
    /**
     * Resolved on first .value access, in onViewCreated, using the producers wired in init.
     */
    val viewModel: ViewModelLazy<ArticleBookmarksViewModel>

    init {
        val providerOwner = ProviderLambda(this, 18)
        // The store, extras and factory producers all share this unsynchronized lazy owner.
        val lazyOwner = ViewFinder.lazyValue(LazyThreadSafetyMode.NONE, ProviderLambda(providerOwner, 19))
        val viewModelClass = ArticleBookmarksViewModel::class
        val storeProducer = ViewModelOwnerSupplier(lazyOwner, 20)
        val extrasProducer = ViewModelOwnerSupplier(lazyOwner, 21)
        val factoryProducer = SwitchLambda(22, this, lazyOwner)
        viewModel = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
        blockAdapter = ViewFinder.lazyBlock { SwitchedSupplier(this, 16)() as BlockAdapter }
    }

    /**
     * The first check avoids locking on the common path. The second check, under the lock, keeps
     * racing callers from creating two managers.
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
     * Returns null only before any host context exists and while contextReady is false. Otherwise
     * it returns the single wrapper.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !this.contextReady) {
            return null
        }
        initContextWrapper()
        return this.contextWrapper
    }

    /**
     * Routes default view model creation through hiltFactory, with the platform default as its
     * fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.hiltFactory(this, super.defaultViewModelProviderFactory)

    fun inject() {
        if (!this.injected) {
            this.injected = true
            // The entry point is backed by the fragment component, which reaches the singleton providers
            val serviceGraph = (generatedComponent() as BookmarksEntryPoint as FragmentComponentImpl).singletonComponent
            resourcesProvider = serviceGraph.resourcesProviderProvider.get()
            this.settings = serviceGraph.providerOf(NightThemeReader::class.java).get()
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views receive a ContextWrapper2 tied to this fragment instead of the raw
        // inflater context.
        return original.cloneInContext(ContextWrapper2(original, this))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.specific_bg_blur)
        val viewBinding = binding
        viewBinding.toolbar.title.setText(getString(R.string.article_bookmarks_title))
        (viewBinding.toolbar.backButton as AppCompatImageView).setOnClickListener(ClickDispatcher(this, 16))
        val recyclerView = viewBinding.recyclerView
        recyclerView.setAdapter(this.blockAdapter.value)
        // Orientation 1 is vertical; the false keeps the items in normal, not reversed, order.
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), 1, false))
        // Every state emitted by bookmarksState is passed to onUiStateChanged.
        collectInViewLifecycle(this.viewModel.value.bookmarksState, ::onUiStateChanged)
    }

    /**
     * As SwitchFunction's kind 6 does: the saved articles' rows replace the list; an error keeps
     * the list that is shown.
     */
    private fun onUiStateChanged(state: ExplorerUiState?) {
        // States other than DataWrapper leave the adapter untouched. An empty data list is still
        // submitted, which clears the rows.
        @Suppress("UNCHECKED_CAST")
        if (state is DataWrapper<*>) blockAdapter.value.submitListKeepingState(state.data as List<BlockItem>)
    }

    fun initContextWrapper() {
        // Only the first call creates the wrapper and records contextReady. Later calls leave both
        // as they are.
        if (this.contextWrapper == null) {
            this.contextWrapper = ContextWrapper2(super.getContext(), this)
            this.contextReady = AppUtils.isMetadataLoaded(super.getContext())
        }
    }

    public override fun onAttach(parentActivity: Activity) {
        super.onAttach(parentActivity)
        val wrapper = this.contextWrapper
        // This passes on the first attach, when the wrapper is null. After that, the activity
        // unwrapped from the wrapper must be the identical instance, or checkState fails.
        ViewFinder.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) === parentActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        inject()
    }
}
