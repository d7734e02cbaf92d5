/* Stand-in for Firebase Realtime Database (see FirebaseDatabase): a copy of the value at a path. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            Map<String, JsonElement> byKey = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                byKey.put(entry.getKey(), entry.getValue());
            }
            for (JsonElement child : byKey.values()) {
                children.add(new DataSnapshot(gson, child));
            }
        }
        return children;
    }

    /**
     * Gson fills fields directly, unlike Firebase, which maps values through getters, setters and
     * public fields.
     */
    public <T> T getValue(Class<T> valueType) {
        return gson.fromJson(value, valueType);
    }
}
