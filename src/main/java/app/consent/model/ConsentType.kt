package app.consent.model

/** How a consent was given, as it is stored. */
enum class ConsentType(val value: String) {
    OPT_IN("opt-in"),
    ESSENTIAL("essential"),
    OPT_OUT("opt-out"),
    CUSTOM("custom"),
    NOT_ACQUIRED("not-acquired"),
}
