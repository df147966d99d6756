/*
 * Gives the description presenter the typed text and a callback for the saved value.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import com.meltezo.android.app.base.BaseView;

public interface DescriptionEditorView extends BaseView{

    String getDescription();

    void onDescriptionSaved(String newDescriptionSaved);
}
