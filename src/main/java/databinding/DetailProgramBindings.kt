package databinding

/** The program detail screen's binding: its ComposeView (fragment_detail_program). */
typealias FragmentComposeLayoutBinding = app.ui.binding.ConstraintComposeHostBinding
