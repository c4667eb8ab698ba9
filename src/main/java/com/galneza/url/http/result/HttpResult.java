/*
 * Plain envelope filled by Gson. A reply without code leaves it at 0, which counts as failure.
 */
package com.galneza.url.http.result;

// Server envelope {"code":int,"msg":String,"data":T}; success iff code == 1
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
