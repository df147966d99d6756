/*
 * Marker view contract for the personal info editor, adding nothing to BaseView.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import com.meltezo.android.app.base.BaseView;

public interface PersonalInfoView extends BaseView {
}
