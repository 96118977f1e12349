package app.tvgrid.viewitem

/**
 * The footer of the grid list (signed in, signed out, no channel selected): its text, its
 * button's text and what the button does; [viewType] is the footer row's view type.
 */
abstract class TvGridFooterViewItem(val viewType: Int) {
    abstract val text: String
    abstract val buttonText: String
    abstract val clickAction: () -> Unit
}
