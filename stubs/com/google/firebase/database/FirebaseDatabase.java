// Stand-in for Firebase Realtime Database: an in-process database whose tree is read from a JSON
// file (system property "firebase.data", default stubs/firebase/data.json under the working folder).
// "${standin.port}" in the file stands for the stand-in server's port (system property
// "standin.port", default 18080).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseDatabase {
    public static final String DATA_SETTING = "firebase.data";
    public static final String DEFAULT_DATA = "stubs/firebase/data.json";

    private static FirebaseDatabase instance;

    final String dataPath;
    final JSONObject root;
    final String loadError;
    private final List<Object[]> valueListeners = new ArrayList<>();
    private int pushCount;

    private FirebaseDatabase(String dataPath) {
        this.dataPath = dataPath;
        JSONObject tree = new JSONObject();
        String error = null;
        try {
            String json = new String(Files.readAllBytes(new File(dataPath).toPath()), StandardCharsets.UTF_8);
            tree = new JSONObject(json.replace("${standin.port}", System.getProperty("standin.port", "18080")));
        } catch (IOException | JSONException e) {
            error = "Cannot read " + dataPath + ": " + e;
        }
        this.root = tree;
        this.loadError = error;
    }

    /** One database per data file: pointing the setting at another file gives a fresh tree. */
    public static synchronized FirebaseDatabase getInstance() {
        String path = System.getProperty(DATA_SETTING, DEFAULT_DATA);
        if (instance == null || !instance.dataPath.equals(path)) {
            instance = new FirebaseDatabase(path);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : DatabaseReference.keys(path)) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }

    synchronized void write(String path, Object value) {
        List<String> keys = DatabaseReference.keys(path);
        JSONObject node = root;
        try {
            for (int i = 0; i < keys.size() - 1; i++) {
                JSONObject next = node.optJSONObject(keys.get(i));
                if (next == null) {
                    next = new JSONObject();
                    node.put(keys.get(i), next);
                }
                node = next;
            }
            node.put(keys.get(keys.size() - 1), value == null ? null : JSONObject.wrap(value));
        } catch (JSONException e) {
            throw new DatabaseException(e.getMessage());
        }
        for (Object[] entry : new ArrayList<>(valueListeners)) {
            String listened = (String) entry[0];
            if (path.startsWith(listened) || listened.startsWith(path)) {
                deliver(listened, (ValueEventListener) entry[1]);
            }
        }
    }

    synchronized String pushKey() {
        pushCount++;
        // The key is a dash, the time in milliseconds as 13 digits, then a 6-digit counter, unlike
        // the 20-character push IDs Firebase makes.
        return String.format("-%013d%06d", System.currentTimeMillis(), pushCount);
    }

    void listen(String path, ValueEventListener listener, boolean keep) {
        if (keep) {
            valueListeners.add(new Object[]{path, listener});
        }
        deliver(path, listener);
    }

    /** Hands the listener a snapshot of the node on the main looper, as the real client does. */
    private void deliver(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Here a data file that cannot be read or parsed cancels every listener, while
                // Firebase cancels for reasons such as denied permission.
                if (loadError != null) {
                    listener.onCancelled(new DatabaseError(loadError));
                } else {
                    listener.onDataChange(new DataSnapshot(read(path)));
                }
            }
        });
    }
}
