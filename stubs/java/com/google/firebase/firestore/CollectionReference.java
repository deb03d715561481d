/*
 * Stand-in for Firestore's CollectionReference: see FirebaseFirestore in this folder.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class CollectionReference {

    private final FirebaseFirestore store;
    private final String name;

    CollectionReference(FirebaseFirestore store, String name) {
        this.store = store;
        this.name = name;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(store, name, documentPath);
    }

    /** Every document of the collection; listeners run on the main thread. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (store) {
            for (String id : store.documents(name).keySet()) {
                documents.add(document(id).snapshot());
            }
        }
        return store.read(new QuerySnapshot(documents));
    }
}
