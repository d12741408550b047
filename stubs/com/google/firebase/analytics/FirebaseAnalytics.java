// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): events
// are written to the Android log (tag "FirebaseAnalytics") instead of being sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
