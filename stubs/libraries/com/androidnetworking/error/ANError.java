package com.androidnetworking.error;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's request error (com.androidnetworking, served by no registry
 * here): the failed response or the cause, with a code, a detail tag and the server's error body.
 */
public class ANError extends Exception {

    private Response response;
    private int errorCode;
    private String errorDetail;
    private String errorBody;

    public ANError(Response response) {
        this.response = response;
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public Response getResponse() {
        return response;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    @Override
    public String getMessage() {
        String message = errorDetail + " (" + errorCode + ")";
        if (errorBody != null) {
            message += ": " + errorBody;
        } else if (getCause() != null) {
            message += ": " + getCause();
        }
        return message;
    }
}
