// Stand-in for Play services cloud messaging's request that ends with the reply's Bundle
// (play-services-cloud-messaging, not served here).
package g5;

import android.os.Bundle;

final class TwoWayRequest extends Request<Bundle> {
    TwoWayRequest(int id, int what, Bundle data) {
    }
}
