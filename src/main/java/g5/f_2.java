package g5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class f_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = l5.b_2.u(parcel);
        Intent intent = null;
        // Reads fields up to the end; any id other than 1 is skipped, not rejected.
        while (parcel.dataPosition() < end) {
            int header = l5.b_2.n(parcel);
            if (l5.b_2.i(header) != 1) {
                l5.b_2.t(parcel, header);
                continue;
            }
            intent = l5.b_2.c(parcel, header, Intent.CREATOR);
        }
        l5.b_2.h(parcel, end);
        // If field 1 never appeared, the result wraps a null Intent.
        return new a_2(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2[size];
    }
}
