/*
 * One country row: the code matched on selection, the shown text and a flag.
 */
package app.countryedit

data class EditCountryViewItem(
    val id: String,
    val text: String,
    val selected: Boolean,
)
