package com.dorrovo.quachatho.data.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nd.v_2;

import od.h_2;

import tc.a0_2;

final class NetworkServiceKt$service$2 extends Lambda<NetworkService> implements Function0<NetworkService> {
    public static final NetworkServiceKt$service$2 INSTANCE = new NetworkServiceKt$service$2();

    NetworkServiceKt$service$2() {
        super(0);
    }

    /**
     * Runs once, from the lazy holder, when the service is first requested.
     */
    @Override
    public final NetworkService invoke() {
        gd.a_2 logging = new gd.a_2();
        logging.c(gd.a_2.a_3.BODY);

        // Both values below are 3 in this unit, so each setting gets three seconds.
        TimeUnit unit = TimeUnit.SECONDS;
        a0_2 okHttpClient = new a0_2.a_2()
                .a(logging)
                .c(3L, unit)
                .H(3L, unit)
                .b();

        // This is the base every relative path in NetworkService is resolved against.
        return new v_2.b_2()
                .c("http://api.example/")
                .g(okHttpClient)
                .b(pd.a_2.f())
                .a(h_2.d())
                .e()
                .b(NetworkService.class);
    }
}
