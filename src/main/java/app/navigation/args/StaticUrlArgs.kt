package app.navigation.args

/** The web view screens' view model that reads its "staticUrl" argument, under the name the onboarding's web view uses. */
typealias StaticUrlArgs = app.ui.base.StaticUrlWebViewModel
