/*
 * Runs on the given Looper and passes each received Message to its owning Rpc's handleResponse.
 */
package g5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RpcResponseHandler
extends Handler {
    private final Rpc rpc;

    RpcResponseHandler(Rpc owner, Looper looper) {
        super(looper);
        this.rpc = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        this.rpc.handleResponse(message);
    }
}
