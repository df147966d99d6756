package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

/**
 * Stand-in for Fast Android Networking's parsed answer (com.androidnetworking, served by no registry
 * here): a result, or the error that stands in its place.
 */
public class ANResponse<T> {

    private final T result;
    private final ANError error;

    private ANResponse(T result, ANError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> ANResponse<T> success(T result) {
        return new ANResponse<>(result, null);
    }

    public static <T> ANResponse<T> failed(ANError error) {
        return new ANResponse<>(null, error);
    }
}
