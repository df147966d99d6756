/*
 * Lists what the certificate editor screen offers its presenter: reads of each form field and the
 * two picked dates, the certificate under edit, and a callback once certificates have been saved.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface CertificateInfoView extends BaseView {

  PersianDateTime getEndDate();

  PersianDateTime getStartDate();

  String getLicenseNo();

  String getAuthority();

  String getUrl();

  String getName();

  String getDescription();

  UserCertificate getCertificate();

  void onCertificatesSaved(CertificatesInfo certificate);
}
