/*
 * Shows a vertical list of catalog blocks taken from the view model's UI state, under a toolbar
 * whose title comes from the view model's title use case. onViewCreated sets the title once, makes
 * the toolbar image finish the hosting activity, then attaches the adapter and collects uiState
 * while the view lives. A data state and an error state both replace the whole list.
 */
package com.ldf.tele7.ui.feature.platforms.catalog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BlockAdapter
import app.catalog.CatalogBindingFunction
import app.catalog.CatalogViewModel
import app.catalog2.CatalogState
import app.catalog2.CatalogUiData
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentCatalogBinding
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectInViewLifecycle
import javax.inject.Inject
import app.database.NightThemeReader as CatalogSettings
import explorer.viewitem.BlockItem

@AndroidEntryPoint
class CatalogFragment :
    Hilt_CatalogFragment<FragmentCatalogBinding>(CatalogBindingFunction.BINDING_FACTORY, R.layout.fragment_catalog) {

    /**
     * Held as a Lazy, so the view model is resolved only when onViewCreated first reads .value.
     */
    val viewModel: Lazy<CatalogViewModel> = viewModels()

    /**
     * Lazy so the adapter is built only on first use in onViewCreated, after the lateinit
     * catalogSettings has been injected; building it earlier would throw on the unset field.
     */
    private val adapter by lazy { BlockAdapter(catalogSettings) }

    @Inject
    lateinit var catalogSettings: CatalogSettings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // No title without an app config; the replay id wins over the highlight id
            val viewModel = viewModel.value
            // Example: with a config, replayId null and highlightId "x", the title comes from the
            // use case with "x". With both ids null the title is "". With no config the text is
            // set to null.
            val catalogTitle = when (val config = viewModel.appConfig) {
                null -> null
                else -> {
                    (viewModel.replayId ?: viewModel.highlightId)?.let { id ->
                        viewModel.getCatalogTitleUseCase(
                            config,
                            id,
                            viewModel.getCatalogQueryType(),
                        )
                    } ?: ""
                }
            }
            toolbar.title.text = catalogTitle
            toolbar.imageView.setOnClickListener {
                activity?.finish()
            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // A loading state leaves the current list untouched, so earlier blocks stay visible
            // until data or an error arrives.
            this@CatalogFragment.collectInViewLifecycle(viewModel.uiState) { state ->
                when (state) {
                    is LoadingState -> {}
                    is DataWrapper<*> -> adapter.submitList((state.data as CatalogUiData).blocks as List<BlockItem>)
                    // An error shows its rows (the retry button) in place of the blocks.
                    is ErrorState -> adapter.submitList((state.error as CatalogState).viewItems as List<BlockItem>)
                }
            }
        }
    }
}
