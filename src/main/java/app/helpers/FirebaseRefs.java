/*
 * Builds Firebase references scoped to the signed-in user and logs analytics events. Each database
 * getter appends its own key to getDbRef(), so rabbit data lives at <uid>/database/rabbit, for
 * example. The image reference instead goes through Cloud Storage at <uid>/storage_images/<rabbit
 * id>. All methods are static, and every reference needs a current user.
 */
package app.helpers;

import android.content.Context;
import android.os.Bundle;

import com.dorrovo.quachatho.data.models.Rabbit;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.ktx.AuthKt;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.ktx.StorageKt;

public final class FirebaseRefs {

    /**
     * Single instance for Kotlin-style access; the constructor is private and every member is
     * static.
     */
    public static final FirebaseRefs INSTANCE = new FirebaseRefs();

    /**
     * Logs an "event_action" analytics event carrying the given event name.
     */
    public static void logEvent(Context context, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", eventName);
        // Every call logs the same event type; only the bundle's event_name value tells events
        // apart.
        FirebaseAnalytics.getInstance(context).logEvent("event_action", bundle);
    }

    private FirebaseRefs() {

    }

    public static DatabaseReference getDbRef() {
        Firebase app = Firebase.INSTANCE;
        DatabaseReference root = DatabaseKt.getDatabase(app).getReference();

        FirebaseUser user = AuthKt.getAuth(app).getCurrentUser();
        // assert checks only when assertions are enabled; otherwise a null user fails at getUid()
        // with a NullPointerException.
        assert user != null;
        // Every getter below calls child() on this result with its own key, so all of them share the
        // user-id and "database" prefix.
        return root.child(user.getUid()).child("database");
    }

    public static DatabaseReference getDiseasePreventRef() {
        return getDbRef().child("disease_prevent");
    }

    public static DatabaseReference getMatingRef() {
        return getDbRef().child("mating");
    }

    public static DatabaseReference getRabbitRef() {
        return getDbRef().child("rabbit");
    }

    public static DatabaseReference getRabbitTypeRef() {
        return getDbRef().child("rabbit_type");
    }

    public static StorageReference getRabbitImageRef(Rabbit rabbit) {
        Firebase app = Firebase.INSTANCE;
        // The rabbit id is turned into text with String.valueOf and becomes the last path segment.
        return StorageKt.getStorage(app).getReference().child(getCurrentUserId()).child("storage_images").child(String.valueOf(rabbit.getId()));
    }

    public static DatabaseReference getTaskRef() {
        return getDbRef().child("task");
    }

    public static DatabaseReference getDateTaskRef() {
        return getDbRef().child("date_task");
    }

    public static DatabaseReference getTaskTypeRef() {
        return getDbRef().child("task_type");
    }

    /**
     * Same user lookup as getDbRef, returning only the uid.
     */
    public static String getCurrentUserId() {
        Firebase app = Firebase.INSTANCE;
        FirebaseUser user = AuthKt.getAuth(app).getCurrentUser();
        assert user != null;
        return user.getUid();
    }

    public static DatabaseReference getWeightRef() {
        return getDbRef().child("weight");
    }
}
