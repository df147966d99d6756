/*
 * String request whose body is a caller-built string, encoded with the platform default charset on
 * each getBody call; the reply reaches the listeners as a string.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class ApplyJobRequest extends StringRequest {

    final String body;

    ApplyJobRequest(JobApiService jobApiService, int method, String url, Response.Listener<String> future, Response.ErrorListener later, String body) {
        super(method, url, future, later);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

}
