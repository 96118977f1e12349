/*
 * Dispatches on an integer kind to run one of several behaviours against a captured value, as a
 * one-argument function. Kind 28 calls a captured no-argument block, kinds 24 and 25 fill a bottom
 * sheet's texts from a NeedAccountUi, and kind 12 returns the captured value.
 */
package app.animation

import app.account.signin.NeedAccountUi
import app.ui.binding.ButtonPairBinding
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountBottomSheetFragment
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountModalBottomSheetFragment

class LambdaSwitch(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Tags the block as kind 28, so invoking ignores the argument and returns the block's result.
     */
    constructor(block: () -> Any?) : this(block, 28)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            12 -> {
                // The cast still throws ClassCastException when p1 is not an Int, although its
                // value is unused.
                p1 as Int
                captured
            }
            24 -> {
                val fragment = captured as NeedAccountBottomSheetFragment
                // A null content leaves all four texts unchanged, and the call still returns Unit.
                val content = p1 as NeedAccountUi?
                if (content != null) {
                    (fragment.binding as ButtonPairBinding).titleText.setText(content.title)
                    (fragment.binding as ButtonPairBinding).subtitleText.setText(content.info)
                    (fragment.binding as ButtonPairBinding).primaryButton.setText(content.primaryAction)
                    (fragment.binding as ButtonPairBinding).secondaryButton.setText(content.secondaryAction)
                }
                Unit
            }
            25 -> {
                val fragment = captured as NeedAccountModalBottomSheetFragment
                // Same handling as kind 24, for the modal fragment.
                val content = p1 as NeedAccountUi?
                if (content != null) {
                    (fragment.binding as ButtonPairBinding).titleText.setText(content.title)
                    (fragment.binding as ButtonPairBinding).subtitleText.setText(content.info)
                    (fragment.binding as ButtonPairBinding).primaryButton.setText(content.primaryAction)
                    (fragment.binding as ButtonPairBinding).secondaryButton.setText(content.secondaryAction)
                }
                Unit
            }
            // The unchecked cast holds when the secondary constructor built this instance.
            28 -> {
                (captured as () -> Any?).invoke()
            }
            // The other kinds are in LambdaSwitchParts.kt, out of the build.
            else -> throw UnsupportedOperationException("LambdaSwitch kind $kind is out of the build")
        }
    }
}
