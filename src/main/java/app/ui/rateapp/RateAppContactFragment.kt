/*
 * Shows a contact prompt as a styled dialog whose width is the screen width minus a margin. The
 * negative button just closes it, and the positive one runs onPositiveClick and then closes it.
 * ResourcesProvider is taken from the application's ServiceGraph in onAttach and read in onStart
 * to size the window, so onAttach must run before onStart.
 */
package app.ui.rateapp

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.di.ServiceGraph
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentRateAppContactBinding
import com.ldf.tele7.ui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class RateAppContactFragment : ViewBindingFragment<FragmentRateAppContactBinding>(
    RateAppContactBinder.BINDER, R.layout.fragment_rate_app_contact) {

    @Inject
    lateinit var resourcesProvider: ResourcesProvider

    /** What the positive button does before the dialog closes, as the prompt that shows it sets it. */
    var onPositiveClick: (() -> Unit)? = null

    /**
     * The application context must be a GeneratedComponentManager whose component is a
     * ServiceGraph; otherwise these casts throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated injector runs for this dialog: the application's graph hands the provider.
        resourcesProvider = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph)
            .resourcesProviderProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in the rating sheet, the style is set here because it must be set before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RateAppDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonNegative.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            background = null
            setOnClickListener {
                dismiss()
            }
        }


        // The callback runs before dismiss; if none is set, the button only closes the dialog.
        binding.buttonPositive.setOnClickListener {
            onPositiveClick?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // The margin dimension is subtracted once from the full screen width, e.g. 1080 px minus a
        // 48 px margin gives 1032 px; the height follows the content.
        val width: Int = (metrics.widthPixels -
                resourcesProvider.context.resources.getDimensionPixelSize(
                    R.dimen.alert_dialog_margin
                ))
        // In onStart the dialog's window exists; with no dialog, the safe calls skip the resize.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
