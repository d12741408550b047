/*
 * Routes requests through one shared MessengerConnection per process. getInstance builds a single
 * client with a one-thread scheduled executor. sendOneWay and sendRequest give each request a
 * number from a counter that starts at 1 and hand it to enqueue. enqueue offers the request to the
 * current connection and returns the Task that the request's completion source sets. The counter
 * and the connection field change only under the client's lock.
 */
package g5;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {
    @GuardedBy(value="MessengerIpcClient.class")
    private static MessengerIpcClient instance;
    final Context context;
    @GuardedBy(value="this")
    private MessengerConnection connection;
    final ScheduledExecutorService executor;
    @GuardedBy(value="this")
    private int nextId;

    private MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        // A connection exists from construction, so enqueue always has one to offer to.
        this.connection = new MessengerConnection(this);
        this.nextId = 1;
        this.executor = scheduledExecutorService;
        // Keeps the application context, so the process-wide instance holds no activity passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // Built only on the first call; later calls return this same client and ignore
                // their context argument.
                instance = new MessengerIpcClient(context, Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));
            }
            return instance;
        }
    }

    private final synchronized <T> Task<T> enqueue(Request<T> request) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String description = String.valueOf(request);
            StringBuilder stringBuilder = new StringBuilder(description.length() + 9);
            stringBuilder.append("Queueing ");
            stringBuilder.append(description);
            Log.d("MessengerIpcClient", stringBuilder.toString());
        }
        // If the current connection refuses the request, a new MessengerConnection replaces it and takes the
        // request instead.
        if (!this.connection.offer(request)) {
            this.connection = new MessengerConnection(this);
            this.connection.offer(request);
        }
        // The caller waits on this Task; the completion source inside the request settles it.
        return request.completion.getTask();
    }

    /**
     * Hands out the current number and advances it under the lock, so concurrent senders get
     * distinct ids 1, 2, 3 and so on.
     */
    private final synchronized int nextRequestId() {
        int id;
        id = this.nextId;
        this.nextId = id + 1;
        return id;
    }

    public final Task<Void> sendOneWay(int code, Bundle bundle) {
        return this.enqueue(new OneWayRequest(this.nextRequestId(), 2, bundle));
    }

    public final Task<Bundle> sendRequest(int code, Bundle bundle) {
        return this.enqueue(new TwoWayRequest(this.nextRequestId(), 1, bundle));
    }
}
