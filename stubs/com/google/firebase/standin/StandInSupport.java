// Stand-in for the Firebase SDK's own app-context and main-thread plumbing: shared by the local
// Firebase stand-ins (database, storage, auth) in stubs/. Not a published Firebase class.
package com.google.firebase.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

public final class StandInSupport {
    private StandInSupport() {
    }

    /** The application context: the default FirebaseApp's if one was initialised, else the process's application. */
    public static Context appContext() {
        if (!FirebaseApp.getApps(currentApplication()).isEmpty()) {
            return FirebaseApp.getInstance().getApplicationContext();
        }
        return currentApplication();
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return ((Context) app).getApplicationContext();
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("No application context for the Firebase stand-ins");
    }

    /** Runs the action on the main looper, as the Firebase SDK delivers its callbacks. */
    public static void postToMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
