package g5;

import android.os.Bundle;

/**
 * A request that only needs an acknowledgement and resolves with no value.
 */
final class r_2 extends u_2<Void> {
    r_2(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    boolean isOneWay() {
        return true;
    }

    @Override
    void handleResponse(Bundle response) {
        if (response.getBoolean("ack", false)) {
            finish(null);
        } else {
            fail(new IllegalStateException("Invalid response to one way request"));
        }
    }
}
