/*
 * Turns an AuthCredential into a VerifyAssertionRequest by finding the first matching provider
 * credential class and calling that class's static toVerifyAssertionRequest with
 * savedAuthCredential. A null credential fails the precondition check, and a type matching none of
 * the six classes throws IllegalArgumentException.
 */
package firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;

public final class CredentialConverter {
    public static VerifyAssertionRequest convertCredential(AuthCredential credential, String savedAuthCredential) {
        Preconditions.checkNotNull(credential);
        // isAssignableFrom on the runtime class also accepts subclasses, so a credential extending
        // one of these types takes the first branch it matches; the order of the checks decides
        // which converter runs.
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return GoogleAuthCredential.toVerifyAssertionRequest(
                    (GoogleAuthCredential) credential,
                    savedAuthCredential);
        }
        if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return FacebookAuthCredential.toVerifyAssertionRequest(
                    (FacebookAuthCredential) credential,
                    savedAuthCredential);
        }
        if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return TwitterAuthCredential.toVerifyAssertionRequest((TwitterAuthCredential) credential, savedAuthCredential);
        }
        if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return GithubAuthCredential.toVerifyAssertionRequest((GithubAuthCredential) credential, savedAuthCredential);
        }
        if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            return PlayGamesAuthCredential.toVerifyAssertionRequest((PlayGamesAuthCredential) credential, savedAuthCredential);
        }
        if (DefaultOAuthCredential.class.isAssignableFrom(credential.getClass())) {
            // This type is checked last.
            return DefaultOAuthCredential.toVerifyAssertionRequest((DefaultOAuthCredential) credential, savedAuthCredential);
        }
        // Reached only when no branch above matched, so callers get an exception rather than a
        // null request.
        throw new IllegalArgumentException("Unsupported credential type.");
    }
}
