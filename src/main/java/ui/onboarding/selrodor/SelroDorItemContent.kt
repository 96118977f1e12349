/*
 * Defines a composable lazy-list item as a fun interface whose invoke has LazyItemScope as
 * receiver. A shared instance renders a Spacer sized only by the large bottom padding.
 */
package ui.onboarding.selrodor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ldf.tele7.R

/**
 * List item made of a spacer with bottom padding.
 */
internal fun interface SelroDorItemContent {
    @Composable
    operator fun LazyItemScope.invoke()

    companion object {
        val instance: SelroDorItemContent = object : SelroDorItemContent {
            @Composable
            override fun LazyItemScope.invoke() {
                // No explicit size is set, so the Spacer's height comes entirely from this
                // padding.
                Spacer(modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.megacore_padding_and_margin_large)))
                }
            }
    }
}
