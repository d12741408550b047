package com.dorrovo.quachatho.data

import android.annotation.SuppressLint
import android.content.Context

import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.local.preference.PreferencesHelper

import com.google.firebase.database.FirebaseDatabase

import logging.Logger

/**
 * Process-wide holder for the context and preferences helper, created lazily through
 * Companion.getInstant (Kotlin: ApplicationModules.instant or ApplicationModules.getInstant()).
 */
class ApplicationModules {
    private var mContext: Context? = null
    private var mPreferencesHelper: PreferencesHelper? = null

    fun initModules(context: Context) {
        // BaseApplication passes itself here, so the application context is what is kept.
        this.mContext = context
        mPreferencesHelper = PreferencesHelper(context)
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        Logger.log("Minh room instance: " + AppDatabase.getInstance(context))
    }

    /**
     * Throws until initModules has run on this instance.
     */
    val preferencesHelper: PreferencesHelper
        @JvmName("preferencesHelper") get() = mPreferencesHelper!!

    fun getPreferencesHelper(): PreferencesHelper = preferencesHelper

    fun onDestroy() {
        // Only drops the static reference; this object's fields are left as they are.
        sApplicationModules = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sApplicationModules: ApplicationModules? = null

        val instant: ApplicationModules
            @JvmName("instant") get() = getInstant()

        /**
         * Get Singleton Pattern java with instance method
         *
         * @return @ApplicationModules
         */
        @JvmStatic
        fun getInstant(): ApplicationModules {
            // Creates the instance on the first call and again after onDestroy.
            if (sApplicationModules == null) sApplicationModules = ApplicationModules()
            return sApplicationModules!!
        }
    }
}
