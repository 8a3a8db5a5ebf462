// Stand-in for the Firebase Realtime Database client and server (not served here): an in-process
// database over a JSON tree in Firebase's export format, read from the file that the system
// property firebase.database.file names, or from stubs/firebase-database.json.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database.file", "stubs/firebase-database.json");
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                instance = new FirebaseDatabase(toPlain(new JSONTokener(json).nextValue()));
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("Cannot load the database from " + file, e);
            }
        }
        return instance;
    }

    /** Puts the value at a path below the root, creating the nodes on the way, or removes it. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] segments = path.split("/");
        Map<String, Object> parent = (Map<String, Object>) root;
        for (int i = 0; i < segments.length - 1; i++) {
            parent = (Map<String, Object>) parent.computeIfAbsent(segments[i], key -> new LinkedHashMap<>());
        }
        if (value == null) {
            parent.remove(segments[segments.length - 1]);
        } else {
            parent.put(segments[segments.length - 1], value);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** JSON objects become maps; arrays become maps keyed by index, as Firebase stores them. */
    private static Object toPlain(Object json) {
        if (json == JSONObject.NULL) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                putIfPresent(map, key, toPlain(object.opt(key)));
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                putIfPresent(map, String.valueOf(i), toPlain(array.opt(i)));
            }
        } else {
            return json;
        }
        return map.isEmpty() ? null : map;
    }

    private static void putIfPresent(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
