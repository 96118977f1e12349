package databinding

/** The explorer screen's binding. */
typealias FragmentExplorerBinding = app.ui.binding.FragmentExplorerBinding
