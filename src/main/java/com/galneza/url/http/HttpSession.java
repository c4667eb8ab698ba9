/*
 * Sends one signed form POST through a shared OkHttp client and hands the parsed envelope back on
 * the main thread. execute signs the caller's parameter map, turns it into a form body and
 * enqueues the call. The response is parsed as HttpResult of the callback's type argument. Every
 * outcome, including transport failures, bad status codes and parse errors, ends in deliver, which
 * calls onError or onResult and then onCompleted. cancel stops the call and makes any later
 * delivery a no-op.
 */
package com.galneza.url.http;

import android.os.Handler;
import android.os.Looper;

import com.galneza.url.http.result.HttpResult;
import com.galneza.url.reactive.sign.SignEncoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// One signed form POST; the result comes back on the main looper
public class HttpSession {
    /**
     * Shared by every session so connections and threads are pooled, and each phase times out
     * after 10 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> params;
    private Call call;
    private volatile boolean canceled;

    public HttpSession(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public <T> void execute(final HttpCallback<T> cb) {
        // The signature is computed first and then stored under sign in the caller's own map.
        params.put("sign", SignEncoder.encode(params, cb.key, cb.sessionToken));
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty string rather than dropped.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // Builds HttpResult<T> from the callback's concrete type argument, e.g.
        // HttpResult<PayPageResult>, so Gson can fill data with the right class.
        final Type type = TypeToken.getParameterized(HttpResult.class, cb.getResultType()).getType();
        final Handler handler = new Handler(Looper.getMainLooper());
        call = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(handler, cb, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                HttpResult<T> result = null;
                Throwable error = null;
                try {
                    if (response.isSuccessful()) {
                        result = GSON.fromJson(response.body().string(), type);
                        // A body that parses to null, such as an empty one, becomes an error.
                        if (result == null) {
                            error = new IOException("empty response");
                        }
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closing in finally frees the connection whether parsing succeeded or threw.
                    response.close();
                }
                deliver(handler, cb, result, error);
            }
        });
    }

    private <T> void deliver(Handler handler, final HttpCallback<T> cb, final HttpResult<T> result, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so a cancel made before this point
                // drops onResult, onError and onCompleted alike.
                if (canceled) {
                    return;
                }
                if (error != null) {
                    cb.onError(error);
                } else {
                    cb.onResult(result);
                }
                cb.onCompleted();
            }
        });
    }

    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
