/*
 * When a BottomSheetDialog is shown, opens its sheet fully expanded while leaving the collapsed
 * state reachable; a dialog of any other type makes the cast throw.
 */
package app.tvgrid

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.skipCollapsed = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
