/*
 * Immutable holder for a titled section with two tag lists, one of icons with text and one of
 * icons only. Equality and hashing cover all three fields, so items with equal titles and equal
 * list contents are interchangeable as keys or in diffing.
 */
package app.model.view;

import java.util.ArrayList;

public final class AdditionalInformationViewItem {
    public final String title;
    public final ArrayList iconWithTextRightTagList;
    public final ArrayList iconOnlyTagList;

    public AdditionalInformationViewItem(String title, ArrayList iconWithTextRightTagList, ArrayList iconOnlyTagList) {
        this.title = title;
        this.iconWithTextRightTagList = iconWithTextRightTagList;
        this.iconOnlyTagList = iconOnlyTagList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalInformationViewItem)) {
            return false;
        }
        AdditionalInformationViewItem additionalInformationViewItem = (AdditionalInformationViewItem) obj;
        // Every field is dereferenced, so none may be null; the lists compare element by element,
        // in order.
        if (this.title.equals(additionalInformationViewItem.title) && this.iconWithTextRightTagList.equals(additionalInformationViewItem.iconWithTextRightTagList) && this.iconOnlyTagList.equals(additionalInformationViewItem.iconOnlyTagList)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the usual 31-multiplier fold: a title hashing to 1 and lists hashing to 2 and 3
        // give (1*31+2)*31+3 = 1026.
        return this.iconOnlyTagList.hashCode() + ((this.iconWithTextRightTagList.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AdditionalInformationViewItem(title=" + this.title + ", iconWithTextRightTagList=" + this.iconWithTextRightTagList + ", iconOnlyTagList=" + this.iconOnlyTagList + ')';
    }
}
