/*
 * Stand-in for Firebase Storage, which can't be had here: files are stored in a folder on this
 * machine (firebase-storage under java.io.tmpdir), under their reference's path, and their download
 * URL is the stored file's file:// Uri.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    final File folder = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }
}
