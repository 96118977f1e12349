package com.ldf.tele7.databinding

/** The last news screen's binding; LastNewsBindingFunction binds it. */
typealias FragmentLastNewsBinding = app.ui.binding.FragmentLastNewsBinding
