/*
 * The contract for the panel screen view; it adds resume display to BaseView.
 */
package com.meltezo.android.app.mvp.panel;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;

public interface PanelView extends BaseView {

    void showResume(UserResume resume);

}
