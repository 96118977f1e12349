/*
 * Handles a value that an ActionCollector receives, for the kinds its emit() leaves to this
 * function. The collector's kind picks a branch, and that branch decides what captured and value
 * are cast to. Each branch turns the value into one effect on the captured object, such as a
 * tracking event, a new UI state, a navigation, a toast, a reread or a background load. Each cast
 * is an as cast, so a collector whose captured object or values don't match its kind throws
 * ClassCastException on its first value.
 */
package app.detail

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.account.signup.ResourcesProviderImpl
import events2.AnalyticsKeys
import events2.AnalyticsParam
import app.animation.CallbackDispatcher
import app.common.NetworkUtils
import app.common.navigateWithDefaults
import app.consent.ConsentManager
import app.modal.ModalConfirm
import app.modal.ModalDismiss
import app.modal.ModalEvent
import app.modal.ModalNavigate
import app.network.ConnectivityMonitor
import app.network2.CurrentNetwork
import app.onboarding.OnboardingPlatformViewModel
import app.onboarding.PlatformSelectionListener
import app.platform.PlatformsData
import app.privacy.PrivacyState
import app.privacy.PrivacyWatcher
import app.programs.ProgramsForTabLambda
import app.programs.ProgramsViewModel
import app.ui.bar.SelectionBarUiState
import app.ui.binding.ToggleHolder
import app.ui.combined.CombinedUiState
import app.ui.event.UiEventData
import app.ui.event.UiViewModel
import onboarding.OnboardingViewModel
import app.ui.slider.FloatSliderHolder
import app.ui.model.StringUtils
import app.ui.text.ViewModelCallback
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.MainTestUiKitActivity
import com.ldf.tele7.ui.MainViewModel
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.component.xml.Search
import com.ldf.tele7.ui.feature.explorer.ExplorerFragment
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The kinds of [ActionCollector] other than 0, 1, 3, 4, 9 and 11, moved here unchanged from its
 * emit(); this file stays out of the build (excluded.txt): the onboarding,
 * privacy, slider, programs, UI kit and modal types, the stylus and DataStore internals and
 * NetworkUtils that they call exist nowhere in the tree.
 */
