/*
 * Serves as the process-wide Application object. onCreate publishes the instance in a static
 * field, builds localized Resources, sets the logger's debug switch from the manifest flag, and
 * initializes the shared modules and the utility library. onTerminate tears the modules down and
 * disposes any held subscriptions. The companion object gives Kotlin-style static access to the
 * same instance. The coroutine exception handler is created once per application object and handed
 * out by a getter.
 */
package com.dorrovo.quachatho.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.dorrovo.quachatho.data.ApplicationModules;

import androidx.multidex.MultiDexApplication;

import app.ui.language.LanguageHelper;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger;

public final class BaseApplication extends MultiDexApplication {

    /**
     * Created through the public marker constructor with a null argument. It holds no state and
     * only forwards to getInstance.
     */
    public static final BaseApplicationCompanion companion = new BaseApplicationCompanion(null);
    /**
     * Built with CoroutineExceptionHandler.Key so that it fills the handler slot when added to a
     * coroutine context.
     */
    private final CoroutineExceptionHandler exceptionHandler = new ExceptionLogger(CoroutineExceptionHandler.Key);
    private Resources resources;

    private CompositeDisposable subscriptions;

    /**
     * Does nothing while no subscription container is set; otherwise dispose cancels every
     * subscription the container holds.
     */
    public final void disposeSubscriptions() {
        if (this.subscriptions != null) {
            Intrinsics.checkNotNull(subscriptions);
            subscriptions.dispose();
        }
    }

    /**
     * Null until onCreate runs, so getInstance returns null if called earlier.
     */
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("Minh on create");

        // Assigned before the resource and module setup below, so code called from those steps can
        // already reach the application through getInstance.
        instance = this;
        initResources();
        // FLAG_DEBUGGABLE is a single bit, so the mask is non-zero only for debuggable builds. For
        // example, flags 0x2 sets isDebug to true and flags 0x0 sets it to false.
        Logger.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ApplicationModules.Companion.getInstant().initModules(this);

        Utils.init(this);

        checkPermissions();
    }

    @SuppressLint("MissingPermission")
    private final void checkPermissions() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Module teardown runs first, then disposal of any subscriptions.
        ApplicationModules.Companion.getInstant().onDestroy();
        disposeSubscriptions();
    }

    public static final BaseApplication getInstance() {
        return instance;
    }

    public final CoroutineExceptionHandler getExceptionHandler() {
        return this.exceptionHandler;
    }

    /**
     * Each call reads the currently chosen language, builds a context localized to it and stores
     * that context's Resources. Calling it again after a language change replaces the stored
     * Resources.
     */
    public final void initResources() {
        LanguageHelper languageManager = LanguageHelper.INSTANCE;
        Context context = languageManager.localizedContext(this, languageManager.getLanguage(this));
        this.resources = languageManager.getResources(this, context);
    }

    public static final class BaseApplicationCompanion {
        private BaseApplicationCompanion() {
        }

        /**
         * The marker is ignored. This public constructor lets the static field create the
         * companion while the no-argument constructor stays private.
         */
        public BaseApplicationCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final BaseApplication getInstance() {
            return BaseApplication.getInstance();
        }
    }

    // Java callers reach the companion as BaseApplication.Companion.
    public static final BaseApplicationCompanion Companion = companion;
}
