// Stand-in for Play services cloud messaging's one-way request, which ends with no value
// (play-services-cloud-messaging, not served here).
package g5;

import android.os.Bundle;

final class OneWayRequest extends Request<Void> {
    OneWayRequest(int id, int what, Bundle data) {
    }
}
