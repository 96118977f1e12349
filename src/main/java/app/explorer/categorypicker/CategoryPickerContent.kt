package app.explorer.categorypicker

/** One category of a category picker block; route is where a tap on it leads. */
data class CategoryPickerContent(
    val id: String,
    val name: String,
    val priority: Int,
    val parentName: String,
    val route: String,
)
