/*
 * Defines the actions of the settings screen as small value types. InitAction, IdleAction,
 * RetryAction and LogOutAction carry nothing, while SaveAction carries the combined setting data;
 * each is built through Lombok's create factory.
 */
package com.meltezo.android.app.mvp.setting;

import lombok.Data;

interface SettingAction {

  @Data(staticConstructor = "create")
  class InitAction implements SettingAction {

    @Override
    public String toString() {
      return "Action.InitAction()";
    }
  }

  @Data(staticConstructor = "create")
  class IdleAction implements SettingAction {

    @Override
    public String toString() {
      return "Action.IdleAction()";
    }
  }

  @Data(staticConstructor = "create")
  class RetryAction implements SettingAction {

    @Override
    public String toString() {
      return "Action.RetryAction()";
    }
  }

  @Data(staticConstructor = "create")
  class LogOutAction implements SettingAction {

    @Override
    public String toString() {
      return "Action.LogOutAction()";
    }
  }

  @Data(staticConstructor = "create")
  class SaveAction implements SettingAction {

    /**
     * The only payload among these actions, set through create(data) and shown in toString through
     * getData.
     */
    private final SettingAndAdvSetting data;

    @Override
    public String toString() {
      return "Action.SaveAction(data=" + getData() + ")";
    }
  }
}
