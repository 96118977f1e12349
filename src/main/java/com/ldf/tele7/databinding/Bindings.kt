package com.ldf.tele7.databinding

// The screens' generated binding names, joined to the binding classes in app.ui.binding that the
// fragments cast their binding to (or, where no fragment names one, to a binding of the same views).

typealias FragmentAccountBinding = app.ui.binding.ConstraintComposeHostBinding
typealias FragmentNeedAccountBottomSheetBinding = app.ui.binding.ButtonPairBinding
typealias FragmentOnboardingStepsBinding = app.ui.binding.ComposeHostBinding
typealias FragmentAccountNewslettersBinding = app.ui.binding.ComposeLayoutBinding
typealias FragmentExemptionBinding = app.ui.binding.ComposeScreenBinding
typealias FragmentSettingsChannelFavouriteBinding = app.ui.binding.ComposePanelBinding
typealias FragmentSettingsPlatformBinding = app.ui.binding.ComposeTileBinding
typealias FragmentSettingsStartingPointBinding = app.ui.binding.FrameComposeBinding
typealias FragmentOnboardingPostSignBinding = app.ui.binding.ComposeFrameBinding
