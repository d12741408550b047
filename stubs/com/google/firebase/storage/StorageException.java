// Stand-in for Firebase Storage's StorageException (an object that is missing or could not be copied).
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
