package di

/** The fragments' component: the injector that holds the singleton graph and the view model component. */
typealias FragmentComponentImpl = app.di.ValidationFragmentInjector
