package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two longs written as fields 1 and 2, the numbers LongPairCreator reads back.
 */
public final class LongPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongPair> CREATOR = new LongPairCreator();
    private final long first;
    private final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getFirst() {
        return first;
    }

    public long getSecond() {
        return second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.first);
        SafeParcelWriter.writeLong(parcel, 2, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
