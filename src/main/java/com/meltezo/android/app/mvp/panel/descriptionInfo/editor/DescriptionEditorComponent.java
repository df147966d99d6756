/*
 * Declares the accessor for the description editor presenter.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

public interface DescriptionEditorComponent {
    DescriptionEditorPresenter getPresenter();
}
