package app.ui.binding

// Generated binding names that the binders build, joined to a binding of the same views.

typealias FragmentAccountNotificationsBinding = ConstraintComposePanelBinding
typealias FragmentArticleBinding = ConstraintComposeCardBinding
typealias FragmentAccountBinding = ConstraintComposeHostBinding
