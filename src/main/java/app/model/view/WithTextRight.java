/*
 * Icon view item pairing a drawable resource id with a text shown beside it; equality and hashing
 * use both fields.
 */
package app.model.view;

public final class WithTextRight implements IconViewItem {
    public final int iconDrawableRes;
    public final String text;

    public WithTextRight(int iconDrawableRes, String text) {
        this.iconDrawableRes = iconDrawableRes;
        this.text = text;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithTextRight)) {
            return false;
        }
        WithTextRight withTextRight = (WithTextRight) obj;
        // The text is dereferenced, so it must not be null.
        if (this.iconDrawableRes == withTextRight.iconDrawableRes && this.text.equals(withTextRight.text)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Integer.hashCode returns the value itself: resource 2 with text "a" (hash 97) gives
        // 2*31+97 = 159.
        return this.text.hashCode() + (Integer.hashCode(this.iconDrawableRes) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WithTextRight(iconDrawableRes=" + this.iconDrawableRes + ", text=" + this.text + ")";
    }
}
