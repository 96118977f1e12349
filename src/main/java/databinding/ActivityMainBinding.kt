package databinding

/** The main activity's binding; ActivityMainBindingInflater inflates it. */
typealias ActivityMainBinding = app.ui.binding.ConstraintBottomNavBinding
