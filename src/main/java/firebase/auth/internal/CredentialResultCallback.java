package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.sm;

/**
 * Receives an sm response together with the q_2 user passed with it.
 */
public interface CredentialResultCallback {

    void onCredentialResult(sm response, com.google.firebase.auth.q_2 user);
}
