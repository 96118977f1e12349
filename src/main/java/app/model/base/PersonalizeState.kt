package app.model.base

/** What the onboarding's personalize step shows while the selection is saved: its title. */
data class PersonalizeState(val title: String)
