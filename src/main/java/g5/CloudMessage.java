/*
 * Wraps an Intent in a safe parcel so it can cross processes. writeToParcel writes it inside an
 * object header, and CloudMessageCreator, held in CREATOR, rebuilds an instance from that layout.
 */
package g5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CloudMessage
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CloudMessage> CREATOR = new CloudMessageCreator();
    private Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this start position to record the object's length, which the
        // reader checks with validateObjectHeader.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The Intent is written as field id 1, the id CloudMessageCreator reads back.
        SafeParcelWriter.writeParcelable(parcel, 1, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public final Intent getIntent() {
        return this.intent;
    }
}
