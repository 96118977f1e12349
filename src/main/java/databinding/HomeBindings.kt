package databinding

/** The last news screen's binding. */
typealias FragmentLastNewsBinding = app.ui.binding.FragmentLastNewsBinding
