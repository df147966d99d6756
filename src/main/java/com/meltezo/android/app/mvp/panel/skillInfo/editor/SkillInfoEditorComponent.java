/*
 * Exposes the factory for the skill editor's presenter.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

public interface SkillInfoEditorComponent {

  SkillInfoEditorPresenter createPresenter();
}
