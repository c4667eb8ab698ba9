/*
 * Supplies an RxJava Transformer that turns a stream of RxResponse envelopes into their payloads.
 * Each successful envelope emits getData(). A failed one ends the stream with a RuntimeException
 * whose message is the envelope's message.
 */
package com.galneza.url.reactive;

import com.galneza.url.reactive.response.RxResponse;

import rx.Observable;
import rx.functions.Func1;

// Unwraps the envelope: data on success, else an error carrying msg
public class ResponseTransformer {

    public static <T> Observable.Transformer<RxResponse<T>, T> create() {
        return new Observable.Transformer<RxResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<RxResponse<T>> upstream) {
                // flatMap is needed so one envelope can become either a value or an error event.
                // The first failed envelope terminates the whole stream.
                return upstream.flatMap(new Func1<RxResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(RxResponse<T> response) {
                        if (response.isSuccess()) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new RuntimeException(response.getMessage()));
                    }
                });
            }
        };
    }
}
