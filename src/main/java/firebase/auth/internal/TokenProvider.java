package firebase.auth.internal;

/**
 * Supplies access tokens as j6.l_2 results and accepts ResultCallback listeners.
 */
public interface TokenProvider {
    j6.l_2<com.google.firebase.auth.s_2> getAccessToken(boolean forceRefresh);

    void addListener(ResultCallback resultCallback);
}
