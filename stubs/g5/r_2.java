// Stand-in for Play services cloud messaging's one-way request, which ends with no value
// (play-services-cloud-messaging, not served here).
package g5;

import android.os.Bundle;

final class r_2 extends u_2<Void> {
    r_2(int id, int what, Bundle data) {
    }
}
