/*
 * Contract the language presenter uses with its activity: the selected code and the grade, the
 * entry being edited (null for a new one), and onSaved with the updated list.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;

public interface LanguageInfoEditorView extends BaseView {
    String getSelectedCode();

    UserLanguage getUserLanguage();

    void onSaved(LanguagesInfo languagesInfo);

    int getGrade();
}
