package com.galneza.url.http;

// Marker of the services ServiceManager hands out
public interface ApiService {
}
