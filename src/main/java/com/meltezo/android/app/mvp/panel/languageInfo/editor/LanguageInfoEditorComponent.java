/*
 * Supplies presenters for the language editor; DaggerLanguageInfoEditorComponent implements it.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

public interface LanguageInfoEditorComponent {

    LanguageInfoPresenter getPresenter();
}
