package app.googleapi;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    protected final Status status;

    public ApiException(Status status) {
        // The message is X(), a colon, then Z(), or nothing after the colon when Z() is null.
        super(status.X() + ": " + (status.Z() != null ? status.Z() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }
}
