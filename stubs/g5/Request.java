// Stand-in for Play services cloud messaging's queued request (play-services-cloud-messaging, not
// served here): the MessengerIpcClient returns the task of its completion source.
package g5;

import com.google.android.gms.tasks.TaskCompletionSource;

abstract class Request<T> {
    final TaskCompletionSource<T> completion = new TaskCompletionSource<>();
}
