package app.ui

/** The size of a Notes row's icons, chosen by its iconNote attribute (its value). */
enum class NotesType(val value: String) {
    BIG("0"),
    MEDIUM("1"),
    LITTLE("2"),
}
