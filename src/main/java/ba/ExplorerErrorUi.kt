package ba

/** A catalog screen's error: the error rows it shows, each with its retry button. */
data class ExplorerErrorUi(val errors: List<Any>)
