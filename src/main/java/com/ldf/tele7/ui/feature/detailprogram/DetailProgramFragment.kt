/*
 * Hosts the program detail screen as Compose content inside a view-binding layout. It also makes
 * the navigation bar transparent and sets the status bar to the default background colour.
 * `activity?` skips both window calls while the fragment has no activity.
 */
package com.ldf.tele7.ui.feature.detailprogram

import android.os.Bundle
import android.view.View
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentComposeLayoutBinding
import detail.DetailProgramContent
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

@AndroidEntryPoint
class DetailProgramFragment : Hilt_DetailProgramFragment<FragmentComposeLayoutBinding>(
    FragmentComposeLayoutBinding::inflate,
    R.layout.fragment_detail_program
) {

    override fun onResume() {
        // Repeated on every resume, not only at view creation, so the bar styling is applied again
        // each time the fragment returns to the foreground.
        super.onResume()
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.background_default)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.background_default)

        binding.composeView.setContent(
            content = DetailProgramContent.content
        )
    }
}
