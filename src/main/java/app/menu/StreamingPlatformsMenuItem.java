/*
 * Menu entry for favorite streaming platforms that holds a list of platforms; its id and title are
 * fixed and it has no icon, so only the list distinguishes instances.
 */
package app.menu;

import com.ldf.tele7.R;
import java.util.ArrayList;

import hashing.DataHelper;

public final class StreamingPlatformsMenuItem extends MenuSectionEntry {
    public final ArrayList streamingPlatforms;

    public StreamingPlatformsMenuItem(ArrayList streamingPlatforms) {
        super();
        this.streamingPlatforms = streamingPlatforms;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StreamingPlatformsMenuItem) {
                var streamingPlatformsMenuItem = (StreamingPlatformsMenuItem) other;
                // Equality depends only on the platform lists, compared with List.equals, so both
                // element order and element equality matter.
                return this.streamingPlatforms.equals(streamingPlatformsMenuItem.streamingPlatforms);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The combined term uses only constants, so hash differences come from the list hash
        // alone.
        return this.streamingPlatforms.hashCode() + ((DataHelper.combineHash(R.string.menu_personal_favorite_streaming, MenuEntryType.MENU_PERSO_FAVORITE_STREAMING.hashCode() * 31, 961)));
    }

    @Override
    public final String toString() {
        return "WithStreamingPlatformsCTA(id=" + MenuEntryType.MENU_PERSO_FAVORITE_STREAMING + ", titleRes=R.string.menu_personal_favorite_streaming, iconRes=null, streamingPlatforms=" + this.streamingPlatforms + ")";
    }
}
