/*
 * An IconViewItem pairing a drawable resource id with its accessibility content description.
 */
package app.model.view

import androidx.annotation.DrawableRes

data class OnlyIcon(
    @DrawableRes val iconDrawableRes: Int,
    val contentDescription: String,
) : IconViewItem
