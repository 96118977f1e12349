/*
 * Safe-parcelable holder for two lists, written as typed lists under field ids 1 and 2. CREATOR,
 * built from d_2(4), is the static field that Android's Parcelable mechanism looks up.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import auth.internal.d_2;

public final class TypedListsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TypedListsParcel> CREATOR = new d_2(4);
    public final List firstList;
    public final List secondList;

    public TypedListsParcel(ArrayList firstList, ArrayList secondList) {
        // A null argument becomes an empty list, so neither field is ever null.
        this.firstList = firstList == null ? new ArrayList() : firstList;
        this.secondList = secondList == null ? new ArrayList() : secondList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Readers must expect ids 1 and 2. The false flag means a null list writes nothing, and
        // the constructor never leaves one null.
        SafeParcelWriter.writeTypedList(parcel, 1, this.firstList, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.secondList, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
