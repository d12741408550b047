package firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

/**
 * Registered through TokenProvider.addListener and handed each InternalTokenResult.
 */
public interface ResultCallback {
    void onResult(InternalTokenResult result);
}
