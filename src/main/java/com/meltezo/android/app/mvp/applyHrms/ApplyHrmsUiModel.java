/*
 * Holds what the apply screen shows (the advertisement, the fetched job-work data and the user)
 * with Lombok getters, value equality and toString; the constructor takes applyHrms first, unlike
 * the field order.
 */
package com.meltezo.android.app.mvp.applyHrms;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.ApplyHrms;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ApplyHrmsUiModel {
    private Advertisement advertisement;
    private ApplyHrms applyHrms;
    private PersonalInfo user;

    public ApplyHrmsUiModel(ApplyHrms applyHrms, Advertisement advertisement, PersonalInfo user) {
        this.applyHrms = applyHrms;
        this.advertisement = advertisement;
        this.user = user;
    }
}
