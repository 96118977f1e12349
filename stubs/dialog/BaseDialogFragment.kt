package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Stand-in for the shrunk name of Material's bottom-sheet fragment built with its content layout
 * (a constructor that Material 1.4, the version this build can use, lacks): it inflates that
 * layout as the sheet's view.
 */
open class BaseDialogFragment(private val contentLayoutId: Int) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null
}
