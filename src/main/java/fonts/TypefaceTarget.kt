package fonts

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

// The shrunk names of androidx.core's font callback, which is told the typeface once it is loaded.
typealias TypefaceTarget = ResourcesCompat.FontCallback

fun ResourcesCompat.FontCallback.addTypeface(typeface: Typeface) = onFontRetrieved(typeface)
