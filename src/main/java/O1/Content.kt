package O1

import android.content.Context
import androidx.core.content.ContextCompat

// The shrunk name of androidx.core's ContextCompat, joined to the real one.

object d_2 {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
