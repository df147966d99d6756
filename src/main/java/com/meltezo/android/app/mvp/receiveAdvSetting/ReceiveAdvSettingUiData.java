/*
 * Pairs a UserResume with a ReceiveAdvSetting behind plain getters and setters; the fields stay
 * package-private so the Parceler wrapper beside it can read and assign them directly.
 */
package com.meltezo.android.app.mvp.receiveAdvSetting;

import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;

import org.parceler.Parcel;

@Parcel
public final class ReceiveAdvSettingUiData {
    ReceiveAdvSetting receiveAdvSetting;
    UserResume userResume;

    public void setReceiveAdvSetting(ReceiveAdvSetting receiveAdvSetting) {
        this.receiveAdvSetting = receiveAdvSetting;
    }

    public void setUserResume(UserResume userResume) {
        this.userResume = userResume;
    }

    public ReceiveAdvSetting getReceiveAdvSetting() {
        return receiveAdvSetting;
    }

    public UserResume getUserResume() {
        return userResume;
    }
}
