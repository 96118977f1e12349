/*
 * Routes an incoming URI to an in-app screen. When checkEnabled is set, it first suspends until
 * the current destination is the configured starting point. It then matches the URI to a DeepLink
 * entry, or falls back to opening the URI in a modal through the view model's navigator.
 */
package com.ldf.tele7.ui

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.deeplink.DeepLink
import modal.ToUrlArguments
import com.ldf.tele7.R
import kotlinx.coroutines.delay

suspend fun openUri(
  checkEnabled: Boolean,
  viewModel: MainViewModel,
  navController: NavController,
  uri: Uri
) {
  val navigator = viewModel.navigator
  // The check repeats every 250 ms until the ids match, so the caller's coroutine stays suspended
  // until the starting point is shown.
  if (checkEnabled) {
    val startingPoint = viewModel.getStartingPointUseCase.readStartingPoint().value
    // wait until the current destination is the configured starting point
    while (true) {
      val currentDestination = navController.currentDestination
      if (currentDestination?.id == startingPoint) {
        break
      }
      // if not, wait a bit before checking again
      delay(timeMillis = 250)
    }
  }
  val host = uri.host
  val path = uri.path
  // Host and path are joined with no separator, so host "tv" and path "/guide" are compared as
  // "tv/guide". A null path compares the host alone.
  val deepLink = DeepLink.entries.find { entry ->
    if (path != null) {
      entry.basicLink == "$host$path"
    } else {
      entry.basicLink == host
    }
  }
  if (deepLink != null) {
    // The destination is popped inclusively before navigating, so a copy already on the back stack
    // is replaced. The -1 animation resources mean no animation.
    navigator.navigate(
      destinationId = deepLink.id,
      args = null,
      options = NavOptions.Builder()
        .setLaunchSingleTop(false)
        .setRestoreState(false)
        .setPopUpTo(deepLink.id, true, false)
        .setEnterAnim(-1)
        .setExitAnim(-1)
        .setPopEnterAnim(-1)
        .setPopExitAnim(-1)
        .build()
    )
  } else {
    navigator.navigate(
      destinationId = R.id.action_global_modal,
      args = bundleOf("modalArgs" to ToUrlArguments(url = uri.toString()))
    )
  }
}
