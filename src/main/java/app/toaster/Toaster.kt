package app.toaster

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short messages to the user (confirmations and errors of the screens' actions), on the
 * main thread whatever thread asks.
 */
class Toaster(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(message: String) {
        mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(resId: Int) = show(context.getString(resId))

    fun getToast(message: String) = show(message)

    fun logError(message: String) = show(message)
}
