package app.googleapi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import k5.s_2;

public final class PendingResults {

    public static <R extends Result> g_2<R> immediateResult(
            R result, GoogleApiClient client) {
        s_2.k(result, "Result must not be null");
        // Rejects a result whose status b0() is true, which the message names as SUCCESS.
        s_2.b(!result.getStatus().b0(), "Status code must not be SUCCESS");

        BasePendingResult<R> pendingResult =
                new ImmediateResult<>(client, result);
        // f() is called before the caller ever sees the object.
        pendingResult.f(result);
        return pendingResult;
    }

    public static g_2<Status> immediateStatus(
            Status result, GoogleApiClient client) {
        s_2.k(result, "Result must not be null");

        // Status results skip the non-success check that immediateResult applies.
        BasePendingResult<Status> pendingResult = new j5.l_2(client);
        pendingResult.f(result);
        return pendingResult;
    }

}
