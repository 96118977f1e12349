package com.ldf.tele7.ui.feature.account.edit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import account.settings.AccountSettingsViewModel
import account.settings.EditUserBinder
import account.settings.EditUserClickListener
import account.settings.EditUserFormUi
import account.settings.EditUserFragmentCallback
import account.settings.GenderCheckListener
import app.account.ErrorState
import app.menu.Gender
import app.ui.binding.FragmentEditUserBinding
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

/**
 * The user's details: the fields fill from the signed-in user, each edit goes into the view
 * model's form, and the buttons save it, change the password or delete the account.
 */
@AndroidEntryPoint
class EditUserFragment : Hilt_EditUserFragment<FragmentEditUserBinding>(EditUserBinder, R.layout.fragment_edit_user) {

    companion object {
        /** The mode each click listener of this screen is built with. */
        const val DEFAULT_MODE = 0
    }

    val viewModel: AccountSettingsViewModel by viewModels()

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.backgroundDark)

        with(binding) {
            firstName.doAfterTextChanged { viewModel.formState = viewModel.formState.copy(firstName = it?.toString()) }
            lastName.doAfterTextChanged { viewModel.formState = viewModel.formState.copy(lastName = it?.toString()) }
            zipCode.doAfterTextChanged { viewModel.formState = viewModel.formState.copy(zipCode = it?.toString()) }
            phoneNumber.doAfterTextChanged { viewModel.formState = viewModel.formState.copy(phoneNumber = it?.toString()) }
            birthdate.setOnClickListener { EditUserFragmentCallback(this@EditUserFragment, 0)(it) }
            country.setOnClickListener { EditUserFragmentCallback(this@EditUserFragment, 2)(it) }
            gender.setOnCheckedChangeListener(GenderCheckListener(this@EditUserFragment))
            deleteAccount.setOnClickListener(EditUserClickListener(this@EditUserFragment, 0))
            changePassword.setOnClickListener(EditUserClickListener(this@EditUserFragment, 1))
            back.setOnClickListener(EditUserClickListener(this@EditUserFragment, 2))
            save.setOnClickListener(EditUserClickListener(this@EditUserFragment, 3))
        }

        collectInViewLifecycle(viewModel.userFormUi, ::onFormUiChange)
        // The selected country is shown in its field.
        collectInViewLifecycle(viewModel.selectedCountry) { EditUserFragmentCallback(this, 3)(it) }
        collectInViewLifecycle(viewModel.uiState) { state ->
            if (state is ErrorState) Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the fields from the loaded user; the form keeps what they hold, so a save sends them
     * back unchanged unless edited.
     */
    private fun onFormUiChange(form: EditUserFormUi?) {
        form ?: return
        with(binding) {
            email.setText(form.email)
            firstName.setText(form.firstName)
            lastName.setText(form.lastName)
            zipCode.setText(form.zipCode)
            phoneNumber.setText(form.phoneNumber)
            gender.check(if (form.gender == Gender.FEMALE) R.id.rb_female else R.id.rb_male)
        }
    }
}
