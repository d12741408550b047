package auth.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import k5.h_2;

/**
 * Binds to the interface named in F() through the action in G(), and sends serviceExtras with the
 * request.
 */
public final class AuthServiceClient extends h_2 {
    private final Bundle serviceExtras;

    public AuthServiceClient(Context context, Looper looper, k5.d_2 settings,
                             z4.c_2 options, j5.c_2 connectionCallbacks, j5.h_2 connectionFailedListener) {
        super(context, looper, 16, settings, connectionCallbacks, connectionFailedListener);
        // A null options gives an empty Bundle, so B() never returns null.
        serviceExtras = options == null ? new Bundle() : options.a();
    }

    @Override
    public final boolean T() {
        return true;
    }

    @Override
    public final int l() {
        return 12451000;
    }

    @Override
    public final boolean p() {
        k5.d_2 settings = k0();
        return !TextUtils.isEmpty(settings.b()) && !settings.e(z4.b_2.a).isEmpty();
    }

    @Override
    protected final IInterface t(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // The descriptor must match F(). A same-process AuthService is reused directly, and any
        // other binder gets wrapped in a new AuthService.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return localInterface instanceof AuthService ? (AuthService) localInterface : new AuthService(iBinder);
    }

    @Override
    protected final Bundle B() {
        return serviceExtras;
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String G() {
        return "com.google.android.gms.auth.service.START";
    }
}
