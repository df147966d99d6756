/*
 * Plain string request whose getBody returns the stored body string's bytes in the default
 * charset, so the body is sent exactly as the caller composed it.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class ProfileBodyRequest extends StringRequest {

    final String body;

    ProfileBodyRequest(UserService userService, int method, String url, Response.Listener<String> future, Response.ErrorListener future2, String body) {
        super(method, url, future, future2);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

}
