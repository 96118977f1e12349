/*
 * Renders one account menu section as a column of content slots, one per menu item, separated by
 * themed dividers.
 */
package app.ui2

import app.account.AccountViewModel
import app.account2.AccountMenuEntryUi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.FragmentActivity
import app.query.ContentSlot
import com.ldf.tele7.R
import theme.LocalThemeColors

/**
 * Returns a ColumnScope lambda for the caller to compose; an empty menuItems list yields nothing.
 */
fun AccountSectionCard(
    accountSection: AccountMenuEntryUi,
    activity: FragmentActivity,
    viewModel: AccountViewModel
): @Composable ColumnScope.() -> Unit = {
    accountSection.menuItems.forEachIndexed { index, item ->
        ContentSlot(activity, item, viewModel)
        // Separator between items, none after the last one
        if (index != accountSection.menuItems.lastIndex) {
            // With three items, dividers follow indices 0 and 1 only, since lastIndex is 2.
            Divider(
                color = Color(LocalThemeColors.current.contrastLowest.toULong()),
                thickness = dimensionResource(R.dimen.menu_divider_thickness)
            )
        }
    }
}
