package selection

/**
 * What the onboarding steps picked so far: the Store* steps replace each value and the save step
 * reads them all when it sends the selection.
 */
object OnboardingSelectionState {
    var favouriteChannelIds: List<String> = emptyList()
    var platformIds: List<String> = emptyList()
    var selroDorId: String = ""
}
