package app.consent.model

/** Whether a purpose's consent is given, as it is stored. */
enum class ConsentState(val value: String) {
    GRANTED("granted"),
    DENIED("denied"),
}
