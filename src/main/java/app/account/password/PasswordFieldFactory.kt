/*
 * Builds one password InputText for a form slot and wires its text changes to the matching
 * view-model setter. fieldIndex picks the slot: 0 is the current password, 1 is the new password,
 * and any other value is the confirmation field. The first two slots use the IME "next" action and
 * the last uses "done". The TOP and BOTTOM backgrounds frame the new and confirmation fields as a
 * pair.
 */
package app.account.password

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.ContainerBackground
import app.ui.InputTextType
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.InputText

class PasswordFieldFactory(private val viewModel: ChangePasswordViewModel, private val fieldIndex: Int) : (Context) -> View {

    override fun invoke(context: Context): View {

        // setup the fields with individual texts
        return when (fieldIndex) {
            0 -> InputText(context).apply {
                setHintText(R.string.account_field_current_password)
                setInputTextType(InputTextType.PASSWORD)
                setContainerBackground(ContainerBackground.NONE)
                configureImeAction(EditorInfo.IME_ACTION_NEXT)
                setTextChangeListener(viewModel::onCurrentPasswordChange)
            }
            1 -> InputText(context).apply {
                setHintText(R.string.account_profile_password)
                setInputTextType(InputTextType.PASSWORD)
                setContainerBackground(ContainerBackground.TOP)
                configureImeAction(EditorInfo.IME_ACTION_NEXT)
                setTextChangeListener(viewModel::onNewPasswordChange)
            }
            else -> InputText(context).apply {
                setHintText(R.string.account_validation_password)
                setInputTextType(InputTextType.PASSWORD)
                setContainerBackground(ContainerBackground.BOTTOM)
                configureImeAction(EditorInfo.IME_ACTION_DONE)
                setTextChangeListener(viewModel::onValidationPasswordChange)
            }
        }
    }
}
