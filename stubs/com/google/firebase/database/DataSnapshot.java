// Stand-in for Firebase Realtime Database: an in-process database whose tree is read from a JSON
// file (system property "firebase.data", default stubs/firebase/data.json under the working folder).
// Values map to classes through Gson (fields named like the JSON keys).
package com.google.firebase.database;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : DatabaseReference.keys(path)) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        }
        return new DataSnapshot(node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            // Children come in the JSON object's own key order, while Firebase sorts them by key.
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(it.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        // A number or boolean comes back here as its text, while Firebase throws DatabaseException
        // for that conversion.
        if (valueType == String.class && !(value instanceof JSONObject || value instanceof JSONArray)) {
            return valueType.cast(String.valueOf(value));
        }
        try {
            return new Gson().fromJson(value instanceof String ? JSONObject.quote((String) value) : value.toString(), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getSimpleName() + " to " + valueType.getSimpleName());
        }
    }
}
