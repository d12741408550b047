package app.helpers;

import android.content.Context;
import android.os.Bundle;

import com.dorrovo.quachatho.data.models.Rabbit;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.q_2;
import com.google.firebase.database.b_2;
import com.google.firebase.storage.f_2;

/**
 * Builds per-user references. Every database path starts with the signed-in user's id.
 */
public final class FirebaseRefs {

    public static final FirebaseRefs INSTANCE = new FirebaseRefs();

    /**
     * Logs an "event_action" analytics event carrying the given event name.
     */
    public final void logEvent(Context context, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", eventName);
        // All events share the name "event_action"; only the "event_name" parameter tells them
        // apart.
        FirebaseAnalytics.getInstance(context).logEvent("event_action", bundle);
    }

    private FirebaseRefs() {

    }

    public final b_2 getDbRef() {
        z9.a_2 app = z9.a_2.a;
        b_2 root = b9.a_2.a(app).f();

        q_2 user = x7.a_2.a(app).d();
        // A signed-in user is required. The assert only states this, since assertions are normally
        // off at runtime on Android.
        assert user != null;
        // Every getter below calls h() on this result with its own key, so all of them share the
        // user-id and "database" prefix.
        return root.h(user.b0()).h("database");
    }

    public final b_2 getDiseasePreventRef() {
        return getDbRef().h("disease_prevent");
    }

    public final b_2 getMatingRef() {
        return getDbRef().h("mating");
    }

    public final b_2 getRabbitRef() {
        return getDbRef().h("rabbit");
    }

    public final b_2 getRabbitTypeRef() {
        return getDbRef().h("rabbit_type");
    }

    public final f_2 getRabbitImageRef(Rabbit rabbit) {
        z9.a_2 app = z9.a_2.a;
        // Keyed by user id, "storage_images", then the rabbit id as text.
        return fa.a_2.a(app).l().b(getCurrentUserId()).b("storage_images").b(String.valueOf(rabbit.getId()));
    }

    public final b_2 getTaskRef() {
        return getDbRef().h("task");
    }

    public final b_2 getDateTaskRef() {
        return getDbRef().h("date_task");
    }

    public final b_2 getTaskTypeRef() {
        return getDbRef().h("task_type");
    }

    /**
     * Same signed-in-user requirement as getDbRef.
     */
    public final String getCurrentUserId() {
        z9.a_2 app = z9.a_2.a;
        q_2 user = x7.a_2.a(app).d();
        assert user != null;
        return user.b0();
    }

    public final b_2 getWeightRef() {
        return getDbRef().h("weight");
    }
}
