package app.profile.view

/** The alpha and scale that a view starts with, and whether it has nothing to show. */
interface ViewDefaults {
    val alpha: Float
    val scale: Float

    fun isEmpty(): Boolean
}
