package com.dorrovo.quachatho.data.network;

import com.dorrovo.quachatho.data.models.MoreApps;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import za.l_2;

public interface NetworkService {

    /**
     * Each map entry is sent as a query parameter on this path, resolved against the base URL the
     * client is built with.
     */
    @GET("moreapp.php")
    l_2<MoreApps> moreApps(@QueryMap Map<String, String> params);

}
