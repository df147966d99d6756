/*
 * Exposes the factory for the publications editor's presenter.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

public interface PublicationsInfoEditorComponent {

  PublicationsInfoEditorPresenter createPresenter();
}
