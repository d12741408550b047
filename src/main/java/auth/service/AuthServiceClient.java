package auth.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Binds to the interface named in getServiceDescriptor() through the action in getStartServiceAction(), and sends serviceExtras with the
 * request.
 */
public final class AuthServiceClient extends GmsClient<IInterface> {
    private final Bundle serviceExtras;

    public AuthServiceClient(Context context, Looper looper, ClientSettings settings,
                             AuthProxyOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, settings, connectionCallbacks, connectionFailedListener);
        // A null options gives an empty Bundle, so getGetServiceRequestExtraArgs() never returns null.
        serviceExtras = options == null ? new Bundle() : options.zza();
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresSignIn() {
        ClientSettings settings = getClientSettings();
        return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getApplicableScopes(AuthProxy.API).isEmpty();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // The descriptor must match getServiceDescriptor(). A same-process AuthService is reused directly, and any
        // other binder gets wrapped in a new AuthService.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return localInterface instanceof AuthService ? (AuthService) localInterface : new AuthService(iBinder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return serviceExtras;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
