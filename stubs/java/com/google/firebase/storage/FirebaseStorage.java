/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the
 * files live under the folder named by the system property "storage.dir".
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("storage.dir", "")));
    }
}
