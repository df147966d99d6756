/*
 * Holds the state shown by the settings screen: the user's resume, job position groups, the
 * setting and the receive-advanced setting. Lombok supplies getters, setters, equality and text
 * form, except that the job position list has no setter and is replaced through withJobPositions.
 */
package com.meltezo.android.app.mvp.setting;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@Data
public class SettingModel {

  private UserResume resume;
  /**
   * With no setter, a new list enters only through the constructor or withJobPositions.
   */
  @Setter(AccessLevel.NONE)
  private List<JobPositionGroup> jobPositions;
  private Setting setting;
  private ReceiveAdvSetting receiveAdvSetting;

  public SettingModel(UserResume resume, List<JobPositionGroup> jobPositions,
      Setting setting, ReceiveAdvSetting receiveAdvSetting) {
    this.resume = resume;
    this.jobPositions = jobPositions;
    this.setting = setting;
    this.receiveAdvSetting = receiveAdvSetting;
  }

  public SettingModel() {
    // Only setting gets a default; resume, jobPositions and receiveAdvSetting stay null.
    setting = Setting.DEFAULT();
  }

  public SettingModel withJobPositions(List<JobPositionGroup> jobPositions) {
    // Compares by reference: passing the same list returns this unchanged, while an equal but
    // different list still yields a new model sharing the other three fields.
    return this.jobPositions == jobPositions ?
        this :
        new SettingModel(resume, jobPositions, setting, receiveAdvSetting);
  }
}
