package firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Supplies access tokens as Task results and accepts ResultCallback listeners.
 */
public interface TokenProvider {
    Task<GetTokenResult> getAccessToken(boolean forceRefresh);

    void addListener(ResultCallback resultCallback);
}
