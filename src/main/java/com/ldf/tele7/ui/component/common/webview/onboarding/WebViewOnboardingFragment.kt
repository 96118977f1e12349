package com.ldf.tele7.ui.component.common.webview.onboarding

import androidx.fragment.app.viewModels
import app.navigation.args.HiltFragmentBase
import app.ui.base.StaticUrlWebViewModel
import app.ui.base.WebViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewOnboardingFragment : HiltFragmentBase() {

  /**
   * The fragment-scoped StaticUrlWebViewModel instance is returned to the base class as its WebViewModel.
   */
  private val viewModel by viewModels<StaticUrlWebViewModel>()

  override fun getViewModel(): WebViewModel {
    return viewModel
  }
}
