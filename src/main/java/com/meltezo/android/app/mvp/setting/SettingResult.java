/*
 * Defines the results of the settings screen's init, save and logout work. Each result carries a
 * DataStatus of IN_FLIGHT, SUCCESS or FAILURE together with the matching data or error, and is
 * built through package-visible static factories over a private all-args constructor, so callers
 * pick a state by name rather than filling fields by hand.
 */
package com.meltezo.android.app.mvp.setting;

import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

interface SettingResult {

  @Data
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  class InitResult implements SettingResult {

    private final DataStatus status;
    private final SettingModel data;
    /**
     * Per the factories, data is set only on success and error only on failure; the other stays
     * null.
     */
    private final BaseException error;

    static InitResult createInFlight() {
      // In flight means no data and no error yet.
      return new InitResult(DataStatus.IN_FLIGHT, null, null);
    }

    static InitResult createSuccess(SettingModel response) {
      return new InitResult(DataStatus.SUCCESS, response, null);
    }

    static InitResult createFailure(BaseException error) {
      return new InitResult(DataStatus.FAILURE, null, error);
    }

    @Override
    public String toString() {
      return "Result.InitResult(status=" + getStatus() + ", data=" + getData() + ", error=" + getError() + ")";
    }
  }

  @Data
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  class SaveResult implements SettingResult {

    private final DataStatus status;
    private final BaseException error;
    /**
     * SHOW for success and plain failure, HIDE for hidden failure, and null while in flight.
     */
    private final Visibility uiNotificationStatus;

    static SaveResult createInFlight() {
      return new SaveResult(DataStatus.IN_FLIGHT, null, null);
    }

    static SaveResult createSuccess() {
      return new SaveResult(DataStatus.SUCCESS, null, Visibility.SHOW);
    }

    /**
     * Same FAILURE status and error as createFailure, but marked HIDE instead of SHOW.
     */
    static SaveResult createHiddenFailure(BaseException error) {
      return new SaveResult(DataStatus.FAILURE, error, Visibility.HIDE);
    }

    static SaveResult createFailure(BaseException error) {
      return new SaveResult(DataStatus.FAILURE, error, Visibility.SHOW);
    }

    @Override
    public String toString() {
      return "Result.SaveResult(status=" + getStatus() + ", error=" + getError() + ", uiNotificationStatus="
          + getUiNotificationStatus() + ")";
    }
  }

  @Data
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  class LogoutResult implements SettingResult {

    /**
     * LogoutResult has no in-flight factory; it is created only as SUCCESS or FAILURE, with error
     * null on success.
     */
    private final DataStatus status;
    private final BaseException error;

    static LogoutResult createSuccess() {
      return new LogoutResult(DataStatus.SUCCESS, null);
    }

    static LogoutResult createFailure(BaseException error) {
      return new LogoutResult(DataStatus.FAILURE, error);
    }

    @Override
    public String toString() {
      return "Result.LogoutResult(status=" + getStatus() + ", error=" + getError() + ")";
    }
  }
}
