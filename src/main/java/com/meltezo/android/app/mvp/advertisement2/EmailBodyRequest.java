/*
 * Wraps a single value in a JSON object under "email" each time getBody runs, so the caller passes
 * the bare value rather than JSON.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

class EmailBodyRequest extends StringRequest {

    final String body;

    EmailBodyRequest(UserService userService, int method, String url, Response.Listener<String> future, Response.ErrorListener future2, String body) {
        super(method, url, future, future2);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null body makes put drop the key, so "{}" is sent.
            jsonObject.put("email", body);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return jsonObject.toString().getBytes();
    }

}
