/*
 * Stand-in for Firebase Realtime Database, which can't be had here: one tree of values in the app's
 * process. Values are stored as Gson trees; listeners hear the current value at once and again after
 * each change under their path, on the main thread, until they are removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();
    private long pushCount;

    /**
     * Makes a database on first call with no app setup, unlike Firebase, whose getInstance throws
     * when no default FirebaseApp was initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * Keys are a dash, thirteen clock digits and six counter digits, unlike Firebase's
     * twenty-character push IDs; both sort by creation time.
     */
    synchronized String nextPushKey() {
        return String.format("-%013d%06d", System.currentTimeMillis(), pushCount++);
    }

    synchronized void set(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(parent.get(keys[i]) instanceof JsonObject)) {
                parent.add(keys[i], new JsonObject());
            }
            parent = parent.getAsJsonObject(keys[i]);
        }
        if (value.isJsonNull()) {
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], value);
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : listeners.entrySet()) {
            String listened = entry.getValue().path;
            if ((path + "/").startsWith(listened + "/") || (listened + "/").startsWith(path + "/")) {
                dispatch(entry.getValue(), entry.getKey());
            }
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener) {
        listeners.put(listener, reference);
        dispatch(reference, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private synchronized boolean listening(ValueEventListener listener) {
        return listeners.containsKey(listener);
    }

    private void dispatch(DatabaseReference reference, final ValueEventListener listener) {
        JsonElement value = root;
        for (String key : reference.path.split("/")) {
            value = value instanceof JsonObject ? ((JsonObject) value).get(key) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(gson, value == null ? JsonNull.INSTANCE : value.deepCopy());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening(listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }
}
