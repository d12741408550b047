/*
 * Holds one process-wide NetworkService, built by NetworkServiceFactory on the first
 * getNetworkService() call and reused after that through a Kotlin Lazy delegate.
 */
package com.dorrovo.quachatho.data.network;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkServiceKt {
    private static final Lazy<NetworkService> serviceDelegate = LazyKt.lazy(NetworkServiceFactory.INSTANCE);

    public static final NetworkService getNetworkService() {
        return getService();
    }

    private static final NetworkService getService() {
        return serviceDelegate.getValue();
    }
}
