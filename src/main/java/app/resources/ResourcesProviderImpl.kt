/*
 * Each call is passed straight to the held Context or its Resources, with no caching or fallback,
 * so an unknown id fails as the platform call does.
 */
package app.resources

import android.content.Context

/**
 * The [ResourcesProvider] that reads the application context's resources.
 */
class ResourcesProviderImpl(override val context: Context) : ResourcesProvider {

    override fun getString(id: Int): String = context.getString(id)

    override fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    // Callers pass the format arguments either one by one or as a single array.
    override fun getFormattedString(id: Int, vararg args: Any?): String {
        // For args = [arrayOf("a", 2)], the only argument is an array, so the format receives "a"
        // and 2. For args = ["a", 2] or for no arguments, args is passed through unchanged.
        val values = (args.singleOrNull() as? Array<*>) ?: args
        return context.getString(id, *values)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)

    /**
     * This, getInt and getColumns all call Resources.getInteger with the id.
     */
    override fun getInteger(id: Int): Int = context.resources.getInteger(id)

    override fun getInt(id: Int): Int = context.resources.getInteger(id)

    override fun getColumns(id: Int): Int = context.resources.getInteger(id)

    override fun getDimension(id: Int): Float = context.resources.getDimension(id)

    override fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)
}
