package offer

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dailymotion.ClickDispatcher
import app.localfile.AppDataSource
import com.ldf.tele7.R

/**
 * The dialog where "cmimedia=<id>" sets the media tag of the ads' targeting and "cmimedia=0"
 * clears it; its button is ClickDispatcher's kind 6.
 */
class OfferPresenterFragment : DialogFragment(R.layout.dialog_offer_presenter) {
    val viewModel: Lazy<OfferPresenterViewModel> = viewModels {
        viewModelFactory { initializer { OfferPresenterViewModel(AppDataSource(requireContext().applicationContext)) } }
    }
    lateinit var binding: OfferPresenterBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OfferPresenterBinding(view.findViewById<EditText>(R.id.input)!!)
        view.findViewById<View>(R.id.confirmButton)!!.setOnClickListener(ClickDispatcher(this, 6))
    }
}

/** The dialog's text field. */
class OfferPresenterBinding(val input: EditText)
