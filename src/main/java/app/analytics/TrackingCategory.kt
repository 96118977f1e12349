package app.analytics

/** The part of the program that a tracked action belongs to, reported by its label. */
enum class TrackingCategory(override val label: String) : TrackingSection {
    Settings("Réglages");
}
