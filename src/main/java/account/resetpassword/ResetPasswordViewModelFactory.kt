package account.resetpassword

import android.content.Context
import app.account.flow.SsoSignInUseCase
import navigation.Navigator

/**
 * Concrete view model that only forwards its dependencies to the base class.
 */
class ResetPasswordViewModelFactory(
    modalNavigator: Navigator,
    context: Context,
    resetPasswordUseCase: SsoSignInUseCase,
) : ResetPasswordBaseViewModel(
    modalNavigator,
    context,
    resetPasswordUseCase
)
