/*
 * Multipart POST that uploads one CV file: the VolleyMultipartRequest base collects text fields
 * from getParams and file parts from getByteData when it builds the body, so the request carries
 * the auth token and the file bytes under the part name "cv".
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import app.db.migration.RealmRepository;
import shared.lib.android.core.network.VolleyMultipartRequest;

import java.util.HashMap;
import java.util.Map;

class AddCvFileRequest extends VolleyMultipartRequest {

    final String fileName;
    final byte[] fileBytes;

    AddCvFileRequest(JobApiService jobApiService, int method, String url, Response.Listener<String> listener, Response.ErrorListener listener2, String fileName, byte[] fileBytes) {
        super(method, url, listener, listener2);
        this.fileName = fileName;
        this.fileBytes = fileBytes;
    }

    @Override
    protected Map<String, String> getParams() {

        final Map<String, String> params = new HashMap<>();

        // Without stored personal info the field is still sent, with an empty token.
        params.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");

        return params;
    }

    @Override
    protected Map<String, DataPart> getByteData() {
        final Map<String, DataPart> dataParams = new HashMap<>();
        long imagename = System.currentTimeMillis();
        // The caller's file name becomes the part's file name.
        dataParams.put("cv", new DataPart(fileName, fileBytes));
        return dataParams;
    }
}
