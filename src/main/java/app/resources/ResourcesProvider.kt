/*
 * Code that has no Context reads the program's resources through this interface.
 * ResourcesProviderImpl answers each call from a Context.
 */
package app.resources

import android.content.Context

/**
 * Reads the program's resources for code that holds no Context.
 */
interface ResourcesProvider {
    val context: Context

    fun getString(id: Int): String

    fun getString(id: Int, vararg args: Any?): String

    /**
     * Unlike getString, this also accepts all the format arguments packed into one array.
     */
    fun getFormattedString(id: Int, vararg args: Any?): String

    fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String

    fun getInteger(id: Int): Int

    /**
     * In the shown implementation, getInteger, getInt and getColumns all read the same integer
     * resource.
     */
    fun getInt(id: Int): Int

    fun getColumns(id: Int): Int

    fun getDimension(id: Int): Float

    fun getDimensionPixelSize(id: Int): Int
}
