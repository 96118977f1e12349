package com.ldf.tele7.ui

/** The injected activities' base, under the name that the binding inflater uses. */
typealias BaseActivity = base.BaseActivity
