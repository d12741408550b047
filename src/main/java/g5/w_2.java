package g5;

import android.os.Bundle;

/**
 * A request whose reply carries a "data" Bundle; a reply without one resolves with an empty Bundle.
 */
final class w_2 extends u_2<Bundle> {
    w_2(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    boolean isOneWay() {
        return false;
    }

    @Override
    void handleResponse(Bundle response) {
        Bundle data = response.getBundle("data");
        finish(data == null ? Bundle.EMPTY : data);
    }
}
