/*
 * Shows the explorer screen as a RecyclerView of blocks, driven by ExplorerViewModel. One
 * collector switches between the loading, offline, error and content views. Another shows or
 * dismisses the rubric picker bottom sheet. A channel of scroll events moves the list. As the
 * MenuListener, the fragment receives picker choices and forwards them to the view model. It also
 * sends explorer tracking on resumes that follow a pause and asks for the notification permission
 * on newer Android versions.
 */
package com.ldf.tele7.ui.feature.explorer

import android.Manifest
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BlockAdapter
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.Menu
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentExplorerBinding
import databinding.ItemWebViewBinding
import explorer.ExplorerState
import app.explorer.ui.ExplorerClickListener
import app.explorer.ui.ExplorerViewModel
import explorer.ModalState
import extensions.collectInViewLifecycle
import extensions.visible
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import menu.MenuBottomSheet
import app.ui.input.MenuListener
import app.database.NightThemeReader
import timber.log.Timber
import app.banner.ThemeAwareHolder
import explorer.viewitem.OutbrainWidget

@AndroidEntryPoint
class ExplorerFragment :
    Hilt_ExplorerFragment<FragmentExplorerBinding>(FragmentExplorerBinding::bind, R.layout.fragment_explorer),
    MenuListener {

    val viewModel by viewModels<ExplorerViewModel>()

    /**
     * Lazy because isNightThemeUseCase is injected after construction; first access happens in
     * onViewCreated. PREVENT_WHEN_EMPTY keeps the restored scroll position until the list has
     * items.
     */
    private val adapter by lazy {
        BlockAdapter(isNightThemeUseCase).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }
    /**
     * Set in onPause, so the first onResume after creation sends no tracking and only later
     * returns do.
     */
    var paused = false

    @Inject
    lateinit var isNightThemeUseCase: NightThemeReader

    override fun onResume() {
        super.onResume()
        if(paused) {
            paused = false
            // Falls back to "Sélection" when appConfig is null or no rubric matches
            // currentRubricId.
            val menuName = viewModel.appConfig?.rubric?.find { it.id == viewModel.currentRubricId }?.name ?: "Sélection"
            viewModel.pianoTracking.trackExplorer(menuName)
        }
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.titleView.text = resourcesProvider.getString(R.string.menu_explorer)
        binding.appBar.backButton.visibility = VISIBLE
        binding.appBar.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.appBar.menuButton.visibility = VISIBLE
        binding.appBar.menuButton.setOnClickListener { viewModel.onOpenRubricPickerClicked() }
        // The app bar's account and search buttons: one listener class, by kind.
        binding.appBar.root.requireViewById<View>(R.id.account).setOnClickListener(ExplorerClickListener(this, 0))
        binding.appBar.root.requireViewById<View>(R.id.search).setOnClickListener(ExplorerClickListener(this, 1))

        // The four type checks are distinct, so at most one of these views is visible; a state of
        // any other type hides all four.
        collectInViewLifecycle(viewModel.explorerStateHolder) { state ->
            binding.progressBar.visible(state is ExplorerState.Loading)
            binding.offlineWarning.visible(state is ExplorerState.Offline)
            binding.errorMessage.visible(state is ExplorerState.Error)
            binding.listContainer.visible(state is ExplorerState.Content)

            (state as? ExplorerState.Content)?.let { content ->
                adapter.submitList(content.items)
                // Overrides the string title set above, and does so for each Content emission.
                binding.appBar.titleView.text = content.screenTitle
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        collectInViewLifecycle(viewModel.modalStateHolder) { state ->
            Timber.d("Observed new modalState from explorer $state")
            // Commits any pending show from an earlier emission so findFragmentByTag can see it.
            // Every new modal state first dismisses the open picker, so at most one sheet is
            // shown, and only MenuPickerState opens a new one.
            childFragmentManager.executePendingTransactions()
            (childFragmentManager.findFragmentByTag(RUBRIC_PICKER_TAG) as? MenuBottomSheet)?.dismiss()
            if (state is ModalState.MenuPickerState) {
                MenuBottomSheet.newInstance(state.menu).show(childFragmentManager, RUBRIC_PICKER_TAG)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // receiveAsFlow consumes each channel event once. indexOf returns -1 for an item not
            // in the current list, and such events are ignored.
            viewModel.explorerScrollEvent.receiveAsFlow().collect { item ->
                val index = adapter.currentItems().indexOf(item)
                if (index >= 0)
                    binding.recyclerView.smoothScrollToPosition(index)
            }
        }

        // The POST_NOTIFICATIONS runtime permission exists only from API 33. The result callback
        // does nothing, and the request is made each time the view is created.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission(),
                    { _: Boolean -> })
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onMenuSelected(menu: Menu) {
        // DEFAULT_MODE is 0, so choosing a menu scrolls straight to the top of the list.
        binding.recyclerView.scrollToPosition(DEFAULT_MODE)
    }
    override fun onMenuChanged(menu: Menu) {
        viewModel.onMenuChanged(menu.id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // findViewHolderForAdapterPosition returns null when that row is not laid out. In that
        // case the ThemeAwareHolder check fails and nothing happens.
        val cardPosition = adapter.currentItems().indexOfFirst { it is OutbrainWidget }
        if (cardPosition >= 0) {
            val holder = adapter.let { binding.recyclerView.findViewHolderForAdapterPosition(cardPosition) }

            if (holder is ThemeAwareHolder) {
                val webViewHtmlBinding =holder?.binding as ItemWebViewBinding
                webViewHtmlBinding.webView.c(300)
            }
        }
    }
}

/**
 * The same tag is used to show the picker and to find it again for dismissal.
 */
private const val RUBRIC_PICKER_TAG = "RubricPicker"
