package screen

/** A button of a settings or onboarding row: its text, an optional line below, its icon and its action. */
data class Button(
    val text: String,
    val subtext: String?,
    val iconRes: Int,
    val click: () -> Unit,
)
