/*
 * Static factories that wrap an already known result or status in a pending result that is
 * completed at creation, so callbacks fire without waiting. Both take the looper from the client
 * when one is given, and otherwise use the main looper.
 */
package app.googleapi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResults {

    public static <R extends Result> PendingResult<R> immediateResult(
            R result, GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Rejects a result whose status isSuccess() is true, which the message names as SUCCESS.
        Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");

        // ImmediateResult keeps the same object, so createFailedResult can return it later.
        BasePendingResult<R> pendingResult =
                new ImmediateResult<>(client, result);
        // setResult() is called before the caller ever sees the object.
        pendingResult.setResult(result);
        return pendingResult;
    }

    public static PendingResult<Status> immediateStatus(
            Status result, GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");

        // Unlike immediateResult, any status is accepted here, including a successful one; only
        // null is rejected.
        BasePendingResult<Status> pendingResult = new StatusPendingResult(client != null ? client.getLooper() : Looper.getMainLooper());
        pendingResult.setResult(result);
        return pendingResult;
    }

}