internal suspend fun ActionCollector.emitOtherKinds(value: Any?) {
        // A kind with no branch of its own reaches the else branch and is treated as a UI event.
        when (kind) {
            2 -> {
                // The value is the onboarding step's index. Only 0, 1 and 2 send a content event,
                // each with its own step label and the Onboarding origin. Any other index sends
                // nothing.
                val p = value as Int
                val trackingManager = (captured as OnboardingViewModel).pianoTracking
                when (p) {
                    0 -> {
                        trackingManager.sendContentEvent(
                            AnalyticsParam(AnalyticsKeys.KEY_LABEL, "Votre bouquet TV"),
                            AnalyticsParam(AnalyticsKeys.KEY_ORIGIN, "Onboarding")
                        )
                    }
                    1 -> {
                        trackingManager.sendContentEvent(
                            AnalyticsParam(AnalyticsKeys.KEY_LABEL, "Vos chaînes favorites"),
                            AnalyticsParam(AnalyticsKeys.KEY_ORIGIN, "Onboarding")
                        )
                    }
                    2 -> {
                        trackingManager.sendContentEvent(
                            AnalyticsParam(AnalyticsKeys.KEY_LABEL, "Vos abonnements streaming"),
                            AnalyticsParam(AnalyticsKeys.KEY_ORIGIN, "Onboarding")
                        )
                    }
                }
            }

            5 -> {
                val r = value as UiBase
                val viewModel = captured as OnboardingPlatformViewModel
                val searchedItems = viewModel.selectedPlatformIdsFlow
                // Loading and error states are passed on unchanged. Only a DataWrapper is rebuilt,
                // pairing its platforms with a freshly mapped top bar state and selection bar
                // state.
                searchedItems.trySetValue(
                    when (r) {
                        is DataWrapper -> {
                            val topBarUiState = viewModel.onboardingPlatformTopBarUiMapper.map(
                                PlatformSelectionListener(viewModel, 1),
                                false
                            )
                            // The platforms are taken from the incoming wrapper as they are, so
                            // only the two bar states are new in each emitted value.
                            val platforms = r.data as PlatformsData
                            val barMapper = viewModel.platformSelectionBarUiMapper
                            val onClick = ViewModelCallback(viewModel, 4)
                            val message = (barMapper.resourcesProvider as ResourcesProviderImpl).getString(2131952653)
                            val barUiState = SelectionBarUiState(0, 0, message, CallbackDispatcher(onClick, 4))
                            DataWrapper(CombinedUiState(barUiState, topBarUiState, platforms))
                        }
                        is ErrorState, is LoadingState -> r
                    }
                )
            }

            6 -> {
                // Each emitted value replaces the holder's slider value, so the last value
                // collected wins.
                val v = value as Float
                (captured as FloatSliderHolder).sliderValue.setValue(v)
            }

            7 -> {
                // The watcher's state is overwritten with each privacy state as it arrives.
                val p = value as PrivacyState
                (captured as PrivacyWatcher).state.set(p)
            }

            8 -> {
                // Each string runs the fragment view model's search again, always with false as
                // its second argument.
                val s = value as String
                (captured as DalleVexFragment).viewModel.searchData(s, false)
            }

            10 -> {
                val p = captured as a0.q_2

                // Stylus handwriting is only available from API 34.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    p.C().startStylusHandwriting(p.b as View)
            }

            12 -> {
                // Only ModalNavigate has an effect: it navigates from home to search with the
                // default options. Dismiss and confirm do nothing here.
                when (value as ModalEvent) {
                    ModalDismiss -> Unit
                    ModalNavigate -> (captured as MainViewModel).navigator.navigateWithDefaults(
                        R.id.action_homeFragment_to_searchFragment
                    )
                    ModalConfirm -> Unit
                }
            }

            13 -> {
                // Every result shows a short toast: a fixed text for success and loading, and the
                // error's reason for a failure.
                when (val result = value as UiBase) {
                    is DataWrapper -> {
                        Toast.makeText(
                            captured as MainTestUiKitActivity,
                            "appConfig retrieved successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                        ((captured as MainTestUiKitActivity).viewModel.consentManager as ConsentManager).didomi
                            .setupUI(captured as MainTestUiKitActivity)
                    }

                    is ErrorState -> Toast.makeText(
                        captured as MainTestUiKitActivity,
                        result.reason,
                        Toast.LENGTH_SHORT
                    ).show()

                    is LoadingState -> Toast.makeText(
                        captured as MainTestUiKitActivity,
                        "Loading",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            14 -> {
                val store = captured as app.datastore.N_2
                // Re-reads the data unless the cached state is already final.
                if (store.g.w() !is app.datastore.O_2) {
                    // Per the coroutine intrinsic, this either takes the reread's result at once
                    // or suspends this emit until the continuation is resumed. The result is
                    // discarded either way.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        app.datastore.N_2.c(store, true, continuation)
                    }
                }
            }

            15 -> {
                val p = value as CurrentNetwork
                val monitor = captured as ConnectivityMonitor
                // isOnline is worked out again on each network value. With no connectivity
                // manager, null goes in as the active network info.
                monitor.isOnline = NetworkUtils.isOnline(
                    p,
                    monitor.connectivityManager?.activeNetworkInfo
                )
            }

            16 -> {
                val p = value as Int
                val viewModel = captured as ProgramsViewModel
                // A null selectedIndex counts as 0. With none selected, a value of 0 launches
                // nothing, while a value of 2 launches the programs load for tab 2.
                if (p != (viewModel.selectedIndex ?: 0)) {
                    val config = viewModel.appConfig
                    // The load runs in the view model's scope with the config read just now, so it
                    // is cancelled along with the view model.
                    viewModel.viewModelScope
                        .launch(block = ProgramsForTabLambda(viewModel, config, p))
                }
            }

            else -> {
                // The value is taken as a UI event and set on the view model's event holder.
                val s = value as UiEventData

                (captured as UiViewModel).uiEvents.trySetValue(s)
            }
        }
}
