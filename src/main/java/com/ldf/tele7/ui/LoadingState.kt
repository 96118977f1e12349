/*
 * A loading UI state with optional splash data; its text always shows progress=0.
 */
package com.ldf.tele7.ui

import splash.SplashLoadingUiData

data class LoadingState(val data: SplashLoadingUiData? = null) : UiBase() {
  override fun toString(): String = "Loading(progress=0, data=$data)"
}
