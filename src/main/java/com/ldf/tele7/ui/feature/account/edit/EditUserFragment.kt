package com.ldf.tele7.ui.feature.account.edit

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import com.ldf.tele7.ui.feature.account.FormUiData
import dagger.hilt.android.AndroidEntryPoint
import databinding.EditUserBinding
import dialog.LoadingDialog
import account.settings.AccountSettingsViewModel
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

@AndroidEntryPoint
class EditUserFragment : BaseBindingFragment<EditUserBinding>(EditUserBinding::bind, R.layout.edit_user) {

    companion object {
        /**
         * Sent as DIRECTORY_ARGS when the form reaches FormUiData.Exit.
         */
        const val DEFAULT_MODE = 0
    }

    internal val viewModel: AccountSettingsViewModel by viewModels()

    private var progressDialog: LoadingDialog? = null

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.backgroundDark)
        // Created once per view; dismissed only by a navigating state or an emitted error message.
        progressDialog = LoadingDialog(requireContext()).apply { create() }
        binding.header.headerText.text = getString(R.string.account_edit_user_title)

        with(binding) {
            firstNameInputText.setTextChangeListener(viewModel::onFirstNameChange)
            lastNameInputText.setTextChangeListener(viewModel::onLastNameChange)
            zipCodeInputText.setTextChangeListener(viewModel::onZipCodeChange)
            phoneNumberInputText.setTextChangeListener(viewModel::onPhoneNumberChange)

            birthDateInputText.setNonEditable { viewModel.onBirthdateClick() }
            birthDateInputText.setClearEnabled(true)
            birthDateInputText.setClearClickAction { viewModel.setBirthdate(null) }

            mobilityCardInputText.setNonEditable { viewModel.requestNewMobilityCardLink() }
            saveButton.setOnClickListener { onEditButtonClick() }
            cancelButton.setOnClickListener { onEditButtonClick() }
            header.backImage.setOnClickListener { onEditButtonClick() }
            exemption.setOnClickListener { viewModel.onExemptionClick() }
            manageMyAccountButton.paintFlags = manageMyAccountButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            manageMyAccountButton.background = null

            manageMyAccountButton.setOnClickListener {
                onEditButtonClick()
            }
            // Only the male button reports true, so the female button or a cleared group (-1) both
            // report false.
            genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.onGenderCheckedChange(
                    checkedId == R.id.male_radio_button
                )
            }

            collectInViewLifecycle(viewModel.uiState, ::onUiDataChange)
            collectInViewLifecycle(viewModel.selectedBirthdate, ::onFormUiChange)
            // Any error message dismisses the dialog, and its content is ignored here.
            collectInViewLifecycle(viewModel.errorMessage) { progressDialog?.dismiss() }
        }
        // The value is not used
        viewModel
    }

    /**
     * A null form blanks every field and unchecks both gender buttons.
     */
    private fun onFormUiChange(form: EditUserFormUi?) {
        with(binding) {
            firstNameInputText.setText(form?.firstName)
            lastNameInputText.setText(form?.lastName)
            zipCodeInputText.setText(form?.postCode)
            phoneNumberInputText.setText(form?.phoneNumber)
            birthDateInputText.setText(form?.birthdateUi?.date)
            birthDateInputText.setErrorText(form?.birthdateUi?.error)
            registerDateInputText.setText(form?.registerDateUi?.date)
            mobilityCardInputText.setText(form?.mobilityCardUi?.date)
            mobilityCardInputText.setErrorText(form?.mobilityCardUi?.error)
            // A gender other than MR or MME leaves both buttons unchecked.
            maleRadioButton.isChecked = form?.gender == UserTitle.MR
            femaleRadioButton.isChecked = form?.gender == UserTitle.MME
        }
    }

    private fun onUiDataChange(formUiData: FormUiData?) {
        with(binding) {
            // A null state counts as not editable, so the back image and both message boxes are
            // hidden.
            val isFormEditable = formUiData is FormUiData.Editable ||
                    formUiData is FormUiData.EditableWithError
            header.backImage.visible = isFormEditable
            errorMessageBox.visible = formUiData is FormUiData.EditableWithError
            messageBox.visible = formUiData is FormUiData.Editable

            // Each branch that leaves this screen dismisses the dialog first; Editable only
            // changes the title and leaves the dialog showing.
            formUiData?.let {
                if (formUiData is FormUiData.Exemption) {
                    progressDialog?.dismiss()
                    requireHomeActivity().goToExemption()

                } else if (formUiData is FormUiData.PaymentCard) {
                    progressDialog?.dismiss()
                    requireHomeActivity().goToPaymentCard()

                } else if (formUiData is FormUiData.MobilityCardAccessCode) {
                    progressDialog?.dismiss()
                    requireHomeActivity().goToMobilityCardCode()

                } else if (formUiData is FormUiData.Success) {
                    progressDialog?.dismiss()
                    // Success and Exit navigate with the same action and differ only in the
                    // argument bundle.
                    val bundle = bundleOf(SHOW_SUCCESS to View.VISIBLE)
                    findNavController().navigate(R.id.action_edit_user_to_home, bundle)

                } else if (formUiData is FormUiData.Editable) {
                    // Replaces the account_edit_user_title header set in onViewCreated.
                    header.headerText.text = getString(R.string.edit_user_title)

                } else if (formUiData is FormUiData.Exit) {
                    progressDialog?.dismiss()
                    val bundle = bundleOf(DIRECTORY_ARGS to DEFAULT_MODE)
                    findNavController().navigate(R.id.action_edit_user_to_home, bundle)
                }
            }
        }
    }

    private fun onEditButtonClick() {
        viewModel.onEditButtonClick()
    }

}
