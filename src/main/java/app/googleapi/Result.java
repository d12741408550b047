package app.googleapi;

import com.google.android.gms.common.api.Status;

/**
 * PendingResults.immediateResult calls getStatus() right away, so it must not return null there.
 */
public interface Result extends com.google.android.gms.common.api.Result {

    /**
     * Returns the {@link Status} of the operation.
     */
    Status getStatus();
}
