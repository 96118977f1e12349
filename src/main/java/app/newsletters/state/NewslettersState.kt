package app.newsletters.state

/** What the newsletters screen is doing: each state has its own branch where the screen shows it. */
sealed interface NewslettersState

/** Nothing asked, or the list is shown. */
data object Idle : NewslettersState

/** The list or the choice is on its way to or from the server. */
data object Loading : NewslettersState

/** The choice is saved: the screen closes. */
data object Done : NewslettersState

/** A message for a toast (the server's error). */
data class ToastMessage(val message: String) : NewslettersState
