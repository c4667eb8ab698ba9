/*
 * Lazily creates and caches one Retrofit instance per integer client type, all configured the same
 * way. Each gets 10-second connect, read and write timeouts, Gson conversion and RxJava call
 * adapters. The singleton and the cache are both guarded by synchronized methods, so concurrent
 * first requests still yield one instance each.
 */
package com.galneza.url.reactive;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// One Retrofit per client id; the API methods take the full URL (@Url)
public class RxClientFactory {
    private static RxClientFactory instance;
    /**
     * Keyed by the type argument. Entries are never removed, so each distinct type keeps its
     * client for the life of the process.
     */
    private final Map<Integer, Retrofit> clients = new HashMap<>();

    private RxClientFactory() {
    }

    public static synchronized RxClientFactory getInstance() {
        if (instance == null) {
            instance = new RxClientFactory();
        }
        return instance;
    }

    public synchronized Retrofit getClient(int type) {
        Retrofit client = clients.get(type);
        if (client == null) {
            OkHttpClient http = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            client = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(http)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Cached only after a complete build, so a failure while building leaves no entry and
            // the next call tries again.
            clients.put(type, client);
        }
        return client;
    }
}
