package com.galneza.url.http;

import com.galneza.url.http.result.HttpResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Result handler of an HttpSession; key and sessionToken sign the request
public abstract class HttpCallback<T> {
    final String key;
    final String sessionToken;

    public HttpCallback(String key, String sessionToken) {
        this.key = key;
        this.sessionToken = sessionToken;
    }

    public abstract void onResult(HttpResult<T> result);

    public abstract void onError(Throwable e);

    public abstract void onCompleted();

    // T as given by the concrete subclass
    Type getResultType() {
        Class<?> c = getClass();
        // Walks up to the direct subclass of HttpCallback, so deeper subclasses still resolve T. A
        // subclass that leaves T generic yields a type variable here.
        while (c.getSuperclass() != HttpCallback.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
