/*
 * Adjusts the modal activity's window each time the navigation destination changes. It compares
 * the destination id against three fixed ids and applies an inset listener, insets-controller
 * calls or a window call for that case. It then passes the integer that the chosen branch yields
 * to setRequestedOrientation. insetsController builds a new controller on every call.
 */
package modal

import G2.C_2
import G2.m
import G2.y_2
import Z1.F0_2
import Z1.G0_2
import Z1.H0_2
import Z1.I0_2
import Z1.N_2
import a4.c_2
import android.os.Build
import android.support.v4.media.session.b_2
import com.bumptech.glide.d_2
import com.ldf.tele7.ui.ViewInsetsListener
import com.ldf.tele7.ui.modal.ModalActivity
import app.runnable.s_2

class ModalDestinationListener(
    private val navController: C_2,
    private val activity: ModalActivity,
) : m {
    override fun a(controller: C_2, destination: y_2) {
        if (navController.g().l == 2131296392) {
            navController.g().n(destination.h)
        }

        // Every branch ends with an Int, so the when is an expression and its value becomes the
        // requested orientation.
        when (destination.h) {
            2131296261 -> {
                s_2.b(activity)
                insetsController().apply {
                    O(519)
                    W()
                }
                6
            }

            2131296620 -> {
                s_2.b(activity)
                insetsController().apply {
                    O(519)
                    W()
                }
                7
            }

            // This branch makes no insets-controller call; it only sets listener 18 and calls c0
            // with false.
            2131296636 -> {
                N_2.j(activity.binding.root, ViewInsetsListener(18))
                b_2.c0(activity.window, false)
                1
            }

            else -> {
                // Any other destination gets listener 19, calls X instead of O and calls c0 with
                // true.
                N_2.j(activity.binding.root, ViewInsetsListener(19))
                insetsController().apply {
                    X(519)
                    W()
                }
                b_2.c0(activity.window, true)
                1
            }
        }.also { activity.setRequestedOrientation(it) }
    }

    // Builds the insets controller implementation matching the running API level.
    private fun insetsController(): d_2 {
        val window = activity.window
        val keyboardController = c_2(activity.binding.root)
        val sdk = Build.VERSION.SDK_INT
        // The checks run from the highest API level down: API 33 fails the 35 check and gets H0_2,
        // while API 24 falls through to F0_2.
        return if (sdk >= 35) {
            I0_2(window, keyboardController)
        } else if (sdk >= 30) {
            H0_2(window, keyboardController)
        } else if (sdk >= 26) {
            G0_2(window, keyboardController)
        } else {
            F0_2(window, keyboardController)
        }
    }
}
