package app.menu;

import java.util.List;

import collections.IndexUtilsKt;

public final class AccountAboutMenu extends MenuItem2 {
    /**
     * Single shared instance listing the About entries in the order given.
     */
    public static final AccountAboutMenu ABOUT = new AccountAboutMenu(2131951696, "MENU_ABOUT", IndexUtilsKt.listOf(new SimpleMenuItem[]{
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_DATA, 2131951691),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_ISSUE, 2131951692),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_SUGGESTION, 2131951695),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_RATE, 2131951694),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_LEGAL, 2131951693),
            new SimpleMenuItem(MenuEntryType.MENU_ABOUT_CGU, 2131951690)
    }));

    public AccountAboutMenu(int i, String str, List list) {
        super(i, str, list);
    }

    @Override
    public final boolean equals(Object other) {
        // Every AccountAboutMenu equals every other one, whatever its fields hold. The constant
        // hash keeps hashCode consistent with this.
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
