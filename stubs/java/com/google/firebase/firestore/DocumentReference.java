/*
 * Stand-in for Firestore's DocumentReference: see FirebaseFirestore in this folder.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore store;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    /** The document as it is now; listeners run on the main thread. */
    public Task<DocumentSnapshot> get() {
        return store.read(snapshot());
    }

    DocumentSnapshot snapshot() {
        synchronized (store) {
            Map<String, Object> fields = store.documents(collection).get(id);
            return new DocumentSnapshot(id, fields == null ? null : (Map<String, Object>) FirebaseFirestore.copy(fields));
        }
    }

    /**
     * Merges the map's fields into the document, as SetOptions.merge() asks: nested maps are
     * merged key by key, other fields of the document stay, and a field given here replaces the
     * stored one.
     */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (store) {
            Map<String, Map<String, Object>> documents = store.documents(collection);
            Map<String, Object> fields = documents.get(id);
            if (fields == null) {
                fields = new HashMap<>();
                documents.put(id, fields);
            }
            merge(fields, (Map<?, ?>) FirebaseFirestore.copy(data));
        }
        return Tasks.forResult(null);
    }

    private static void merge(Map<String, Object> target, Map<?, ?> source) {
        for (Map.Entry<?, ?> e : source.entrySet()) {
            String key = (String) e.getKey();
            Object value = e.getValue();
            Object old = target.get(key);
            if (value instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) old, (Map<?, ?>) value);
            } else {
                target.put(key, value);
            }
        }
    }
}
