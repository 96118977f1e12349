package ui.onboarding

/** What the channel-pack step shows: its description, then one item per pack of the app config. */
data class OnboardingSelroDorUiData(
    val resume: OnboardingSelroDorResume,
    val items: List<OnboardingSelroDorItem>,
)

data class OnboardingSelroDorResume(
    val description: String,
)

data class OnboardingSelroDorItem(
    val id: String,
    val logoUrl: String?,
    val selroDorName: String,
    val isSelected: Boolean,
)
