package app.ui2

import app.account.AccountViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentActivity
import app.query.ContentSlot
import section.AccountSection
import theme.LocalThemeColors

/**
 * Items render in list order, and an empty list renders nothing.
 */
fun AccountSectionCard(
    accountSection: AccountSection,
    activity: FragmentActivity,
    viewModel: AccountViewModel
): @Composable ColumnScope.() -> Unit = {
    accountSection.items.forEachIndexed { index, item ->
        ContentSlot(activity, item, viewModel)
        // Separator between items, none after the last one
        if (index != accountSection.items.lastIndex) {
            Divider(
                color = colorResource(2131099801),
                thickness = LocalThemeColors.current.dividerThickness
            )
        }
    }
}
