/*
 * Handles clicks on the debug screen by reading the binding's text fields and navigating, through
 * the fragment's navigator, to a modal. The modal receives a single "modalArgs" argument passed
 * through c_2.v.
 */
package debug.fragment

import android.view.View
import app.ui.common.navigate
import com.bumptech.glide.c_2
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentDebugBinding
import com.ldf.tele7.ui.feature.debug.DebugFragment
import modal.ModalTextArgs
import modal.ToArticleArguments

/**
 * mode is fixed at construction, so each listener always opens the same modal. The binding's
 * fields are read on every click, not when the listener is built.
 */
class DebugClickListener(
    private val debugFragment: DebugFragment,
    private val binding: FragmentDebugBinding,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 opens the text modal, any other mode opens the article modal.
        when (mode) {
            // Both branches use the same navigation action and differ only in their argument. The
            // text modal gets the second field's text with no broadcast id. The article modal gets
            // the first field's text as its current id, plus the array the fragment's use case
            // returns for that id from a fixed list in which the typed id sits third.
            0 -> debugFragment.navigator.navigate(
                R.id.action_fullscreenHorizontalVideo,
                c_2.v(
                    "modalArgs" to ModalTextArgs(
                        binding.textInputEditText2.text.toString(), broadcastId = null
                    )
                )
            )

            else -> debugFragment.navigator.navigate(
                R.id.action_fullscreenHorizontalVideo,
                c_2.v(
                    "modalArgs" to ToArticleArguments(
                        currentArticleId = binding.textInputEditText1.text.toString(),
                        articlesList = debugFragment.getNextAndPreviousArticleIdsForCurrentArticleIdUseCase(
                            currentArticleId = binding.textInputEditText1.text.toString(),
                            articles = listOf("5074886", "5074461", binding.textInputEditText1.text.toString(), "5074887", "5074885", "5074884")
                        ).toTypedArray()
                    )
                )
            )
        }
    }
}
