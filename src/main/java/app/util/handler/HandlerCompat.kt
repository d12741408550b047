/*
 * Builds Handlers on a given looper, marking their messages asynchronous when asked, and exposes a
 * main-looper coroutine dispatcher made from one. On API P and later it calls createAsync through
 * reflection. Below that it tries the hidden three-argument constructor, and falls back to a plain
 * Handler if that constructor is not there.
 */
package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerCompat {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception while creating the dispatcher yields null, so callers must handle a null
     * mainHandler.
     */
    val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(
            Looper.getMainLooper(),
            async = true
        ).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val asyncConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (caught: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor
            return Handler(looper)
        }
        // The null callback and true select an asynchronous handler on the given looper.
        return asyncConstructor.newInstance(looper, null, true)
    }
}
