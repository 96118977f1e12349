package screen

/** A step's selection bar: its kind and level as the mappers number them, its title and its action. */
data class ErrorUiState(
    val kind: Int,
    val level: Int,
    val title: String,
    val action: (Any?) -> Unit,
)
