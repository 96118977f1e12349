/*
 * Reacts to navigation destination changes in one of two ways, chosen by kind. Kind 0 treats the
 * target as MainActivity and installs an insets listener on its binding root. Any other kind
 * treats the target as the bottom navigation view and shows or hides it. Each destination id is
 * matched against fixed lists, and every unlisted id falls to a default.
 */
package com.ldf.tele7.ui

import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ActivityMainBinding
import insets.InsetsListener
import insets.ViewHelper
import navigation.Destination
import navigation.DestinationChangedListener
import navigation.NavigationController

class DestinationListener(private val target: KeyEvent.Callback, private val kind: Int): DestinationChangedListener {
    override fun onDestinationChanged(controller: NavigationController, destination: Destination) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the target is not of the type this kind
                // expects, so kind and target must be paired correctly at construction.
                val activity = target as MainActivity
                // Navigation destination ids
                when (destination.id) {
                    // This id is also in the hidden list below, so on that screen
                    // InsetsListener(29) applies and the bottom navigation is gone.
                    2131297244 -> ViewHelper.setInsetsListener(
                        (activity.binding as ActivityMainBinding).root,
                        InsetsListener(29)
                    )

                    // All four ids here also hide the bottom navigation below; every destination
                    // not listed in this when gets ViewInsetsListener(1).
                    2131297084, 2131297026,
                    2131297025, 2131297125 -> ViewHelper.setInsetsListener(
                        (activity.binding as ActivityMainBinding).root,
                        ViewInsetsListener(0)
                    )

                    else -> ViewHelper.setInsetsListener(
                        (activity.binding as ActivityMainBinding).root,
                        ViewInsetsListener(1)
                    )
                }
            }
            else -> {
                val navigationView = target as BottomNavigationView
                // Destinations on which the bottom navigation is hidden
                when (destination.id) {
                    // GONE rather than INVISIBLE also removes the view from layout, so the content
                    // can use the freed space.
                    2131297244, 2131297084, 2131297026,
                    2131296906, 2131297125, 2131297128,
                    2131297631, 2131297025, 2131297547 ->
                        navigationView.visibility = View.GONE
                    else -> navigationView.visibility = View.VISIBLE
                }
            }
        }
    }
}
