package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are matched by number, not position, so their order in the parcel does not
        // matter. A field that is absent leaves its long at 0.
        int end = l5.b_2.u(parcel);
        long first = 0;
        long second = first;
        while (parcel.dataPosition() < end) {
            int header = l5.b_2.n(parcel);
            switch (l5.b_2.i(header)) {
                case 1:
                    first = l5.b_2.q(parcel, header);
                    break;
                case 2:
                    second = l5.b_2.q(parcel, header);
                    break;
                // Field numbers other than 1 and 2 land here instead of failing the read.
                default:
                    l5.b_2.t(parcel, header);
                    break;
            }
        }
        l5.b_2.h(parcel, end);
        return new LongPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LongPair[size];
    }
}
