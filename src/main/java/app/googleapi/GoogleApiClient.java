package app.googleapi;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

@Deprecated
public abstract class GoogleApiClient {

    @Deprecated
    public interface ConnectionCallbacks extends j5.h_2 {
    }

    @Deprecated
    public interface ConnectionFailedListener extends j5.c_2 {
    }

    @GuardedBy("sAllClients")
    private static final Set<GoogleApiClient> sAllClients = Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    public static Set<GoogleApiClient> getAllClients() {
        synchronized (sAllClients) {
            // Returns the live set, not a copy. The lock is released on return, so callers
            // iterating it must synchronize on it themselves.
            return sAllClients;
        }
    }

    public <A extends a_2.b_2, T extends com.google.android.gms.common.api.internal.b_2<? extends Result, A>> T execute(
            T call) {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public boolean hasApi(j5.j_2 api) {
        throw new UnsupportedOperationException();
    }

    public void disconnect() {
        throw new UnsupportedOperationException();
    }
}
