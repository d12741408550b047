/*
 * Pending result bound to a fixed result object; createFailedResult ignores the status and hands
 * back that same object. Callbacks run on the client's looper, or on the main looper when there is
 * no client.
 */
package app.googleapi;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ImmediateResult<R extends Result> extends BasePendingResult<R> {

    private final R result;

    public ImmediateResult(GoogleApiClient client, R result) {
        super(client != null ? client.getLooper() : Looper.getMainLooper());
        this.result = result;
    }

    @Override
    protected final R createFailedResult(Status status) {
        return result;
    }

}
