// Stand-in for Play services cloud messaging's connection to the Play services messenger service
// (play-services-cloud-messaging, not served here). It binds as the MessengerIpcClient asks, but no
// Play services app is here to answer, so it fails each request it takes.
package g5;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

final class MessengerConnection implements ServiceConnection {
    private final MessengerIpcClient client;

    MessengerConnection(MessengerIpcClient client) {
        this.client = client;
    }

    final boolean offer(Request<?> request) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
        if (client.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            client.context.unbindService(this);
        }
        request.completion.trySetException(new IllegalStateException("No Play services app here to take this request"));
        return true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
