// Stand-in for Firebase Storage's StorageReference: a path to one object file in the local store.
// putFile copies the bytes in, downloadUrl is a file: URI that reads them back, delete removes them.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandInSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Only leading and trailing slashes are stripped here, and an empty name is not refused,
        // while Firebase also collapses inner repeated slashes and rejects an empty name.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(root, path);
    }

    /** Copies the bytes behind the URI (file: or content:) into this object's file. */
    public UploadTask putFile(Uri uri) {
        // The copy runs on the calling thread, so the task has finished before it is returned,
        // unlike Firebase's background upload.
        UploadTask task = new UploadTask();
        File target = file();
        File parent = target.getParentFile();
        try (InputStream in = StandInSupport.appContext().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            task.succeed();
        } catch (IOException | SecurityException e) {
            task.fail(new StorageException("Upload of " + uri + " failed", e));
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new StorageException("Nothing stored at " + getPath(), null));
        return Tasks.forResult(Uri.fromFile(f));
    }

    public Task<Void> delete() {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new StorageException("Nothing stored at " + getPath(), null));
        if (!f.delete()) return Tasks.forException(new StorageException("Could not delete " + getPath(), null));
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "local-storage:/" + getPath();
    }
}
