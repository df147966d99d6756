package com.meltezo.android.app.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply parsed as a JSON object.
 */
public class JsonResponse extends JSONObject {

    public JsonResponse(String json) throws JSONException {
        super(json);
    }
}
