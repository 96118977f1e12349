package com.ldf.tele7.ui.feature.tvgrid

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ldf.tele7.ui.BaseBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentTvGridGenderSelectionBinding
import kotlinx.coroutines.launch
import app.tvgrid.GenderSelectionViewModel

@AndroidEntryPoint
class TvGridGenderBottomSheetFragment : BaseBottomSheetFragment<FragmentTvGridGenderSelectionBinding>(
        FragmentTvGridGenderSelectionBinding::bind, 2131493128
) {

        /**
         * Activity-scoped, so it is the same instance TvGridFragment reads its genres from, and a
         * reset here reaches the grid.
         */
        val viewModel: GenderSelectionViewModel by activityViewModels()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(DialogFragment.STYLE_NORMAL, 2132018188)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            lifecycleScope.launch {
                // Reset is enabled only while at least one genre is selected.
                viewModel.selectedGenres.collect { genres ->
                    binding.resetButton.isEnabled = genres.isNotEmpty()
                }
            }
            lifecycleScope.launch {
                // The sheet is dismissed on each close event the view model emits, as well as by
                // the close button.
                viewModel.closeEvents.collect { dismiss() }
            }

            with(this) {
                // Opens the sheet fully as soon as it is shown.
                dialog?.setOnShowListener { dialogInterface ->
                    (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }

                binding.closeButton.setOnClickListener { dismiss() }
                binding.resetButton.setOnClickListener { viewModel.resetSelection() }
            }
        }

    }
