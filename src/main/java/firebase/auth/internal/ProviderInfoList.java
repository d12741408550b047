package firebase.auth.internal;

import java.util.List;

/**
 * Holds only the user. a() reads user.getProviderInfos() again on every call.
 */
public final class ProviderInfoList extends com.google.firebase.auth.w_2 {

    private final UserPayload user;

    public ProviderInfoList(UserPayload user) {
        k5.s_2.j(user);
        this.user = user;
    }

    @Override
    public final List<com.google.firebase.auth.x_2> a() {
        return user.getProviderInfos();
    }
}
