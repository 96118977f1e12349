/*
 * A concrete subclass of ResetPasswordBaseViewModel that passes its navigator, context and use
 * case straight to the base constructor.
 */
package account.resetpassword

import android.content.Context
import app.account.flow.ResetPasswordUseCase
import navigation.Navigator

class ResetPasswordViewModelFactory(
    modalNavigator: Navigator,
    context: Context,
    resetPasswordUseCase: ResetPasswordUseCase,
) : ResetPasswordBaseViewModel(
    modalNavigator,
    context,
    resetPasswordUseCase
)
