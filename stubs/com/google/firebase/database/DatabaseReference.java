// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the local tree kept by
// the FirebaseDatabase stand-in. Writes land at once; reads are delivered on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandInSupport;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** A reference at a relative path ("a" or "a/b/c") below this one. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) continue;
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            keys.add(key);
        }
        return new DatabaseReference(database, FirebaseDatabase.append(path, keys));
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** Writes the value (a bean, map, list or plain value; null removes the node). */
    public Task<Void> setValue(Object value) {
        database.write(path, ValueMapper.toStored(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Calls the listener once, on the main looper, with what this location holds then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        StandInSupport.postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(getKey(), database.read(path)));
            }
        });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("local:/");
        for (String key : path) sb.append('/').append(key);
        return sb.toString();
    }
}
