/*
 * Lazily creates and caches one Retrofit service per ApiService interface, all on Rx client 1, so
 * repeat calls return the same object.
 */
package com.galneza.url.http;

import com.galneza.url.reactive.RxClientFactory;

import java.util.HashMap;
import java.util.Map;

// Caches one service per interface, made by the Rx client 1
public class ServiceManager {
    private static ServiceManager instance;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * Synchronized, so two threads asking at once never build two instances of the same service.
     */
    public synchronized <T extends ApiService> T getService(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = RxClientFactory.getInstance().getClient(1).create(service);
            services.put(service, api);
        }
        return service.cast(api);
    }
}
