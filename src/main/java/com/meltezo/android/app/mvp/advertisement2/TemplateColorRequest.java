/*
 * Builds the template-and-color body from the stored auth token, the device id, the template name
 * and the color as a six-digit hex string.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;
import com.meltezo.android.app.util.AppUtils;

import app.db.migration.RealmRepository;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Posts the chosen template and color as JSON. The body is built when getBody() runs.
 */
class TemplateColorRequest extends StringRequest {

    final String template;
    final int color;

    TemplateColorRequest(ResumeRepository resumeRepository, int method, String url, Response.Listener<String> future, Response.ErrorListener future2, String template, int color) {
        super(method, url, future, future2);
        this.template = template;
        this.color = color;
    }

    @Override
    public byte[] getBody() {

        final Map<String, Object> params = new WeakHashMap<>();

        params.put("auth_token", RealmRepository.getPersonalInfo().getAuthToken());
        params.put("device_id", AppUtils.getFallbackId());
        params.put("template", this.template);
        // Masking drops the alpha byte before formatting: 0xFF3366CC becomes "#3366CC" and 255
        // becomes "#0000FF", always six uppercase hex digits.
        params.put("color", String.format("#%06X", 0xFFFFFF & color));

        // JSONObject copies the map's entries, so the key order in the sent text is not fixed.
        return new JSONObject(params).toString().getBytes();
    }

}
