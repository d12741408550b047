package com.dorrovo.quachatho.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.dorrovo.quachatho.data.ApplicationModules;

import app.ui.language.l_2;

import gc.g_2;
import gc.k_2;

import o0.b_2;

import oc.c0_2;

/**
 * Application entry point; keeps a static reference to itself for getInstance.
 */
public final class BaseApplication extends b_2 {

    public static final BaseApplicationCompanion companion = new BaseApplicationCompanion(null);
    private final c0_2 exceptionHandler = new ExceptionLogger(c0_2.l);
    private Resources resources;

    private cb.a_2 subscriptions;

    /**
     * Does nothing when no subscriptions have been set.
     */
    public final void disposeSubscriptions() {
        if (this.subscriptions != null) {
            k_2.c(subscriptions);
            subscriptions.e();
        }
    }

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        sa.a_2.a("Minh on create");

        // getInstance returns null until onCreate reaches this line.
        instance = this;
        // Runs before the modules are initialised below.
        initResources();
        sa.a_2.a = h3.a_2.b;
        ApplicationModules.Companion.getInstant().initModules(this);
        m3.b_2.d.a().d(this);

        Utils.init(this);

        checkPermissions();
    }

    @SuppressLint("MissingPermission")
    private final void checkPermissions() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the module singleton, so the next getInstant call builds a new instance with no
        // preferences helper until initModules runs again.
        ApplicationModules.Companion.getInstant().onDestroy();
        disposeSubscriptions();
    }

    public static final BaseApplication getInstance() {
        return instance;
    }

    public final c0_2 getExceptionHandler() {
        return this.exceptionHandler;
    }

    /**
     * The resulting resources are kept in the private field, replacing any earlier value.
     */
    public final void initResources() {
        l_2 languageManager = l_2.a;
        Context context = languageManager.d(this, l_2.a(this));
        this.resources = languageManager.e(this, context);
    }

    public static final class BaseApplicationCompanion {
        private BaseApplicationCompanion() {
        }

        public BaseApplicationCompanion(g_2 $constructor_marker) {
            this();
        }

        public final BaseApplication getInstance() {
            return BaseApplication.getInstance();
        }
    }

    // Java callers reach the companion as BaseApplication.Companion.
    public static final BaseApplicationCompanion Companion = companion;
}
