// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served here): a plain local
// sign-in. signInWithEmailAndPassword signs the given address in at once (no account check) with a
// user id derived from the address; the signed-in user is kept in SharedPreferences across app
// starts until signOut.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandInSupport;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    private static SharedPreferences prefs() {
        return StandInSupport.appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null until someone signs in. */
    public FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        String uid = prefs.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, prefs.getString("email", null));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty()) throw new IllegalArgumentException("Sign-in needs an email address");
        if (password == null || password.isEmpty()) throw new IllegalArgumentException("Sign-in needs a password");
        String address = email.trim().toLowerCase(Locale.ROOT);
        String uid = UUID.nameUUIDFromBytes(address.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        prefs().edit().putString("uid", uid).putString("email", address).apply();
        final FirebaseUser user = new FirebaseUser(uid, address);
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        prefs().edit().clear().apply();
    }
}
