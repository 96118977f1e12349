package app.query

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.account.AccountViewModel
import app.account.privacyConsentCoroutine
import app.account2.MenuUi
import app.account2.WithItemsPackCta
import app.account2.WithTextCta
import app.menu.MenuEntryType
import explorer.viewitem.ItemPackViewItem
import app.ui.rateapp.RateAppBottomSheetFragment
import com.ldf.tele7.R

/**
 * One entry of an account menu section: its title, and the current choice beside it for an entry
 * that has one (a text, or the names of the chosen items). A tap opens what the entry's ctaId stands for.
 */
@Composable
fun ContentSlot(activity: FragmentActivity, item: Any, viewModel: AccountViewModel) {
    val entry = item as MenuUi
    Row(Modifier.fillMaxWidth().clickable { openMenuEntry(activity, entry.ctaId, viewModel) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(entry.title, color = Color.White, modifier = Modifier.weight(1f))
        if (entry is WithTextCta) Text(entry.ctaText, color = Color.LightGray)
        // The favourite channels and platforms: the chosen ones' names.
        if (entry is WithItemsPackCta && entry.items.isNotEmpty()) {
            Text(entry.items.joinToString { (it as ItemPackViewItem).name }, color = Color.LightGray)
        }
    }
}

/** The settings and personalisation entries open their screens in the modal; the about entries run the view model's jobs. */
private fun openMenuEntry(activity: FragmentActivity, ctaId: MenuEntryType, viewModel: AccountViewModel) {
    val navigator = viewModel.modalNavigator
    when (ctaId) {
        MenuEntryType.MENU_PERSO_PACK -> navigator.navigate(R.id.modalSelroDor)
        MenuEntryType.MENU_PERSO_FAVORITE_CHANNEL -> navigator.navigate(R.id.modalChannelFavourite)
        MenuEntryType.MENU_PERSO_FAVORITE_STREAMING -> navigator.navigate(R.id.settingsPlatform)
        MenuEntryType.MENU_SETTINGS_STARTING_ENTRY_POINT -> navigator.navigate(R.id.settingsStartingPoint)
        MenuEntryType.MENU_SETTINGS_APPLICATION_THEME -> navigator.navigate(R.id.settingsTheme)
        MenuEntryType.MENU_SETTINGS_NOTIFICATIONS -> navigator.navigate(R.id.accountNotifications)
        MenuEntryType.MENU_SETTINGS_NEWSLETTERS -> navigator.navigate(R.id.accountNewsletters)
        MenuEntryType.MENU_ABOUT_DATA -> privacyConsentCoroutine(viewModel, activity)
        MenuEntryType.MENU_ABOUT_ISSUE -> viewModel.sendIssueEmailUseCase(activity)
        MenuEntryType.MENU_ABOUT_SUGGESTION -> viewModel.sendSuggestionEmailUseCase(activity)
        MenuEntryType.MENU_ABOUT_RATE -> RateAppBottomSheetFragment()
            .apply { onRated = { rating -> viewModel.handleAppRatingUseCase(activity, rating) } }
            .show(activity.supportFragmentManager, "RateAppBottomSheetFragment")
        // The pages are the app configuration's; until it is loaded there is none to open.
        MenuEntryType.MENU_ABOUT_LEGAL -> viewModel.appConfig?.let { viewModel.navigateToStaticPage(it.staticPages.legalInfo) }
        MenuEntryType.MENU_ABOUT_CGU -> viewModel.appConfig?.let { viewModel.navigateToStaticPage(it.staticPages.cgu) }
    }
}
