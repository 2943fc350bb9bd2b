/*
 * Retrofit turns each method into an HTTP call against ApiHelper's base address. Each returns an
 * Observable whose request goes out when it is subscribed.
 */
package com.caldevan.matinbet.api;

import com.caldevan.matinbet.model.json.RequestLoginJson;
import com.caldevan.matinbet.model.json.ResponseLoginJson;
import com.caldevan.matinbet.model.json.ResponseLogoutJson;
import com.caldevan.matinbet.model.json.ResponseMainServerJson;
import com.caldevan.matinbet.model.json.ResponseServerJson;
import com.caldevan.matinbet.model.json.settingsResponseJson;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The account and server API.
 */
public interface VPNService {

    /**
     * The login body is the request object serialized as JSON by Gson. Logout sends the same two
     * values as form fields instead.
     */
    @POST("login")
    Observable<ResponseLoginJson> LoginFlask(@Body RequestLoginJson json);

    @FormUrlEncoded
    @POST("logout")
    Observable<ResponseLogoutJson> Logout(@Field("username") String username, @Field("password") String password);

    @GET("servers")
    Observable<ResponseServerJson> getAllServers();

    @GET("settings")
    Observable<settingsResponseJson> getAllSettings();

    /**
     * The answer carries its list of MainServer under data.
     */
    @GET("mainservers")
    Observable<ResponseMainServerJson> getMainServer();
}
