package navigation

/**
 * What NavigatorImpl asks the attached activity to do.
 */
internal sealed class NavigationEvent {
    data class ToWithDirection(val directions: NavDirections) : NavigationEvent()

    data class BackToDestination(val destinationId: Int, val inclusive: Boolean) : NavigationEvent()

    data object Back : NavigationEvent()
}
