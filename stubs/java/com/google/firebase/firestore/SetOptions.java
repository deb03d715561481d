/*
 * Stand-in for Firestore's SetOptions: see FirebaseFirestore in this folder. Only merging writes
 * are asked for.
 */
package com.google.firebase.firestore;

public final class SetOptions {

    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
