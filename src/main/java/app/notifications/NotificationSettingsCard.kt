/*
 * Draws a full-width clickable row holding a one-line "allow notifications" label and a switch.
 * Tapping anywhere on the row passes the fragment to the view model's
 * openAppNotificationSettingsUseCase. The switch only shows the notificationsEnabled value it is
 * given. This composable never changes that value itself.
 */
package app.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.N_2
import app.ui.components.NotificationsSwitch
import app.ui.components.SingleLineText
import app.ui.theme.LocalAppTypography
import com.ldf.tele7.R

@Composable
public fun NotificationSettingsCard(
    fragment: N_2,
    viewModel: NotificationSettingsViewModel,
    notificationsEnabled: Boolean
): Unit {
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()
    // The click lambda is rebuilt only when fragment or viewModel changes. This keeps the callback
    // given to clickable the same across recompositions.
    val onClick = remember(fragment, viewModel) { { viewModel.openAppNotificationSettingsUseCase(fragment) } }
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = indication, onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.notifications_card_padding_horizontal))
    ) {
        // weight(1f) gives the label all the width the switch leaves free. Text that still does
        // not fit is cut off with an ellipsis on its one line.
        SingleLineText(
            modifier = Modifier.align(Alignment.CenterVertically).wrapContentHeight().weight(1f),
            text = stringResource(R.string.account_notifications_allow),
            style = LocalAppTypography.current.label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Only checked is passed here, so what the switch shows comes entirely from the
        // notificationsEnabled argument.
        NotificationsSwitch(
            modifier = Modifier.align(Alignment.CenterVertically),
            checked = notificationsEnabled
        )
    }
}
