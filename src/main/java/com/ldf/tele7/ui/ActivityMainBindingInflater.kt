/*
 * Builds the main activity's view binding: it inflates activity_main with no parent, then looks up
 * the bottom navigation view and the navigation host children. Because it is a Function1, it can
 * be passed wherever a LayoutInflater-to-binding function is expected.
 */
package com.ldf.tele7.ui

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ldf.tele7.R
import databinding.ActivityMainBinding
import androidx.viewbinding.ViewBindings

object ActivityMainBindingInflater: Function1<LayoutInflater, ActivityMainBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        val root = inflater.inflate(R.layout.activity_main, null, false)
        // A missing child throws a NullPointerException that names the missing resource, so a
        // broken layout fails during inflation.
        val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(root, R.id.bottomNavigationView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottomNavigationView))
        val navHost = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.nav_host_fragment)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nav_host_fragment))
        return ActivityMainBinding(root as ConstraintLayout, bottomNav, navHost)
    }
}
