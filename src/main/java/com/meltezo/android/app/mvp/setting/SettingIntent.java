/*
 * Defines the user intents of the settings screen: InitIntent, RetryIntent and LogoutIntent carry
 * nothing, and SaveIntent carries the combined setting data. Each is built through Lombok's create
 * factory and prints a fixed text form.
 */
package com.meltezo.android.app.mvp.setting;

import lombok.Data;

interface SettingIntent {

  @Data(staticConstructor = "create")
  class InitIntent implements SettingIntent {

    @Override
    public String toString() {
      return "Intent.InitIntent()";
    }
  }

  @Data(staticConstructor = "create")
  class RetryIntent implements SettingIntent {

    @Override
    public String toString() {
      return "Intent.RetryIntent()";
    }
  }

  @Data(staticConstructor = "create")
  class LogoutIntent implements SettingIntent {

    @Override
    public String toString() {
      return "Intent.LogoutIntent()";
    }
  }

  @Data(staticConstructor = "create")
  class SaveIntent implements SettingIntent {

    /**
     * Set through create(data); its text form is embedded in toString through getData.
     */
    private final SettingAndAdvSetting data;

    @Override
    public String toString() {
      return "Intent.SaveIntent(data=" + getData() + ")";
    }
  }
}
