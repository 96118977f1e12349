/*
 * Hilt-injected fragment that hands its fragment-scoped StaticUrlWebViewModel to the base class
 * through getViewModel.
 */
package com.ldf.tele7.ui.component.common.webview

import androidx.fragment.app.viewModels
import app.ui.base.HiltBaseFragment
import app.ui.base.StaticUrlWebViewModel
import app.ui.base.WebViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewModalFragment : HiltBaseFragment() {

  private val viewModel by viewModels<StaticUrlWebViewModel>()

  override fun getViewModel(): WebViewModel {
    return viewModel
  }
}
