package app.channels

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.common.dimensionResource
import com.ldf.tele7.R

/**
 * List item that draws only empty vertical space, sized by the favourite channel separator
 * dimension; its parameters are unused.
 */
internal object SpacerItem : Function3<LazyItemScope, Composer?, Int?, Unit> {
    override fun invoke(

        scope: LazyItemScope,
        composer: Composer?,
        changed: Int?

    ) {

        Spacer(
            Modifier
                .padding(bottom = dimensionResource(id = R.dimen.activity_favourite_channel_separator))
        )

    }
}
