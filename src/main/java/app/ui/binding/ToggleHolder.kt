package app.ui.binding

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.ui.component.xml.Search

/** The search page's filter bar: the search field, its clear button and the sort choices. */
class ToggleHolder(
    val rootView: ConstraintLayout,
    val clearButton: AppCompatImageView,
    val search: Search,
    val filterAlphabetical: MaterialRadioButton,
    val filterDate: MaterialRadioButton,
    val filtersGroup: RadioGroup,
    val text: MaterialTextView,
) : ViewBinding {

    /** The clear button's state: on (shown) while the typed text is not blank. */
    val toggle = ClearToggle()

    override fun getRoot(): ConstraintLayout = rootView

    inner class ClearToggle {
        fun setValue(on: Boolean) {
            clearButton.isVisible = on
        }
    }
}
