package com.dorrovo.quachatho.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrovo.quachatho.data.local.db.AppDatabase;
import com.dorrovo.quachatho.data.local.preference.PreferencesHelper;

import gc.g_2;

import z9.a_2;

/**
 * Process-wide holder for the context and preferences helper, created lazily through
 * Companion.getInstant.
 */
public final class ApplicationModules {
    @SuppressLint("StaticFieldLeak")
    private volatile static ApplicationModules sApplicationModules;
    public static final Companion Companion = new Companion(null);
    private Context mContext;
    private PreferencesHelper mPreferencesHelper;

    public final void initModules(Context context) {
        // BaseApplication passes itself here, so the application context is what is kept.
        this.mContext = context;
        mPreferencesHelper = new PreferencesHelper(this.mContext);
        b9.a_2.a(a_2.a).i(true);
        logging.Logger.log("Minh room instance: " + AppDatabase.Companion.getInstance(mContext));
    }

    /**
     * Null until initModules has run on this instance.
     */
    public final PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }

    public final void onDestroy() {
        // Only drops the static reference; this object's fields are left as they are.
        sApplicationModules = null;
    }

    public static final class Companion {
        /**
         * Get Singleton Pattern java with instance method
         *
         * @return @ApplicationModules
         */
        public final ApplicationModules getInstant() {
            // Creates the instance on the first call and again after onDestroy.
            if (sApplicationModules == null) sApplicationModules = new ApplicationModules();
            return sApplicationModules;
        }

        private Companion() {
        }

        public Companion(g_2 $constructor_marker) {
            this();
        }
    }
}
