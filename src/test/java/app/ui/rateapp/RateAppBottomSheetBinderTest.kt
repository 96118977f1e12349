/*
 * Inflates the rating sheet's layout under a Material Components theme and binds it with the
 * sheet's binder. A whole layout checks that each binding field is the very view found by id. A
 * layout with the title removed checks that the binder throws a NullPointerException whose message
 * names the missing id.
 */
package app.ui.rateapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.ldf.tele7.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RateAppBottomSheetBinderTest {
    private fun inflateSheet(): ViewGroup {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        // Inflating with a null parent returns the layout's own root, not attached to anything.
        return LayoutInflater.from(context).inflate(R.layout.fragment_rate_app_bottom_sheet, null) as ViewGroup
    }

    @Test
    fun bindsTheSheetLayoutsButtonsAndRatingBar() {
        val root = inflateSheet()
        // Each assertSame below checks identity, so the binder must hand back the views
        // themselves, not equal copies.
        val binding = RateAppBottomSheetBinder.BINDER(root)
        assertSame(root, binding.root)
        assertSame(root.findViewById(R.id.button_negative), binding.buttonNegative)
        assertSame(root.findViewById(R.id.button_submit), binding.buttonSubmit)
        assertSame(root.findViewById(R.id.rating_bar), binding.ratingBar)
    }

    @Test
    fun aMissingViewThrowsNamingItsId() {
        val root = inflateSheet()
        root.removeView(root.findViewById(R.id.text_title))
        val error = runCatching { RateAppBottomSheetBinder.BINDER(root) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        // The message carries the full resource name, package and id type included.
        assertEquals("Missing required view with ID: com.ldf.tele7:id/text_title", error!!.message)
    }
}
