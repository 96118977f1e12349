package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import ads.model.IconClickFallbackImage;

/**
 * The Parcelable.Creator of a value holder chosen by kind: 9 is IconClickFallbackImage, read in
 * the order its writeToParcel writes (each string after a flag, 1 meaning null).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int width = in.readInt();
        int height = in.readInt();
        String altText = readNullable(in);
        String creativeType = readNullable(in);
        return new IconClickFallbackImage(width, height, altText, creativeType, readNullable(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return new IconClickFallbackImage[size];
    }

    private static String readNullable(Parcel in) {
        return in.readInt() == 0 ? in.readString() : null;
    }
}
