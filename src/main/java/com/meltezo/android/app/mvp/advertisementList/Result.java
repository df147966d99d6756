/*
 * Result groups the immutable outcomes for the advertisement list, with one class for each kind of
 * work: first load, next page, favorite toggle and reload. Each class except ReloadResult carries
 * a DataStatus of IN_FLIGHT, SUCCESS or FAILURE, and fills only the fields that status needs while
 * leaving the rest null. Readers must therefore check status before they use the list or the
 * error. Private Lombok constructors force callers through the package-private static factories,
 * which fix the allowed field combinations.
 */
package com.meltezo.android.app.mvp.advertisementList;

import com.meltezo.android.app.base.DmlType;
import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.SearchBaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.FieldDefaults;

import static com.meltezo.android.app.base.DataStatus.FAILURE;
import static com.meltezo.android.app.base.DataStatus.IN_FLIGHT;
import static com.meltezo.android.app.base.DataStatus.SUCCESS;
import static com.meltezo.android.app.base.Visibility.HIDE;
import static com.meltezo.android.app.base.Visibility.SHOW;

/*package*/ interface Result {
  @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class InitResult implements Result {
    DataStatus status;
    List<Advertisement> advertisements;
    SearchBaseException error;

    /**
     * While in flight there is no list and no error yet, so both are null.
     */
    static Result.InitResult inFlight() {
      return new Result.InitResult(IN_FLIGHT, null, null);
    }

    static Result.InitResult success(List<Advertisement> advertisements) {
      return new Result.InitResult(SUCCESS, advertisements, null);
    }

    static Result.InitResult failure(SearchBaseException error) {
      return new Result.InitResult(FAILURE, null, error);
    }
  }

  @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class NextPageResult implements Result {
    DataStatus status;
    List<Advertisement> advertisements;
    SearchBaseException error;
    /**
     * SHOW is set only by failureWithError and HIDE only by the plain failure. The field stays
     * null while in flight and on success.
     */
    Visibility uiNotificationStatus;

    static Result.NextPageResult inFlight() {
      return new Result.NextPageResult(IN_FLIGHT, null, null, null);
    }

    static Result.NextPageResult success(List<Advertisement> advertisements) {
      return new Result.NextPageResult(SUCCESS, advertisements, null, null);
    }

    /**
     * This is a failure with no error object attached, which is why advertisements and error are
     * both null.
     */
    static Result.NextPageResult failure() {
      return new Result.NextPageResult(FAILURE, null, null, HIDE);
    }

    static Result.NextPageResult failureWithError(SearchBaseException error) {
      return new Result.NextPageResult(FAILURE, null, error,SHOW);
    }
  }

  @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class ToggleFavoriteResult implements Result {
    DataStatus status;
    /**
     * This is typed as BaseException rather than SearchBaseException, so favorite failures are not
     * limited to search errors.
     */
    BaseException error;
    DmlType dmlType;
    /**
     * SHOW comes from failureWithError and successWithDml, and HIDE from the plain failure and
     * success factories. Only inFlight leaves this null.
     */
    Visibility uiNotificationStatus;
    /**
     * This holds the advertisement list for inFlight, failureWithError and successWithDml. It is
     * null for the plain failure and success.
     */
    List<Advertisement> data;

    static Result.ToggleFavoriteResult inFlight(List<Advertisement> advertisements) {
      return new Result.ToggleFavoriteResult(IN_FLIGHT, null, null, null, advertisements);
    }

    static Result.ToggleFavoriteResult failure() {
      return new Result.ToggleFavoriteResult(FAILURE, null, null, HIDE, null);
    }

    static Result.ToggleFavoriteResult failureWithError(BaseException error, List<Advertisement> advertisements) {
      return new Result.ToggleFavoriteResult(FAILURE, error, null, SHOW, advertisements);
    }

    static Result.ToggleFavoriteResult success() {
      return new Result.ToggleFavoriteResult(SUCCESS, null, null, HIDE, null);
    }

    /**
     * This is the only factory that sets dmlType, so dmlType is null in every other
     * ToggleFavoriteResult.
     */
    static Result.ToggleFavoriteResult successWithDml(DmlType dmlType, List<Advertisement> advertisements) {
      return new Result.ToggleFavoriteResult(SUCCESS, null, dmlType, SHOW, advertisements);
    }
  }

  @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class ReloadResult implements Result {
    /**
     * ReloadResult carries no status or error, only the list of advertisements.
     */
    List<Advertisement> advertisements;

    static Result.ReloadResult of(List<Advertisement> advertisements) {
      return new Result.ReloadResult(advertisements);
    }
  }
}
