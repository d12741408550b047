package g5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class a_2
extends l5.a_2 {
    public static final Parcelable.Creator<a_2> CREATOR = new f_2();
    private Intent o;

    public a_2(Intent intent) {
        this.o = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = l5.c_2.a(parcel);
        // The Intent is written as field id 1, the id f_2 reads back.
        l5.c_2.m(parcel, 1, this.o, flags, false);
        l5.c_2.b(parcel, header);
    }

    public final Intent W() {
        return this.o;
    }
}
