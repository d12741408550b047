// Stand-in for Play services auth-api's client proxy of the remote
// "com.google.android.gms.auth.api.internal.IAuthService" (play-services-auth-api internals): the
// AuthServiceClient wraps the service's binder in it.
package auth.service;

import android.os.IBinder;
import android.os.IInterface;

public class AuthService implements IInterface {
    private final IBinder remote;

    public AuthService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
