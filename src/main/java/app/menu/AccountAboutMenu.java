/*
 * Defines the About section of the account menu as one shared instance holding six simple items in
 * display order. Equality, hashing and the string form ignore the fields: every AccountAboutMenu
 * equals every other, which keeps equals consistent with the constant hashCode.
 */
package app.menu;

import com.ldf.tele7.R;
import java.util.List;

import collections.IndexUtilsKt;

public final class AccountAboutMenu extends MenuSection {
    /**
     * The order of this array is the order the section stores its entries in.
     */
    public static final AccountAboutMenu ABOUT = new AccountAboutMenu(R.string.account_about_title, "MENU_ABOUT", IndexUtilsKt.listOf(new SimpleMenuItem[]{
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_DATA, R.string.account_about_data),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_ISSUE, R.string.account_about_issue),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_SUGGESTION, R.string.account_about_suggestion),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_RATE, R.string.account_about_rate),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_LEGAL, R.string.account_about_legal),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_CGU, R.string.account_about_cgu)
    }));

    public AccountAboutMenu(int titleRes, String name, List entries) {
        super(titleRes, name, entries);
    }

    @Override
    public final boolean equals(Object other) {
        // Any AccountAboutMenu counts as equal, whatever its title, name or entries.
        if (this != other) {
            if (!(other instanceof AccountAboutMenu)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -936002749;
    }

    @Override
    public final String toString() {
        return "AccountMenuAbout";
    }
}
