/*
 * Marker interface with no methods, so it declares no endpoints.
 */
package com.galneza.url.api;

public interface ChannelApi {
}
