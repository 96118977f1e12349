/*
 * Menu entry for favorite channels that carries a list of channel packs, while its id, title and
 * icon are fixed constants. Equality and hashing therefore vary only with the channelPacks list.
 */
package app.menu;

import com.ldf.tele7.R;
import java.util.ArrayList;

import hashing.DataHelper;

public final class SelroDorMenuItem extends MenuSectionEntry {
    public final ArrayList channelPacks;

    public SelroDorMenuItem(ArrayList channelPacks) {
        this.channelPacks = channelPacks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelroDorMenuItem) {
                var selroDorMenuItem = (SelroDorMenuItem) other;
                // The icon check compares a constant with itself and is always true, so equality
                // rests on channelPacks alone.
                return (Integer.valueOf(R.drawable.compose_ic_edit).equals(Integer.valueOf(R.drawable.compose_ic_edit))) && this.channelPacks.equals(selroDorMenuItem.channelPacks);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Apart from channelPacks.hashCode(), every input is a constant shared by all instances,
        // which keeps the hash consistent with equals.
        return this.channelPacks.hashCode() + ((Integer.valueOf(R.drawable.compose_ic_edit).hashCode() + DataHelper.combineHash(R.string.menu_personal_favorite_channels, MenuEntryType.MENU_PERSO_FAVORITE_CHANNEL.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "WithSelroDorCTA(id=" + MenuEntryType.MENU_PERSO_FAVORITE_CHANNEL + ", titleRes=R.string.menu_personal_favorite_channels, iconRes=" + Integer.valueOf(R.drawable.compose_ic_edit) + ", selroDor=" + this.channelPacks + ")";
    }
}
