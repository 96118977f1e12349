package splash

/**
 * The splash's one-shot events: ConnectedEvent asks nothing; NotConnectedEvent asks for the sheet
 * that invites a legacy, not connected user to sign in.
 */
sealed interface ConnectivityEvent

data object ConnectedEvent : ConnectivityEvent

data object NotConnectedEvent : ConnectivityEvent
