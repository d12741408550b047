package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.firebase.auth.FirebaseUser;

/**
 * Receives a GetTokenResponse together with the FirebaseUser passed with it.
 */
public interface CredentialResultCallback {

    void onCredentialResult(GetTokenResponse response, FirebaseUser user);
}
