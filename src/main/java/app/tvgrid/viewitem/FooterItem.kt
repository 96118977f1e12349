package app.tvgrid.viewitem

import app.ui.common.BookmarkHelper

/**
 * Equality is the generated one, so it rests on tvGridFooterViewItem's own equals.
 */
internal data class FooterItem(
    val tvGridFooterViewItem: BookmarkHelper
) : GridItem, PayloadItem {
    override fun toString(): String {
        return "Footer(tvGridFooterViewItem=$tvGridFooterViewItem)"
    }
}
