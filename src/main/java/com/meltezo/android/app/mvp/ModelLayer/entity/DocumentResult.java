/*
 * Parses a JSON reply into a success flag and a pdf URL, and lets a caller attach a File
 * afterwards through setFile.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentResult {
    private boolean success;
    private String pdfUrl;
    private File file;

    public DocumentResult(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String str = JsonUtils.getString(jsonObject, "success");
            // Only the exact string 1 counts as success; for example, true or 0 gives false, and a
            // missing or empty value is logged.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(str)) success = str.contentEquals("1");
            else {
                timber.log.Timber.e("jsonString = %s", jsonString);
                success = false;
            }

            // A missing pdf key throws JSONException, which sets success back to false even after
            // a 1 was read and leaves pdfUrl null.
            pdfUrl = jsonObject.getString("pdf");
        } catch (JSONException e) {
            timber.log.Timber.d(e, "jsonString = %s", jsonString);
            success = false;
        }
    }

    public File getFile() {
        return file;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public DocumentResult setFile(File file) {
        this.file = file;
        return this;
    }

}
