/*
 * Provides a debug screen whose buttons either navigate to other destinations through the injected
 * Navigator or start work on DebugViewModel. Every listener is attached in onViewCreated, and the
 * title view also serves as the back control.
 */
package com.ldf.tele7.ui.feature.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDebugBinding
import datastore.ConfigLocalDataStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.BundleArguments
import navigation.Navigator

@AndroidEntryPoint
class DebugFragment : BaseBindingFragment<FragmentDebugBinding>(FragmentDebugBinding::inflate, R.layout.fragment_debug) {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var configStore: ConfigLocalDataStore

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleView.text = "Debug"
        super.onViewCreated(view, savedInstanceState)

        // Opens the explorer with a fixed rubric name and id passed as bundle arguments, instead
        // of the rubric picked from a menu.
        binding.articlesButton.setOnClickListener {
            navigator.goTo(
                R.id.DebugToExplorerFrag,
                bundleOf(BundleArguments.RUBRIC_NAME to "Abonné", BundleArguments.RUBRIC_ID to 3287)
            )
        }
        binding.menuPickerButton.setOnClickListener {
            navigator.goTo(R.id.DebugToMenuPicker)
        }

        binding.exportButton.setOnClickListener {
            // Called directly, while the two buttons below run their calls inside
            // lifecycleScope.launch.
            viewModel<DebugViewModel>().fetchLastRub()
        }
        binding.spotifyP1Button.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the work is cancelled once the fragment is
            // destroyed.
            lifecycleScope.launch { viewModel<DebugViewModel>().fetchAndTagSpotify("ART584836") }
        }
        binding.spotifyP2Button.setOnClickListener {
            lifecycleScope.launch { viewModel<DebugViewModel>().fetchAndTagSpotify("ART584730") }
        }
        // Tapping the title goes back.
        binding.titleView.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
