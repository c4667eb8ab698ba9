package com.galneza.url.http;

public interface PayApi extends ApiService {
}
