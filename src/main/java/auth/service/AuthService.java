package auth.service;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of the remote "com.google.android.gms.auth.api.internal.IAuthService": it keeps the
 * binder the service was reached through.
 */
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
