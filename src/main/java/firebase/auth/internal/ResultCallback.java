package firebase.auth.internal;

/**
 * Registered through TokenProvider.addListener and handed each x9.b_2 result.
 */
public interface ResultCallback {
    void onResult(x9.b_2 result);
}
