package com.ldf.tele7.databinding

/** The program detail screen's generated binding name, joined to the binding its fragment uses. */
typealias FragmentDetailProgramBinding = app.ui.binding.ConstraintComposeHostBinding
