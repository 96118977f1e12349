/*
 * Holds the fallback image for an ad icon click as an immutable value: pixel width and height plus
 * three optional strings (alt text, creative type, static resource URI). Equality, hashing and the
 * string form all use the same five fields in the same order, so equal values also hash alike.
 * Instances travel through an Android Parcel: writeToParcel emits the fields in a fixed order with
 * a null marker before each string, and the reader behind CREATOR has to consume them in that same
 * order.
 */
package ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import format.DataClassHelper;

import parcel.ParcelableCreator;

import app.runnable.StringUtils;

public final class IconClickFallbackImage implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<IconClickFallbackImage> CREATOR = new ParcelableCreator(9);
    public final String altText;
    public final String creativeType;
    public final int height;
    public final String staticResourceUri;
    public final int width;

    public IconClickFallbackImage(int width, int height, String altText, String creativeType, String staticResourceUri) {
        this.width = width;
        this.height = height;
        this.altText = altText;
        this.creativeType = creativeType;
        this.staticResourceUri = staticResourceUri;
    }

    @Override
    public final int describeContents() {
        // Zero, because the parcel carries only ints and strings and no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean altTextEquals;
        boolean creativeTypeEquals;
        boolean staticResourceUriEquals;
        // After the identity check, the two ints are compared first and each string is then
        // compared null-safely, stopping at the first mismatch. Two null alt texts count as equal,
        // so instances differing only in having no alt text on both sides are equal.
        if (obj == this) {
            return true;
        }
        if (obj instanceof IconClickFallbackImage) {
            IconClickFallbackImage other = (IconClickFallbackImage) obj;
            int otherWidth = other.width;
            String otherStaticResourceUri = other.staticResourceUri;
            String otherCreativeType = other.creativeType;
            String otherAltText = other.altText;
            if (this.width == otherWidth && this.height == other.height) {
                String thisAltText = this.altText;
                if (thisAltText == null) {
                    altTextEquals = otherAltText == null;
                } else {
                    altTextEquals = thisAltText.equals(otherAltText);
                }
                if (altTextEquals) {
                    String thisCreativeType = this.creativeType;
                    if (thisCreativeType == null) {
                        creativeTypeEquals = otherCreativeType == null;
                    } else {
                        creativeTypeEquals = thisCreativeType.equals(otherCreativeType);
                    }
                    if (creativeTypeEquals) {
                        String thisStaticResourceUri = this.staticResourceUri;
                        if (thisStaticResourceUri == null) {
                            staticResourceUriEquals = otherStaticResourceUri == null;
                        } else {
                            staticResourceUriEquals = thisStaticResourceUri.equals(otherStaticResourceUri);
                        }
                        if (staticResourceUriEquals) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals checks them: start from width XOR 1000003, then for
        // each next field multiply by 1000003 and XOR that field in. Null strings contribute 0,
        // and int overflow simply wraps.
        int hash = (((((((this.width ^ 1000003) * 1000003) ^ this.height) * 1000003) ^ (this.altText == null ? 0 : this.altText.hashCode())) * 1000003) ^ (this.creativeType == null ? 0 : this.creativeType.hashCode())) * 1000003;
        String uri = this.staticResourceUri;
        return hash ^ (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Hands the field values to the helpers together with the label literals, in field order,
        // and closes with a brace.
        StringBuilder builder = DataClassHelper.startBuilder(this.width, this.height, "IconClickFallbackImage{width=", ", height=", ", altText=");
        DataClassHelper.appendFields(builder, this.altText, ", creativeType=", this.creativeType, ", staticResourceUri=");
        return StringUtils.appendAndBuild(builder, this.staticResourceUri, "}");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.width);
        out.writeInt(this.height);
        String altTextValue = this.altText;
        // Each string is preceded by an int marker: 1 means null and nothing follows, 0 means the
        // string comes next. For example, altText "x" writes 0 then "x", while a null altText
        // writes only 1.
        if (altTextValue == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(altTextValue);
        }
        String creativeTypeValue = this.creativeType;
        if (creativeTypeValue == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(creativeTypeValue);
        }
        String uriValue = this.staticResourceUri;
        if (uriValue == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(uriValue);
        }
    }
}
