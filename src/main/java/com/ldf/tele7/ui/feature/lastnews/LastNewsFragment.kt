/*
 * Shows a list of news blocks in a vertical RecyclerView, fed by LastNewsViewModel's
 * uiStateEmitter, with a back button in the toolbar. applyContentPadding toggles the list's bottom
 * space.
 */
package com.ldf.tele7.ui.feature.lastnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocks.BlockAdapter
import app.dailymotion.ClickDispatcher
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLastNewsBinding
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import javax.inject.Inject
import app.lastnews.LastNewsBindingFunction
import app.lastnews.LastNewsViewModel
import settings.SettingsStore
import app.article.SwitchedSupplier

@AndroidEntryPoint
class LastNewsFragment : Hilt_LastNewsFragment<FragmentLastNewsBinding>(LastNewsBindingFunction, R.layout.fragment_last_news) {

    /**
     * Held as an explicit Lazy, so every use goes through .value; the view model is created on
     * first read.
     */
    val viewModel: Lazy<LastNewsViewModel> = viewModels()
    /**
     * The supplier's result is cast to BlockAdapter, so any other type throws ClassCastException
     * on first read.
     */
    val adapter: Lazy<BlockAdapter> = lazy { SwitchedSupplier(this, 28).invoke() as BlockAdapter }

    /**
     * Set by Hilt during attach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: SettingsStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.grey900black)
        with(binding.recyclerView) {
            this.adapter = this@LastNewsFragment.adapter.value
            this.layoutManager = LinearLayoutManager(requireContext())
        }
        collectInViewLifecycle(viewModel.value.uiStateEmitter, app.ui.model.SwitchLambda(this, 3))
        (binding.toolbar.backButton as AppCompatImageView).setOnClickListener(ClickDispatcher(this, 24))
    }

    fun applyContentPadding(withBottomSpace: Boolean) {
        val recyclerView = binding.recyclerView
        // Only the bottom changes: true gives the home bottom dimen, false gives 0, and left, top
        // and right keep their current values.
        val bottom = if (withBottomSpace) resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding_bottom) else 0
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
    }
}
