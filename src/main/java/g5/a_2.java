package g5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class a_2
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<a_2> CREATOR = new f_2();
    private Intent o;

    public a_2(Intent intent) {
        this.o = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The Intent is written as field id 1, the id f_2 reads back.
        SafeParcelWriter.writeParcelable(parcel, 1, this.o, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public final Intent W() {
        return this.o;
    }
}
