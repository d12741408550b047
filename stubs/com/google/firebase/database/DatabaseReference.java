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
        if (pathString == null) throw new NullPointerException("child() needs a path, not null");
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) continue;
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("The local tree takes no '.', '#', '$', '[' or ']' in a key: " + pathString);
            }
            keys.add(key);
        }
        return new DatabaseReference(database, FirebaseDatabase.append(path, keys));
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
                listener.onDataChange(new DataSnapshot(database.read(path)));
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
