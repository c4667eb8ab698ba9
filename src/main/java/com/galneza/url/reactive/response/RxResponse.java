/*
 * Names HttpResult for the reactive path and adds no members of its own.
 */
package com.galneza.url.reactive.response;

import com.galneza.url.http.result.HttpResult;

public class RxResponse<T> extends HttpResult<T> {
}
