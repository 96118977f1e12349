package app.ui

/**
 * Where an InputText stands in a group of fields, chosen by its inputTextContainerPosition
 * attribute (its value): alone, first, last or between two.
 */
enum class ContainerPosition(val value: String) {
    NONE("3"),
    TOP("0"),
    BOTTOM("2"),
    STRETCH("1"),
}

/** The name the password and e-mail field builders give a field's place in its group. */
typealias ContainerBackground = ContainerPosition
