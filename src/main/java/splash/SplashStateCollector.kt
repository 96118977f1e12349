/*
 * Reacts to splash flow values for SplashFragment, with kind choosing how each value is read. Kind
 * 0 reads UiBase states: a loading state plays the splash video, an error state shows a blocking
 * dialog, and any other state starts backing-state sync, forwards a launch URI and calls the
 * consent manager's setupUI. Other kinds read connectivity events and show a bottom sheet when the
 * device is offline.
 */
package splash

import android.net.Uri
import android.widget.VideoView
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManager
import app.onboarding3.NotConnectedBottomSheet
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.MainViewModel
import com.ldf.tele7.ui.syncBackingState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.splash.SplashFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SplashStateCollector(
    private val fragment: SplashFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // ObserveFirstState passes 0 and ObserveSecondState passes 1; a value of the wrong type
        // makes the cast below throw ClassCastException.
        when (kind) {
            0 -> {
                val state = value as UiBase
                val sharedViewModel = fragment.sharedViewModel
                when (state) {
                    is LoadingState -> {
                        val videoView: VideoView = fragment.binding.videoView
                        // The video plays once; its last frame stays until the splash hands on.
                        videoView.setOnCompletionListener { }
                        // When data is null, the VideoView keeps whatever URI it already has, and
                        // start still runs.
                        val loadingData = state.data as SplashLoadingUiData?
                        if (loadingData != null) videoView.setVideoURI(loadingData.videoUri)
                        videoView.start()
                        // Hides the loading placeholder as soon as playback is requested.
                        SplashFragment.setLoadingVisible(fragment, false)
                        videoView.setOnErrorListener { _, _, _ ->
                            // A video that can't play leaves the placeholder shown.
                            SplashFragment.setLoadingVisible(fragment, true)
                            // Returning true marks the error as handled, so VideoView shows no
                            // error dialog of its own.
                            true
                        }
                    }
                    is ErrorState -> {
                        // An ErrorState without an error throws IllegalStateException here, and
                        // the payload must be a SplashUiState.
                        val errorData = checkNotNull(state.error) as SplashUiState
                        val context = fragment.context
                        // A detached fragment has no context, so the error is dropped without
                        // showing a dialog.
                        if (context != null) {
                            when (errorData) {
                                is ForceUpdate -> {
                                    // The dialog cannot be dismissed by back or by an outside
                                    // touch, so the positive button is the only way on; the shown
                                    // dialog is stored in launcher.
                                    fragment.launcher = MaterialAlertDialogBuilder(context)
                                        .setCancelable(false)
                                        .setTitle(errorData.title)
                                        .setMessage(errorData.subtitle)
                                        .setPositiveButton(errorData.buttonText, com.batch.android.b0.i_2(fragment, 1))
                                        .show()
                                }
                                is NoData -> {
                                    // Same blocking dialog, with texts read from string resource
                                    // IDs; the button runs the errorClickAction that the mapper
                                    // received.
                                    fragment.launcher = MaterialAlertDialogBuilder(context)
                                        .setCancelable(false)
                                        .setTitle(errorData.errorTitle)
                                        .setMessage(errorData.errorMessage)
                                        .setPositiveButton(errorData.errorButtonText) { _, _ -> errorData.errorClickAction() }
                                        .show()
                                }
                            }
                        }
                    }
                    else -> {
                        // Sync runs in the shared view model's scope, so stopping this view does
                        // not cancel it.
                        sharedViewModel.viewModelScope.launch { syncBackingState(sharedViewModel) }
                        val activity = fragment.activity
                        if (activity != null) {
                            // A launch intent that carries a URI is forwarded to MainActivity;
                            // other activity types skip it.
                            val data: Uri? = activity.intent.data
                            if (data != null) {
                                val mainActivity = fragment.activity as? MainActivity
                                mainActivity?.handleUri(true, data)
                            }
                            (sharedViewModel.cmpWrapper as ConsentManager).didomi.setupUI(activity)
                        }
                    }
                }
            }
            else -> {
                when (value as ConnectivityEvent) {
                    ConnectedEvent -> Unit
                    NotConnectedEvent -> {
                        val activity = fragment.activity
                        if (activity != null) {
                            // The sheet is tagged with the class's simple name, and a new sheet is
                            // shown for each NotConnectedEvent.
                            NotConnectedBottomSheet().show(
                                activity.supportFragmentManager,
                                NotConnectedBottomSheet::class.simpleName
                            )
                        }
                    }
                }
            }
        }
    }
}
