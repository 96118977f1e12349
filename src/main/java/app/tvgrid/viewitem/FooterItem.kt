/*
 * Wraps a footer view item so it can sit in the grid list, and prints it as Footer.
 */
package app.tvgrid.viewitem


data class FooterItem(
    val tvGridFooterViewItem: TvGridFooterViewItem
) : GridItem, TvGridListItem {
    override fun toString(): String {
        return "Footer(tvGridFooterViewItem=$tvGridFooterViewItem)"
    }
}
