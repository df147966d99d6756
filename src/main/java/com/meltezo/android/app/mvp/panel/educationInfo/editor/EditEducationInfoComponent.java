/*
 * Offers one factory method that returns a new EditEducationInfoPresenter.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

public interface EditEducationInfoComponent {

    EditEducationInfoPresenter createPresenter();

}
