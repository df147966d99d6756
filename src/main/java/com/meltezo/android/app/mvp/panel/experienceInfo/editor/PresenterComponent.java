/*
 * Supplies the editor's presenter; EditExperiencePresenterComponent implements it.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

public interface PresenterComponent {
    ExperienceInfoEditorPresenter createPresenter();
}
