package app.screen

/** A screen's action button: its label, an optional line under it, its background and its click. */
data class ActionButtonUiData(
    val text: String,
    val subLabel: String?,
    val buttonBackground: Int?,
    val onClickListener: () -> Unit,
)
