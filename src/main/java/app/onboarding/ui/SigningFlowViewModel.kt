/*
 * Sets up the onboarding view model for a signing flow. Every dependency is forwarded to
 * OnboardingViewModel, and this class only fixes the page count and reads the SigningFlow
 * argument. The argument is taken from the SavedStateHandle during construction. The handle must
 * therefore already hold it under the key "signingFlow" when the view model is created. If it does
 * not, construction fails with an exception rather than leaving a partly initialised model.
 */
package app.onboarding.ui

import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.bookmark2.ObserveSelectedSelroDorId
import app.bookmark2.SelectedChannelNamesProvider
import app.bookmark2.SelectedStreamingsProvider
import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.bookmark2.UpdateUserSettings
import onboarding4.OnboardingButtonUiMapper
import onboarding4.OnboardingStepsUiMapper
import com.ldf.tele7.domain.model.SigningFlow
import app.detail.mapper.DetailProgramDispatchFunction
import onboarding2.ChannelFavouriteActionUiMapper
import onboarding2.ChannelFavouriteButtonUiMapper
import java.io.Serializable
import navigation.Navigator
import onboarding.OnboardingViewModel
import app.resources.TextResourceProvider
import platform.PlanRepository
import platform.PlanSource
import app.onboarding2.StoreSelectedChannelFavouriteIds
import app.onboarding2.StoreSelectedSelroDorId
import app.onboarding2.StoreSelectedPlatformIds
import app.settings.EnableDoNotDisturbUseCase
import app.util.DispatchingCallback

/**
 * Arguments reach OnboardingViewModel by position and in a different order from this constructor's
 * own parameters, so moving one entry in the forwarding list hands a different dependency to the
 * base class.
 */
class SigningFlowViewModel(
    setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
    getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    setSelectedSelroDorIdUseCase: UpdateUserSettings,
    setTemporarySelectedPlatformIdsUseCase: StoreSelectedPlatformIds,
    setTemporarySelectedFavouriteChannelIdsUseCase: StoreSelectedChannelFavouriteIds,
    setTemporarySelectedSelroDorIdUseCase: StoreSelectedSelroDorId,
    setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    detailProgramDispatchFunction: DetailProgramDispatchFunction,
    onboardingSelroDorIdSelectionBarUiMapper: OnboardingStepsUiMapper,
    onboardingSelroDorTopBarUiMapper: OnboardingButtonUiMapper,
    onboardingChannelFavouriteTopBarUiMapper: ChannelFavouriteButtonUiMapper,
    onboardingChannelFavouriteSelectionBarUiMapper: ChannelFavouriteActionUiMapper,
    onboardingPlatformTopBarUiMapper: PlanRepository,
    onboardingPlatformSelectionBarUiMapper: PlanSource,
    onboardingPersonalizeUiMapper: TextResourceProvider,
    dispatchingCallback: DispatchingCallback,
    getCurrentChannelFavoriteListNameUseCase: SelectedChannelNamesProvider,
    getCurrentPlatformStreamingNameListUseCase: SelectedStreamingsProvider,
    navigator: Navigator,
    enableDoNotDisturbUseCase: EnableDoNotDisturbUseCase,
    batchTracking: BatchAnalytics,
    pianoTracking: PianoTrackingManager,
    savedStateHandle: SavedStateHandle): OnboardingViewModel(setSelectedChannelFavouriteIdsUseCase,
      setTemporarySelectedPlatformIdsUseCase, setTemporarySelectedFavouriteChannelIdsUseCase,
      setTemporarySelectedSelroDorIdUseCase, getSelectedSelroDorIdUseCase,
      setSelectedSelroDorIdUseCase, setSelectedPlatformIdsUseCase, detailProgramDispatchFunction,
      onboardingSelroDorIdSelectionBarUiMapper, onboardingSelroDorTopBarUiMapper,
      onboardingChannelFavouriteTopBarUiMapper, onboardingChannelFavouriteSelectionBarUiMapper,
      onboardingPlatformTopBarUiMapper, onboardingPlatformSelectionBarUiMapper,
      onboardingPersonalizeUiMapper, dispatchingCallback, getCurrentChannelFavoriteListNameUseCase,
      getCurrentPlatformStreamingNameListUseCase, batchTracking, pianoTracking,
      enableDoNotDisturbUseCase, navigator) {
  // Fixed at three for this flow, overriding the page count declared by the base class.
  public override val pageCount: Int = 3

  // Assigned exactly once, in the init block below, from the saved state; it has no default value.
  public override val signingFlow: SigningFlow

  init {
    // Checking for the key first separates a missing argument from one stored as null, which gets
    // its own message at the assignment below.
    if (!savedStateHandle.contains("signingFlow")) {
      throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
    }
    // Fails only if SigningFlow is neither Parcelable nor Serializable; an enum passes because
    // Java enums are Serializable. The check depends on the class alone, not on the stored value,
    // so it gives the same result on every construction.
    if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java)
        && !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)) {
      throw UnsupportedOperationException(SigningFlow::class.java.name
          .plus(" must implement Parcelable or Serializable or must be an Enum."))
    }
    // A key holding null ends here with IllegalArgumentException, so signingFlow is never null
    // once construction succeeds.
    signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
        ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
  }
}
