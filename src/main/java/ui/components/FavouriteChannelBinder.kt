/*
 * Holds the generated bind function as a value, wrapping an inflated View in its binding.
 */
package ui.components

import android.view.View
import com.ldf.tele7.databinding.FragmentSettingsChannelFavouriteBinding

internal object FavouriteChannelBinder {

    val BINDING: (View) -> FragmentSettingsChannelFavouriteBinding =
        FragmentSettingsChannelFavouriteBinding::bind
}
