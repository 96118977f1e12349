package com.ldf.tele7.ui.feature.tvgrid

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.ldf.tele7.R
import com.ldf.tele7.ui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentTvGridGenderSelectionBinding
import kotlinx.coroutines.launch
import app.tvgrid.GenderSelectionViewModel
import app.tvgrid.TvGridGenderBinder

@AndroidEntryPoint
class TvGridGenderBottomSheetFragment : ViewBindingFragment<FragmentTvGridGenderSelectionBinding>(
        TvGridGenderBinder, R.layout.fragment_tv_grid_gender_selection
) {

        /**
         * Activity-scoped, so it is the same instance TvGridFragment reads its genres from, and a
         * confirmed selection reaches the grid.
         */
        val viewModel: GenderSelectionViewModel by activityViewModels()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogBottomSheet_Rounded)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            lifecycleScope.launch {
                // The confirm button (btnConfirm) is enabled only while at least one genre is
                // selected.
                viewModel.selectedGenders.collect { genres ->
                    binding.resetButton.isEnabled = genres.isNotEmpty()
                }
            }
            lifecycleScope.launch {
                // One chip a genre the config offers, checked when selected; a click toggles it.
                viewModel.uiStateWrapper.collect { state ->
                    binding.chipGroupGenders.removeAllViews()
                    state.genderFilters.forEach { gender ->
                        binding.chipGroupGenders.addView(Chip(requireContext()).apply {
                            text = gender.name
                            isCheckable = true
                            isChecked = gender.selected
                            setOnClickListener {
                                val selection = ArrayList(viewModel.selectedGenders.value)
                                if (!selection.remove(gender.name)) selection.add(gender.name)
                                lifecycleScope.launch { viewModel.emitGenderList(selection) }
                            }
                        })
                    }
                }
            }
            lifecycleScope.launch {
                // The sheet is dismissed on each close event the view model emits, as well as by
                // the close button.
                viewModel.filterEventsFlow.collect { dismiss() }
            }

            with(this) {
                // Opens the sheet fully as soon as it is shown.
                dialog?.setOnShowListener { dialogInterface ->
                    (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }

                binding.closeButton.setOnClickListener { dismiss() }
                // Confirming hands the selection to the grid (SelectedGenders), which closes the sheet.
                binding.resetButton.setOnClickListener {
                    lifecycleScope.launch { viewModel.observeGenderSelection() }
                }
            }
        }

        companion object {
            /** The visibility the genre chips' click handler gives its view (View.VISIBLE). */
            const val ZERO = 0
        }
    }
