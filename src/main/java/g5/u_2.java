package g5;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request sent through i_2: its id, its request type ("what") and data, and the task that the
 * reply completes.
 */
abstract class u_2<T> {
    final int id;
    final TaskCompletionSource<T> b = new TaskCompletionSource<>();
    final int what;
    final Bundle data;

    u_2(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    abstract boolean isOneWay();

    /**
     * Turns the reply's data into the task's result.
     */
    abstract void handleResponse(Bundle response);

    final void finish(T result) {
        b.trySetResult(result);
    }

    final void fail(Exception exception) {
        b.trySetException(exception);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + id + " oneWay=" + isOneWay() + "}";
    }
}
