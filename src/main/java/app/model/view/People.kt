/*
 * Pairs a name to display with an optional character or type name.
 */
package app.model.view

data class People(
    val peopleNameToDisplay: String,
    val characterOrTypeNameToDisplay: String?,
)
