/*
 * Abstract client base whose instance methods all throw UnsupportedOperationException unless a
 * subclass overrides them. A static, weakly held set lets instances be looked up together.
 * getLooper() is what PendingResults and ImmediateResult call to pick a callback thread when a
 * client is passed.
 */
package app.googleapi;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation;

@Deprecated
public abstract class GoogleApiClient {

    @Deprecated
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    @Deprecated
    public interface ConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    /**
     * Backed by a WeakHashMap, so an entry drops out once its client is otherwise unreachable.
     */
    @GuardedBy("sAllClients")
    private static final Set<GoogleApiClient> sAllClients = Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    public static Set<GoogleApiClient> getAllClients() {
        // The lock covers only the return, and callers get the live set, so they must synchronize
        // on it themselves while iterating.
        synchronized (sAllClients) {
            return sAllClients;
        }
    }

    public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(
            T call) {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public boolean hasApi(Api<?> api) {
        throw new UnsupportedOperationException();
    }

    public void disconnect() {
        throw new UnsupportedOperationException();
    }
}
