/*
 * A separator block carrying only an id, so equality depends on id alone.
 */
package explorer.viewitem

data class Separator(
    override val id: String
) : BlockItem
