/*
 * Hosts a Compose screen inside a view-based fragment. After the view is created, it fills the
 * binding's compose view with ListNavScreen, which starts at ChannelFavouritePage and is wrapped
 * in SettingsTheme using resourcesProvider.
 */
package com.ldf.tele7.ui.feature.settings.channelfavourite

import android.os.Bundle
import android.view.View
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposePanelBinding

@AndroidEntryPoint
class ChannelFavouriteFragment :
    Hilt_ChannelFavouriteFragment<ComposePanelBinding>(ComposePanelBinding::bind, R.layout.fragment_settings_channel_favourite) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            SettingsTheme(resourcesProvider = resourcesProvider) {
                ListNavScreen(initialTerritory = ChannelFavouritePage)
            }
        }
    }
}
