// Stand-in for Firebase Storage's UploadTask: a gms Task of the copy into the local store. The copy
// is done when putFile returns; listeners are called on the main thread as gms Tasks do.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Wraps a TaskCompletionSource that putFile settles before it returns. Unlike Firebase's
 * UploadTask, it has no cancel, pause, resume or progress listeners, and isCanceled always gives
 * false.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    void succeed() {
        source.setResult(new TaskSnapshot());
    }

    void fail(Exception e) {
        source.setException(e);
    }

    /**
     * Empty here, whereas Firebase's snapshot reports bytes transferred, total bytes, metadata and
     * the storage reference.
     */
    public class TaskSnapshot {
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }
}
