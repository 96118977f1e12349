/*
 * Forwards a bookmark click's id to the view model, ignoring the checked flag.
 */
package app.detail

class DetailProgramCallback(private val viewModel: DetailProgramViewModel) : (Boolean, String) -> Unit {
    override fun invoke(checked: Boolean, id: String) {
        viewModel.onBookmarkClicked(id)
    }
}
