/*
 * Shows a rating prompt as a styled dialog. The negative button only closes it, while submit
 * passes the star count to onRated and then closes it. Its views come from the binding built by
 * RateAppBottomSheetBinder.
 */
package app.ui.rateapp

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import logging.AppLog
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentRateAppBottomSheetBinding
import com.ldf.tele7.ui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RateAppBottomSheetFragment :
    ViewBindingFragment<FragmentRateAppBottomSheetBinding>(RateAppBottomSheetBinder.BINDER, R.layout.fragment_rate_app_bottom_sheet) {

    /** Receives the stars given when the rating is submitted. */
    var onRated: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only if called before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RateAppDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonNegative.apply {
            // Draws the negative button's text underlined and removes its background.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            background = null
            setOnClickListener {
                dismiss()
            }
        }

        // Rating changes are only logged; nothing is passed on until submit.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            AppLog.log(Log.VERBOSE, RateAppBottomSheetFragment::class.java.simpleName, "new rating: $rating")
        }

        // Submitting hands the rating on, then closes the sheet.
        binding.buttonSubmit.setOnClickListener {
            AppLog.log(Log.VERBOSE, RateAppBottomSheetFragment::class.java.simpleName, "Submit rating...")
            // The rating is a Float and toInt truncates, so 3.5 stars become 3; with no onRated
            // set the value is dropped but the sheet still closes.
            onRated?.invoke(binding.ratingBar.rating.toInt())
            dismiss()
        }
    }
}
