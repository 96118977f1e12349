package A2

import androidx.lifecycle.viewmodel.CreationExtras

/** The shrunk name of the view model creation extras, joined to the real ones. */
object a_2 {
    /** The extras of an owner that gives none. */
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
