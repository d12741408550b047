// Stand-in for Play services cloud messaging's request that ends with the reply's Bundle
// (play-services-cloud-messaging, not served here).
package g5;

import android.os.Bundle;

final class w_2 extends u_2<Bundle> {
    w_2(int id, int what, Bundle data) {
    }
}
