package splash

import android.net.Uri
import android.widget.VideoView
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManager2
import app.onboarding3.NotConnectedBottomSheet
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.MainViewModel
import com.ldf.tele7.ui.ReadyFlagSuspendLambda
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.splash.SplashFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listener.ErrorListener
import wrapper.ContextWrapper2

/**
 * One collector for two streams. Kind 0 handles UI states, and any other kind handles connectivity
 * events.
 */
internal class SplashStateCollector(
    private val fragment: SplashFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, values must be UiBase, or this throws ClassCastException.
                val state = value as UiBase
                val sharedViewModel = fragment.sharedViewModel
                when (state) {
                    is LoadingState -> {
                        SplashFragment.DEFAULT_MODE
                        val videoView: VideoView = fragment.binding.videoView
                        videoView.setOnCompletionListener(MenuSelectionListener())
                        val loadingData = state.data as SplashLoadingUiData?
                        if (loadingData != null) videoView.setVideoURI(loadingData.videoUri)
                        videoView.start()
                        SplashFragment.setLoadingVisible(fragment, false)
                        videoView.setOnErrorListener(ErrorListener(fragment, 1))
                    }
                    is ErrorState -> {
                        // An ErrorState here must carry a non-null SplashUiState. A null error
                        // throws IllegalStateException.
                        val errorData = checkNotNull(state.error) as SplashUiState
                        SplashFragment.DEFAULT_MODE
                        val context = fragment.context
                        // With no attached context, no dialog is built and the error is dropped.
                        if (context != null) {
                            when (errorData) {
                                is ForceUpdate -> {
                                    // The context must be a ContextWrapper2, or the cast throws.
                                    val builder: k.g_2 = G5.b_2(context as ContextWrapper2)
                                    val params = builder.a
                                    params.k = false
                                    params.d = errorData.title
                                    params.f = errorData.subtitle
                                    val buttonText = errorData.buttonText
                                    val listener = com.batch.android.b0.i_2(fragment, 1)
                                    params.g = buttonText
                                    params.h = listener
                                    // The result of builder.h() is kept on the fragment as
                                    // launcher.
                                    fragment.launcher = builder.h()
                                }
                                is NoData -> {
                                    val builder = G5.b_2(context as ContextWrapper2)
                                    val params = builder.a
                                    params.k = false
                                    builder.j()
                                    // The message comes from a fixed resource ID, the same as
                                    // NoData's default errorMessage.
                                    params.f = params.a.getText(2131951888)
                                    builder.i(
                                        com.batch.android.b0.j_2(
                                            fragment,
                                            errorData,
                                            1
                                        )
                                    )
                                    fragment.launcher = builder.h()
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other state launches ReadyFlagSuspendLambda in the shared view
                        // model's scope, not the fragment's.
                        val mainViewModel = sharedViewModel.value as MainViewModel
                        mainViewModel.viewModelScope.launch(block = ReadyFlagSuspendLambda(mainViewModel))
                        val activity = fragment.activity
                        if (activity != null) {
                            val data: Uri? = activity.intent.data
                            // A URI from the launching intent goes to MainActivity.handleUri.
                            // Other activity types skip it.
                            if (data != null) {
                                val mainActivity = fragment.activity as? MainActivity
                                mainActivity?.handleUri(true, data)
                            }
                            (sharedViewModel.value.cmpWrapper as ConsentManager2).didomi.setupUI(activity)
                        }
                    }
                }
            }
            else -> {
                // Any non-zero kind expects a ConnectivityEvent. A connected event needs no
                // action.
                when (value as ConnectivityEvent) {
                    ConnectedEvent -> Unit
                    NotConnectedEvent -> {
                        val activity = fragment.activity
                        // Skipped when detached, because the sheet needs the activity's fragment
                        // manager.
                        if (activity != null) {
                            // Each NotConnectedEvent shows a new sheet, tagged with its class
                            // name.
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
