package app.onboarding3

import com.ldf.tele7.R
import navigation.Navigator
import navigation.navigateWithDefaults

/** The not-connected sheet's way to the home screen. */
fun Navigator.toMain() = navigateWithDefaults(this, R.id.flowHome)

/** The not-connected sheet's way to the sign-in screen. */
fun Navigator.toSignIn() = navigateWithDefaults(this, R.id.action_connection)
