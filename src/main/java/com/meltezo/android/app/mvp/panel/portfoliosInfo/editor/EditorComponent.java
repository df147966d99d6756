/*
 * Gives the editor activity its presenter.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

public interface EditorComponent {

    PortfoliosInfoEditPresenter getPresenter();

}
