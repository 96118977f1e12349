package com.ldf.tele7.ui.feature.platforms.catalog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blocks.BlockAdapter
import catalog.CatalogUiState
import app.catalog.CatalogViewModel
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.CatalogBinding
import extensions.collectInViewLifecycle
import javax.inject.Inject
import settings.CatalogSettings

@AndroidEntryPoint
class CatalogFragment :
    BaseBindingFragment<CatalogBinding>(CatalogBinding::inflate, 2131493094) {

    private val viewModel : CatalogViewModel by viewModels()

    /**
     * Lazy so the adapter is built on first use in onViewCreated, after Hilt has injected
     * catalogSettings; building it at construction would read the lateinit before injection.
     */
    private val adapter by lazy { BlockAdapter(catalogSettings) }

    @Inject
    internal lateinit var catalogSettings: CatalogSettings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // No title without an app config; the replay id wins over the highlight id
            val catalogTitle = when (val config = viewModel.appConfig) {
                // With a config, a missing id gives an empty title rather than null.
                null -> null
                else -> {
                    (viewModel.replayId ?: viewModel.highlightId)?.let { id ->
                        viewModel.getCatalogTitleUseCase.buildTitle(
                            config,
                            viewModel.getCatalogQueryType(),
                            id,
                        )
                    } ?: ""
                }
            }
            toolbar.title.text = catalogTitle
            toolbar.imageView.setOnClickListener {
                // Closes the whole hosting activity, not only this fragment.
                activity?.finish()
            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this@CatalogFragment.collectInViewLifecycle(viewModel.uiState) { state ->
                when (state) {
                    // Loading leaves the current list as it is.
                    CatalogUiState.Loading -> {}
                    is CatalogUiState.Success -> {
                        adapter.setList(viewModel.handleCatalogUiState(state))
                    }
                }
            }
        }
    }
}
