/*
 * Builds the NetworkService client on demand. invoke() makes an OkHttp client that logs full
 * request and response bodies and gives up after three seconds on connect or on read. It then
 * wraps that client in Retrofit with Gson conversion and RxJava 2 call adapters. As a
 * zero-argument Kotlin Lambda it can be handed to a lazy initializer, which is how
 * NetworkServiceKt uses the shared INSTANCE.
 */
package com.dorrovo.quachatho.data.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class NetworkServiceFactory extends Lambda<NetworkService> implements Function0<NetworkService> {
    public static final NetworkServiceFactory INSTANCE = new NetworkServiceFactory();

    NetworkServiceFactory() {
        // The 0 passed up is the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public final NetworkService invoke() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(3L, unit)
                .readTimeout(3L, unit)
                .build();

        // This is the base every relative path in NetworkService is resolved against; the system
        // property "quachatho.api.base_url" replaces the placeholder so a run can point it elsewhere.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("quachatho.api.base_url", "http://api.example/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetworkService.class);
    }
}
