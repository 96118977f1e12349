package databinding

/** The account screens' binding; the account binders bind it. */
typealias FragmentAccountBinding = app.ui.binding.ConstraintComposeHostBinding

/** The need-account sheet's binding. */
typealias FragmentNeedAccountBottomSheetBinding = app.ui.binding.ButtonPairBinding
