package app.googleapi;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    protected final Status status;

    public ApiException(Status status) {
        // The message is the status code, a colon, then the status message, or nothing after the colon when it is null.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }
}
