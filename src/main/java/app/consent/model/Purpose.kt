package app.consent.model

/** A consent purpose by its code: one of the four fixed codes, or a custom one. */
data class Purpose(val value: String) {
    companion object {
        /** The fixed codes (audience measurement, ads, content personalisation, personal relations). */
        val reservedCodes: Set<String> = setOf("AD", "AM", "CP", "PR")
    }
}
