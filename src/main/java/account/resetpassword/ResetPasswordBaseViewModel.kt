package account.resetpassword

import android.content.Context
import androidx.lifecycle.ViewModel
import app.account.flow.ResetPasswordUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.Navigator

abstract class ResetPasswordBaseViewModel(
  val navigator: Navigator,
  val context: Context,
  val resetPasswordUseCase: ResetPasswordUseCase
) : ViewModel() {
  /**
   * A StateFlow needs a starting value, so collectors first see ResetPasswordEvent.Initial.
   */
  val events = MutableStateFlow<Any>(ResetPasswordEvent.Initial)
  val eventHandler = events.asStateFlow()
  /**
   * Both submit flows read email when they are called, so it must be set first.
   */
  var email = ""

  /** The email field's listener: each change is kept for the submit flows. */
  fun onEmailChange(email: String) {
    this.email = email
  }
}
