package com.rallevik.rtxmodformcpe.connection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {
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
                .baseUrl("https://api.modcatalog.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(API.class);
    }
}
