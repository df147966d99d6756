/*
 * Pairs a Setting with a ReceiveAdvSetting so both travel together as one save payload, with value
 * equality, hash code and text form from Lombok over the two fields.
 */
package com.meltezo.android.app.mvp.setting;

import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
final class SettingAndAdvSetting {

  private Setting setting;
  private ReceiveAdvSetting advSetting;


  public SettingAndAdvSetting(Setting setting, ReceiveAdvSetting advSetting) {
    this.setting = setting;
    this.advSetting = advSetting;
  }

  public ReceiveAdvSetting getAdvSetting() {
    return advSetting;
  }

  public Setting getSetting() {
    return setting;
  }
}
