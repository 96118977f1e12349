/*
 * Builds the settings menu section under the "MENU_SETTINGS" key. Starting entry point, theme and
 * notification rows each show their current value as CTA text, and a newsletters row is added for
 * signed-in users.
 */
package app.menu

import com.ldf.tele7.R

data class AccountMenuSettings(private val notificationCtaText: String, val pickedStartingEntryPoint: String, val applicationTheme: String, private val isLoggedIn: Boolean): MenuSection(R.string.settings_list_title, "MENU_SETTINGS", listOfNotNull(
    WithTextCtaItem(menuPack = MenuEntryType.MENU_SETTINGS_STARTING_ENTRY_POINT, titleRes = R.string.starting_entry_point_list_title, ctaText = pickedStartingEntryPoint),
    WithTextCtaItem(menuPack = MenuEntryType.MENU_SETTINGS_APPLICATION_THEME, titleRes = R.string.theme_list_title, ctaText = applicationTheme),
    WithTextCtaItem(menuPack = MenuEntryType.MENU_SETTINGS_NOTIFICATIONS, titleRes = R.string.notifications_list_title, ctaText = notificationCtaText),
    if (isLoggedIn) SimpleMenuItem(MenuEntryType.MENU_SETTINGS_NEWSLETTERS, R.string.newsletters_list_title) else null,
)) {
    /**
     * The label is spelled notificationCTAText, which differs from the property name
     * notificationCtaText.
     */
    override fun toString(): String = "AccountMenuSettings(notificationCTAText=$notificationCtaText, pickedStartingEntryPoint=$pickedStartingEntryPoint, " +
            "applicationTheme=$applicationTheme, isLoggedIn=$isLoggedIn)"
}
