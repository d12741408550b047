// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): objects are
// files kept on this machine under <filesDir>/firebase_storage/<path>.
package com.google.firebase.storage;

import com.google.firebase.standin.StandInSupport;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(StandInSupport.appContext().getFilesDir(), "firebase_storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
