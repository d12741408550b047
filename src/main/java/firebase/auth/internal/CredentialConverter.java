package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.tn;
import com.google.firebase.auth.s0_2;

public final class CredentialConverter {
    /**
     * Class checks run in this order and the first match wins. A class assignable to two listed
     * types is converted by the earlier check. savedAuthCredential is passed unchanged to every
     * converter.
     */
    public static tn convertCredential(com.google.firebase.auth.c_2 credential, String savedAuthCredential) {
        k5.s_2.j(credential);
        if (com.google.firebase.auth.u_2.class.isAssignableFrom(credential.getClass())) {
            return com.google.firebase.auth.u_2.Z(
                    (com.google.firebase.auth.u_2) credential,
                    savedAuthCredential);
        }
        if (com.google.firebase.auth.e_2.class.isAssignableFrom(credential.getClass())) {
            return com.google.firebase.auth.e_2.Z(
                    (com.google.firebase.auth.e_2) credential,
                    savedAuthCredential);
        }
        if (com.google.firebase.auth.g0_2.class.isAssignableFrom(credential.getClass())) {
            return com.google.firebase.auth.g0_2.Z((com.google.firebase.auth.g0_2) credential, savedAuthCredential);
        }
        if (com.google.firebase.auth.t_2.class.isAssignableFrom(credential.getClass())) {
            return com.google.firebase.auth.t_2.Z((com.google.firebase.auth.t_2) credential, savedAuthCredential);
        }
        if (com.google.firebase.auth.f0_2.class.isAssignableFrom(credential.getClass())) {
            return com.google.firebase.auth.f0_2.Z((com.google.firebase.auth.f0_2) credential, savedAuthCredential);
        }
        if (s0_2.class.isAssignableFrom(credential.getClass())) {
            // This type converts through b0 rather than Z.
            return s0_2.b0((s0_2) credential, savedAuthCredential);
        }
        // Any credential type not listed above ends here.
        throw new IllegalArgumentException("Unsupported credential type.");
    }
}
