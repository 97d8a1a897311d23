/*
 * Gives every call one check chain: the interceptor refuses the request when there is no active
 * network, then turns any non-2xx answer into an IOException. Each call to
 * getRetrofitClientForAuth builds a new OkHttp client and Retrofit, reading the base URL property
 * at that moment.
 */
package com.teldevio.bike.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's API. The base URL is ConstantValue.BASEURL unless the
 * system property "bike.api.url" points the app at another server. An error status fails the
 * call like a network error, so it reaches the callback's onFailure and never a null body.
 */
public class ApiClient {
    /**
     * Harness sets this before each test and answerWithErrorStatus changes it; Retrofit requires
     * the value to end in "/".
     */
    public static final String BASE_URL_PROPERTY = "bike.api.url";

    /**
     * The interceptor keeps the context for the client's life and uses it only to look up the
     * connectivity service.
     */
    public static Retrofit getRetrofitClientForAuth(final Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // With no active network every call fails before it is sent.
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            throw new NoConnectivityException();
                        }
                        Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            // The body is closed before throwing so the unread response releases
                            // its connection; the message names the code and URL, for example
                            // "HTTP 401 from" followed by the request URL.
                            response.close();
                            throw new IOException("HTTP " + response.code() + " from " + chain.request().url());
                        }
                        return response;
                    }
                })
                .build();
        // Read on every build, so a property set after a client exists affects only clients built
        // later.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ConstantValue.BASEURL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
