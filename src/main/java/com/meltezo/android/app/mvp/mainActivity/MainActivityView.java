/*
 * The view contract the presenter calls: the floating action button and the update dialog, on top
 * of BaseView.
 */
package com.meltezo.android.app.mvp.mainActivity;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface MainActivityView extends BaseView {
    FloatingActionButton getFab();
    void showNewVersion(AppVersion appVersion);
}
