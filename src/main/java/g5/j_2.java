package g5;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * One binding of i_2 to the Play services messenger service. Requests queue while it binds, are
 * sent once bound, and wait for their reply by id. A failed connection fails every request it
 * holds and refuses new ones, so that i_2 opens a new one.
 */
final class j_2 implements ServiceConnection {
    private static final int IDLE = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int DISCONNECTING = 3;
    private static final int DEAD = 4;

    private final i_2 client;
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
    private final Queue<u_2<?>> queued = new ArrayDeque<>();
    private final SparseArray<u_2<?>> inFlight = new SparseArray<>();
    private int state = IDLE;
    private Messenger service;

    j_2(i_2 client) {
        this.client = client;
    }

    /**
     * Takes the request unless this connection is closing or dead.
     */
    final synchronized boolean e(u_2<?> request) {
        switch (state) {
            case IDLE:
                queued.add(request);
                state = CONNECTING;
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
                boolean bound;
                try {
                    bound = client.a.bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (!bound) {
                    fail("Unable to bind to service");
                } else {
                    client.b.schedule(this::checkBound, 30, TimeUnit.SECONDS);
                }
                return true;
            case CONNECTING:
                queued.add(request);
                return true;
            case CONNECTED:
                queued.add(request);
                sendQueued();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.b.execute(() -> {
            synchronized (j_2.this) {
                if (binder == null) {
                    fail("Null service connection");
                    return;
                }
                service = new Messenger(binder);
                state = CONNECTED;
                sendQueued();
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.b.execute(() -> fail("Service disconnected"));
    }

    private synchronized void checkBound() {
        if (state == CONNECTING) {
            fail("Timed out while binding");
        }
    }

    private synchronized void sendQueued() {
        while (state == CONNECTED && !queued.isEmpty()) {
            u_2<?> request = queued.poll();
            inFlight.put(request.id, request);
            client.b.schedule(() -> timeOut(request.id), 30, TimeUnit.SECONDS);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.id;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", client.a.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                fail(e.getMessage());
            }
        }
    }

    private boolean handleReply(Message message) {
        u_2<?> request;
        synchronized (this) {
            request = inFlight.get(message.arg1);
            if (request == null) {
                Log.w("MessengerIpcClient", "Received response for unknown request: " + message.arg1);
                return true;
            }
            inFlight.remove(message.arg1);
            unbindIfIdle();
        }
        Bundle data = message.getData();
        if (data.getBoolean("unsupported", false)) {
            request.fail(new UnsupportedOperationException("Not supported by GmsCore"));
        } else {
            request.handleResponse(data);
        }
        return true;
    }

    private synchronized void timeOut(int id) {
        u_2<?> request = inFlight.get(id);
        if (request != null) {
            inFlight.remove(id);
            request.fail(new IllegalStateException("Timed out waiting for response"));
            unbindIfIdle();
        }
    }

    private synchronized void unbindIfIdle() {
        if (state == CONNECTED && queued.isEmpty() && inFlight.size() == 0) {
            state = DISCONNECTING;
            client.a.unbindService(this);
        }
    }

    private synchronized void fail(String reason) {
        if (state == DEAD) {
            return;
        }
        boolean wasBound = state == CONNECTING || state == CONNECTED;
        state = DEAD;
        IllegalStateException exception = new IllegalStateException(reason);
        for (u_2<?> request : queued) {
            request.fail(exception);
        }
        queued.clear();
        for (int i = 0; i < inFlight.size(); i++) {
            inFlight.valueAt(i).fail(exception);
        }
        inFlight.clear();
        if (wasBound) {
            try {
                client.a.unbindService(this);
            } catch (IllegalArgumentException ignored) {
                // The binding was already gone.
            }
        }
    }
}
