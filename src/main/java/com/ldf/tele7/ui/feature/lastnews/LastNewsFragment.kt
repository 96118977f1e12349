package com.ldf.tele7.ui.feature.lastnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocks.BlockAdapter
import app.dailymotion.ClickDispatcher
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLastNewsBinding
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import javax.inject.Inject
import lambdas.SwitchLambda
import app.lastnews.LastNewsBindingFunction
import app.lastnews.LastNewsViewModel
import settings.SettingsStore
import app.article.SwitchedSupplier

@AndroidEntryPoint
class LastNewsFragment : BaseBindingFragment<FragmentLastNewsBinding>(LastNewsBindingFunction, R.layout.fragment_last_news) {

    private val viewModel: LastNewsViewModel by viewModels()
    /**
     * The adapter is created on first access and kept by the fragment. A recreated view gets the
     * same adapter instance.
     */
    private val adapter: BlockAdapter by lazy(SwitchedSupplier(this, 28))

    @Inject
    lateinit var navigator: SettingsStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.grey900black)
        with(binding.recyclerView) {
            this.adapter = this@LastNewsFragment.adapter
            this.layoutManager = LinearLayoutManager(requireContext())
        }
        // Collection stops when the view is destroyed, so binding is never touched after
        // onDestroyView.
        collectInViewLifecycle(viewModel.uiStateEmitter, SwitchLambda(this, 3))
        (binding.toolbar.backButton as AppCompatImageView).setOnClickListener(ClickDispatcher(this, 24))
    }

    /**
     * Only the bottom padding changes; left, top and right are kept. When false, the bottom is 0,
     * not the original value.
     */
    fun updateBottomPadding(withBottomSpace: Boolean) {
        val recyclerView = binding.recyclerView
        val bottom = if (withBottomSpace) resourcesProvider.getDimensionPixelSize(2131100270) else 0
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
    }
}
