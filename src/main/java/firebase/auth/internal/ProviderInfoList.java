/*
 * Presents a UserPayload's provider infos as the enrolled factors of a MultiFactor, rejecting a
 * null user at construction.
 */
package firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactor;
import com.google.firebase.auth.MultiFactorInfo;

import java.util.List;

/**
 * Holds only the user. getEnrolledFactors() reads user.getProviderInfos() again on every call.
 */
public final class ProviderInfoList extends MultiFactor {

    private final UserPayload user;

    public ProviderInfoList(UserPayload user) {
        Preconditions.checkNotNull(user);
        this.user = user;
    }

    /**
     * This method makes no copy of its own.
     */
    @Override
    public final List<MultiFactorInfo> getEnrolledFactors() {
        return user.getProviderInfos();
    }
}
