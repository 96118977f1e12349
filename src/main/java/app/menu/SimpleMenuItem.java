/*
 * Menu entry defined by an entry type and a title resource, with no icon; two items are equal when
 * both fields match.
 */
package app.menu;

import hashing.DataHelper;

public final class SimpleMenuItem extends MenuSectionEntry {
    public final MenuEntryType menuId;
    public final int titleRes;

    public SimpleMenuItem(MenuEntryType menuId, int titleRes) {
        this.menuId = menuId;
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SimpleMenuItem) {
                var simpleMenuItem = (SimpleMenuItem) other;
                // Enum values compare by identity, so == suffices for menuId.
                if (this.menuId == simpleMenuItem.menuId) {
                    return this.titleRes == simpleMenuItem.titleRes;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines exactly the two fields that equals compares, so equal items hash
        // alike.
        return DataHelper.combineHash(this.titleRes, this.menuId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // iconRes is always reported as null because this entry type carries no icon.
        return "Simple(id=" + this.menuId + ", titleRes=" + this.titleRes + ", iconRes=null" + ")";
    }
}
