/*
 * Display data for one program; imageUrl, redirectionUrl and yearOfProduction may be null, and the
 * other fields are required.
 */
package app.model.view

import app.ui.NavigationStyle

data class LocationProgram(
    val name: String,
    val imageUrl: String?,
    val watchShowColor: Int,
    val watchShowType: NavigationStyle,
    val watchShowTypeText: String,
    val redirectionUrl: String?,
    val gender: String,
    val yearOfProduction: Int?,
)
