package app.ui

/** What an InputText takes, chosen by its inputTextType attribute (its value). */
enum class InputTextType(val value: String) {
    TEXT("0"),
    NAME("1"),
    EMAIL("2"),
    NUMBER("3"),
    PASSWORD("4"),
    PHONE("5"),
}
