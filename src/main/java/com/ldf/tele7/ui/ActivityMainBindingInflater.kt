package com.ldf.tele7.ui

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ldf.tele7.R
import databinding.ActivityMainBinding
import app.ui.common.ViewFinder

object ActivityMainBindingInflater: Function1<LayoutInflater, ActivityMainBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // There is no parent here, so the root's layout params are not resolved against a
        // container.
        val root = inflater.inflate(R.layout.activity_main, null, false)
        // A missing or wrongly typed child fails at once and names the resource, instead of
        // failing later at a cast.
        val bottomNav = ViewFinder.findChild(root, R.id.bottomNavigationView) as? BottomNavigationView
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottomNavigationView))
        val navHost = ViewFinder.findChild(root, R.id.nav_host_fragment) as? FragmentContainerView
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nav_host_fragment))
        // The layout root must be a ConstraintLayout, or this cast throws.
        return ActivityMainBinding(root as ConstraintLayout, bottomNav, navHost)
    }
}
