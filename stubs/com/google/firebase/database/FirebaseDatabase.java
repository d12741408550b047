// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here):
// one tree of values kept on this machine in <filesDir>/firebase_database.json (written with Gson
// after every change, read back at the next app start). References, snapshots and listeners work
// on that tree; no server is involved.
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.standin.StandInSupport;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Context context;
    private final File file;
    private HashMap<String, Object> root;

    private FirebaseDatabase(Context context) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "firebase_database.json");
        this.root = load(file);
    }

    public static synchronized FirebaseDatabase getInstance() {
        Context context = StandInSupport.appContext();
        // Unlike Firebase, whose getInstance throws when no default FirebaseApp exists, this falls
        // back to the application context and, whenever that context changes, builds a new
        // instance that reloads the tree from disk.
        if (instance == null || instance.context != context) instance = new FirebaseDatabase(context);
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /** The tree is always kept on disk here, so the flag changes nothing. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- the tree ----

    @SuppressWarnings("unchecked")
    synchronized Object read(String[] path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return ValueMapper.toPlain(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String[] path, Object stored) {
        if (path.length == 0) {
            // A plain value written at the root empties the whole tree here, whereas Firebase
            // keeps a plain value at the root.
            root = stored instanceof HashMap ? (HashMap<String, Object>) stored : new HashMap<>();
        } else {
            writeInto(root, path, 0, stored);
        }
        save();
    }

    @SuppressWarnings("unchecked")
    private static boolean writeInto(Map<String, Object> node, String[] path, int i, Object stored) {
        String key = path[i];
        if (i == path.length - 1) {
            if (stored == null) node.remove(key);
            else node.put(key, stored);
        } else {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (stored == null) return node.isEmpty();
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            // An emptied parent disappears, as in Firebase.
            if (writeInto((Map<String, Object>) child, path, i + 1, stored)) node.remove(key);
        }
        return node.isEmpty();
    }

    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            new Gson().toJson(root, w);
        } catch (IOException e) {
            // Firebase reports a failed write through the returned Task; here a failed save throws
            // DatabaseException out of setValue instead.
            throw new DatabaseException("Could not write " + file, e);
        }
        if (!tmp.renameTo(file)) throw new DatabaseException("Could not replace " + file);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> load(File file) {
        if (!file.exists()) return new HashMap<>();
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object tree = fromJson(JsonParser.parseReader(r));
            return tree instanceof HashMap ? (HashMap<String, Object>) tree : new HashMap<>();
        } catch (IOException | RuntimeException e) {
            throw new DatabaseException("Could not read " + file, e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                out.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        if (n.contains(".") || n.contains("e") || n.contains("E")) return p.getAsDouble();
        return p.getAsLong();
    }

    static String[] append(String[] path, List<String> more) {
        String[] out = new String[path.length + more.size()];
        System.arraycopy(path, 0, out, 0, path.length);
        for (int i = 0; i < more.size(); i++) out[path.length + i] = more.get(i);
        return out;
    }
}
