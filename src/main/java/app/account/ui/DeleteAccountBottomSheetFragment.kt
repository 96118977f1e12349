/*
 * Shows the delete-account sheet: cancel only dismisses, while the other button calls
 * deleteAccount on the handler and then dismisses. The handler comes from the opener or, if still
 * unset, from the edit screen at the first click.
 */
package app.account.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import account.settings.AccountSettingsViewModel
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentDeleteAccountBottomSheetBinding
import com.ldf.tele7.ui.ViewBindingFragment
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountBottomSheetFragment : ViewBindingFragment<FragmentDeleteAccountBottomSheetBinding>(DeleteAccountBindingBinder, R.layout.fragment_delete_account_bottom_sheet) {

    lateinit var deleteAccountHandler: AccountSettingsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnCancel.apply {
            // OR keeps the existing paint flags and adds the underline, so the button reads as a
            // link once its background is removed.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            background = null
            setOnClickListener { dismiss() }
        }
        binding.viewSubhead.setOnClickListener {
            // A sheet that the fragment manager shows again (after a rotation) had no opener to set
            // the handler: it takes the edit screen's view model, as its opener does.
            if (!::deleteAccountHandler.isInitialized) deleteAccountHandler = parentFragmentManager.fragments.filterIsInstance<EditUserFragment>().first().viewModel
            deleteAccountHandler.deleteAccount()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogBottomSheet_Rounded)
    }
}
