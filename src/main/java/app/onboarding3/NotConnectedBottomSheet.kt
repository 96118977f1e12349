/*
 * Shows a bottom-sheet dialog asking a signed-out user to connect, builds its styled message
 * texts, and routes each choice through the view model's navigator. Every tap handler navigates
 * first and then dismisses the sheet. Cancelling the sheet instead clears any legacy onboarding
 * selections in a coroutine on the view model's scope.
 */
package app.onboarding3

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentNotConnectedBottomSheetBinding
import com.ldf.tele7.ui.ViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import factories.DimenUtils
import managers.ComponentManager
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotConnectedBottomSheet :
    ViewBindingFragment<FragmentNotConnectedBottomSheetBinding>(FragmentNotConnectedBottomSheetBinding::bind, R.layout.fragment_not_connected_bottom_sheet),
    GeneratedComponentManager<Any> {

    private val viewModel by viewModels<OnboardingViewModel>()

    /**
     * Built on first use, so the component manager is only created once generatedComponent is
     * called.
     */
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hilt's fragment factory: the graph builds the sheet's view model. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DimenUtils.hiltFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the rounded bottom-sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogBottomSheet_Rounded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val ctaText = getString(R.string.not_connected_bottom_sheet_cta)
            val ctaText2 = getString(R.string.not_connected_bottom_sheet_cta_2)
            val message = SpannableStringBuilder()
                .append(getString(R.string.not_connected_bottom_sheet_message))
                .append(getString(R.string.not_connected_bottom_sheet_message_2))
                .append(ctaText)
            // Recorded after ctaText is appended, so the bold span covers only ctaText2.
            val start = message.length
            message.append(ctaText2)
            message.setSpan(StyleSpan(Typeface.BOLD), start, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Starts where ctaText begins, so centring covers both calls to action; with parts of
            // 10, 5, 4 and 6 chars, the bold range is 19 to 25 and the centred range is 15 to 25.
            message.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                message.length - ctaText.length - ctaText2.length,
                message.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            messageText.text = message

            // Or-ing keeps the existing paint flags and adds only the underline.
            laterText.paintFlags = laterText.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            laterText.background = null
            laterText.setOnClickListener {
                viewModel.navigator.toMain()
                dismiss()
            }

            connectButton.setOnClickListener {
                viewModel.navigator.toSignIn()
                dismiss()
            }

            val span =
                SpannableStringBuilder()
                    .append(getString(R.string.not_connected_bottom_sheet_already_seen))
                    .apply {
                        val color = alreadySeenText.context.getColor(R.color.brand_red)
                        // Start of the second part, so only that part is coloured brand red.
                        val start = length
                        append(getString(R.string.not_connected_bottom_sheet_already_seen_2))
                        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

            alreadySeenText.text = span
            alreadySeenText.setOnClickListener {
                viewModel.navigator.toMain()
                dismiss()
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by a back press or an outside tap, and not when
     * dismiss() is called from the tap handlers, so only this path clears the legacy selections.
     */
    override fun onCancel(dialog: DialogInterface) {
        val onboardingViewModel = viewModel
        onboardingViewModel.viewModelScope.launch {
            if (onboardingViewModel.shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()) {
                onboardingViewModel.clearLegacyOnboardingPreferencesUseCase.clear(true)
            }
        }
        // The check and clear run asynchronously, and the cancel carries on without waiting for
        // them.
        super.onCancel(dialog)
    }
}
