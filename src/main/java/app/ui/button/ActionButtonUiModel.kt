package app.ui.button

/**
 * A message with one button under it in a list (an error with a retry, for instance): the
 * message, the button's text and what a tap on the button runs.
 */
data class ActionButtonUiModel(
    val title: String,
    val buttonText: String,
    val clickAction: () -> Unit,
)
