/*
 * Builds a new Retrofit on every call, with the base address read from resources, Gson for JSON,
 * and RxJava 3 Observables as results.
 */
package com.caldevan.matinbet.api;

import com.caldevan.matinbet.IgniterApplication;
import com.caldevan.matinbet.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {

    /**
     * The API's address is the setting api_base_url. Calls run on OkHttp's threads, since callers
     * subscribe on the main thread.
     */
    public Retrofit create() {
        // Retrofit rejects a base address that does not end in a slash. The endpoint paths in
        // VPNService are resolved against it.
        return new Retrofit.Builder()
                .baseUrl(IgniterApplication.inc.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
