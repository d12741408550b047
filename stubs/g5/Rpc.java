// Stand-in for Play services cloud messaging's Rpc (play-services-cloud-messaging, not served here):
// the owner that the RpcResponseHandler hands each reply message to. No Play services app answers on
// this machine, so no call waits for a reply and a message that comes is dropped.
package g5;

import android.os.Message;

final class Rpc {
    final void handleResponse(Message message) {
    }
}
