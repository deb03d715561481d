/*
 * Stand-in for Cloud Firestore's client (com.google.firebase:firebase-firestore is not served
 * here): a local document store holding collections of documents of fields. It is loaded once
 * per process from the JSON file named by the system property "firestore.data" (objects become
 * HashMap, arrays ArrayList, whole numbers Long, other numbers Double) and is empty without it.
 * A "file:" value with a relative path becomes the absolute file URI of that path under the
 * working directory, so that image loaders can open it. While the network is disabled, reads fail
 * as they do offline with nothing cached.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Collection name to document id to fields. */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    private boolean offline;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String file = System.getProperty("firestore.data");
            if (file != null && !file.isEmpty()) {
                instance.load(file);
            }
        }
        return instance;
    }

    public Task<Void> disableNetwork() {
        offline = true;
        return Tasks.forResult(null);
    }

    public Task<Void> enableNetwork() {
        offline = false;
        return Tasks.forResult(null);
    }

    /** A read as the client answers it: the result, or the offline failure. */
    <T> Task<T> read(T result) {
        if (offline) {
            return Tasks.forException(new IllegalStateException("Failed to get document because the client is offline."));
        }
        return Tasks.forResult(result);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    private void load(String file) {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> c = root.keys(); c.hasNext(); ) {
                String collection = c.next();
                JSONObject docs = root.getJSONObject(collection);
                for (Iterator<String> d = docs.keys(); d.hasNext(); ) {
                    String id = d.next();
                    documents(collection).put(id, (Map<String, Object>) fromJson(docs.get(id)));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load Firestore data from " + file, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> k = object.keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String && ((String) value).startsWith("file:")) {
            Path path = Paths.get(((String) value).substring(5));
            return path.isAbsolute() ? value : path.toAbsolutePath().toUri().toString();
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Deep copy with maps as HashMap and lists as ArrayList, as the client hands them out. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }
}
