package app.screen

/** The onboarding's bottom button: its label, the label of the step's next action (null when none) and its action. */
data class OnboardingButtonUiData(
    val buttonLabel: String,
    val secondaryButtonLabel: String?,
    val clickAction: () -> Unit,
)
