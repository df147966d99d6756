/*
 * Wraps a collection of user certificates parsed from a JSON array. fromJson creates an empty
 * instance and calls init, which builds each entry with UserCertificate.fromJson and stores the
 * result as a LinkedList.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificatesInfo {

    /**
     * Package-private so CertificatesInfo$$Parcelable can set it while reading.
     */
    Collection<UserCertificate> certificateList;


    public static CertificatesInfo fromJson(JSONArray jsonArray) {

        CertificatesInfo info = new CertificatesInfo();
        info.init(jsonArray);
        return info;
    }

    public CertificatesInfo() {
    }

    public CertificatesInfo(List<UserCertificate> certificateList) {
        this.certificateList = certificateList;
    }

    public Collection<UserCertificate> getCertificateList() {
        return certificateList;
    }

    public void setCertificateList(Collection<UserCertificate> certificateList) {
        this.certificateList = certificateList;
    }

    /**
     * Parsing stops at the first element that is not a JSON object, but the finally block still
     * stores what was parsed up to that point. For example, an array of five whose third entry is
     * a string yields a list of two certificates. An empty array yields an empty list.
     */
    public void init(JSONArray jsonArray) {
        List<UserCertificate> certificates = new LinkedList<>();
        try {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) certificates.add(UserCertificate.fromJson(jsonArray.getJSONObject(i)));
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        finally {
            setCertificateList(certificates);

        }

    }
}
