package com.rallevik.rtxmodformcpe.connection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {
    /**
     * The API address: system property "api.base.url", else the production server. Ends with "/".
     */
    public static String baseUrl() {
        return System.getProperty("api.base.url", "https://api.modcatalog.example/");
    }

    /**
     * The remote config the splash screen fetches: system property "config.url", else the
     * "config" path of the API address.
     */
    public static String configUrl() {
        return System.getProperty("config.url", baseUrl() + "config");
    }

    /**
     * Builds a new client and API proxy on every call. Timeouts: 5 s to connect, 10 s per write,
     * 30 s per read.
     */
    public static API createAPI() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // No HTTP response cache, so every request goes to the server.
        builder.cache(null);
        OkHttpClient okHttpClient = builder.build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(API.class);
    }
}
