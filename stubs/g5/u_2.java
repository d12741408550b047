// Stand-in for Play services cloud messaging's queued request (play-services-cloud-messaging, not
// served here): the recovered i_2 returns the task of its completion source.
package g5;

import com.google.android.gms.tasks.TaskCompletionSource;

abstract class u_2<T> {
    final TaskCompletionSource<T> b = new TaskCompletionSource<>();
}
