/*
 * Mapping step used by loadCities that writes the chosen province into the state's PersonalInfo
 * and passes the same ViewState on unchanged.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

import io.reactivex.functions.Function;

public final class ProvinceSetFunction implements Function<ViewState, ViewState> {
    private final Province province;

    public ProvinceSetFunction(Province province) {
        this.province = province;
    }

    @Override
    public final ViewState apply(ViewState v) {
        Province newProvince = province;
        ViewState viewState = (ViewState) v;
        // Changes the shared PersonalInfo in place and throws if the state has no data or no
        // personal info.
        viewState.getData().getPersonalInfo().setProvince(newProvince);
        return viewState;
    }
}
