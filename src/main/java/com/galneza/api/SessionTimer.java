package com.galneza.api;

/** Session timer slot of SdkManager (created, not yet driven). */
class SessionTimer {
}
