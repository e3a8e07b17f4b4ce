package com.bralevex.davai.api;

import java.io.IOException;

/**
 * Thrown by ConnectivityInterceptor when no network is connected.
 */
public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No internet connection. Please check your connection and try again.";
    }
}
