package databinding

/** The splash screen's binding; SplashBindingFactory binds it. */
typealias SplashBinding = app.ui.binding.FragmentSplashBinding
