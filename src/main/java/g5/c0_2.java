package g5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class c0_2
extends Handler {
    private final d_2 a;

    c0_2(d_2 owner, Looper looper) {
        super(looper);
        this.a = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every message on this looper goes to the owner, in order.
        this.a.g(message);
    }
}
