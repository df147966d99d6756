package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's kind of answer a request hands back (com.androidnetworking,
 * served by no registry here). OK_HTTP_RESPONSE hands the open OkHttp response to the caller, who
 * closes it; DOWNLOAD writes the body to a file and closes it.
 */
public enum ResponseType {
    OK_HTTP_RESPONSE,
    DOWNLOAD
}
