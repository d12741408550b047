package g5;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class i_2 {
    @GuardedBy(value="MessengerIpcClient.class")
    private static i_2 e;
    final Context a;
    @GuardedBy(value="this")
    private j_2 c;
    final ScheduledExecutorService b;
    @GuardedBy(value="this")
    private int d;

    private i_2(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.c = new j_2(this);
        this.d = 1;
        this.b = scheduledExecutorService;
        // Only the application context is kept, since the single instance lives for the whole
        // process.
        this.a = context.getApplicationContext();
    }

    /**
     * Returns one shared instance per process; later calls ignore their context.
     */
    public static synchronized i_2 c(Context context) {
        synchronized (i_2.class) {
            if (e == null) {
                e = new i_2(context, Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));
            }
            return e;
        }
    }

    private final synchronized <T> Task<T> e(u_2<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String description = String.valueOf(request);
            StringBuilder stringBuilder = new StringBuilder(description.length() + 9);
            stringBuilder.append("Queueing ");
            stringBuilder.append(description);
            Log.d("MessengerIpcClient", stringBuilder.toString());
        }
        // If the current connection refuses the request, a new j_2 replaces it and takes the
        // request instead.
        if (!this.c.e(request)) {
            this.c = new j_2(this);
            this.c.e(request);
        }
        return request.b.getTask();
    }

    private final synchronized int a() {
        int id;
        // Ids start at 1 and rise by one per request; the lock keeps concurrent callers from
        // sharing an id.
        id = this.d;
        this.d = id + 1;
        return id;
    }

    public final Task<Void> d(int code, Bundle bundle) {
        // Sends request type 2 and resolves with no value.
        return this.e(new r_2(this.a(), 2, bundle));
    }

    public final Task<Bundle> f(int code, Bundle bundle) {
        // Sends request type 1 and resolves with the reply Bundle.
        return this.e(new w_2(this.a(), 1, bundle));
    }
}
