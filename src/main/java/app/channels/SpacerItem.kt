package app.channels

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.F_2
import com.ldf.tele7.R

/**
 * List item that draws only empty vertical space, sized by the favourite channel separator
 * dimension, drawn with the composer it is given; its other parameters are unused.
 */
internal object SpacerItem : Function3<LazyItemScope, Composer?, Int?, Unit> {
    override fun invoke(

        scope: LazyItemScope,
        composer: Composer?,
        changed: Int?

    ) {

        I.b_2.h(
            composer!!,
            Modifier
                .padding(bottom = F_2.q(composer, R.dimen.activity_favourite_channel_separator).dp)
        )

    }
}
