package g5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives replies on a Messenger (through c0_2) and completes the pending call whose
 * "google.message_id" the reply carries.
 */
final class d_2 {
    private final Map<String, TaskCompletionSource<Bundle>> pending = new HashMap<>();
    final Messenger replyTo;

    d_2(Looper looper) {
        this.replyTo = new Messenger(new c0_2(this, looper));
    }

    final Task<Bundle> expect(String messageId) {
        TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();
        synchronized (pending) {
            pending.put(messageId, source);
        }
        return source.getTask();
    }

    final void g(Message message) {
        Bundle data = message.obj instanceof Intent ? ((Intent) message.obj).getExtras() : message.getData();
        String messageId = data == null ? null : data.getString("google.message_id");
        TaskCompletionSource<Bundle> source;
        synchronized (pending) {
            source = pending.remove(messageId);
        }
        if (source != null) {
            source.trySetResult(data);
        }
    }
}
