/*
 * Value holder pairing a cast list with a flag; it is compared and hashed on both fields.
 */
package app.model.view;

import java.util.ArrayList;

public final class CastingViewItem {
    public final ArrayList castingList;
    public final boolean hasMoreThanFiveCasting;

    public CastingViewItem(ArrayList castingList, boolean hasMoreThanFiveCasting) {
        this.castingList = castingList;
        // The flag is stored as given; nothing here checks it against castingList's size.
        this.hasMoreThanFiveCasting = hasMoreThanFiveCasting;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastingViewItem)) {
            return false;
        }
        CastingViewItem castingViewItem = (CastingViewItem) obj;
        if (this.castingList.equals(castingViewItem.castingList) && this.hasMoreThanFiveCasting == castingViewItem.hasMoreThanFiveCasting) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. An empty ArrayList hashes to 1,
        // so an empty list with true yields 1*31+1231 = 1262.
        return Boolean.hashCode(this.hasMoreThanFiveCasting) + (this.castingList.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CastingViewItem(castingList=" + this.castingList + ", hasMoreThanFiveCasting=" + this.hasMoreThanFiveCasting + ')';
    }
}
