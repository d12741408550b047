/*
 * Retrofit endpoint declaration: one GET to moreapp.php, its query parameters taken from a map,
 * with the result delivered as an RxJava Observable.
 */
package com.dorrovo.quachatho.data.network;

import com.dorrovo.quachatho.data.models.MoreApps;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface NetworkService {

    @GET("moreapp.php")
    Observable<MoreApps> moreApps(@QueryMap Map<String, String> params);

}
