/*
 * Binds an already inflated view to FragmentLastNewsBinding, for code that takes a (View) ->
 * binding function.
 */
package app.lastnews

import android.view.View
import com.ldf.tele7.databinding.FragmentLastNewsBinding

/**
 * Class LastNew ViewBinding.
 */
object LastNewsBindingFunction : (View) -> FragmentLastNewsBinding {
    override operator fun invoke(view: View): FragmentLastNewsBinding {
        return FragmentLastNewsBinding.bind(view)
    }
}
