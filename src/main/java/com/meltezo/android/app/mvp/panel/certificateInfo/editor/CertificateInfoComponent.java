/*
 * Gives access to presenters for the certificate editor; CertificateInfoComponentImpl creates a
 * new one on each presenter() call.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

public interface CertificateInfoComponent {

  CertificateInfoPresenter presenter();
}
