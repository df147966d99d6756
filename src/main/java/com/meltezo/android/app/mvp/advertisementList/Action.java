/*
 * Action is a package-private marker interface whose nested value classes describe the requests
 * the advertisement list can take in: loading the first or the next page with a parameter entity,
 * reloading, retrying, idling, or toggling the favorite state of one advertisement. Lombok makes
 * each constructor private, so instances come only from the static of or create factories. @Value
 * gives each class equals and hashCode over its fields, so two actions of the same class with
 * equal params compare equal.
 */
package com.meltezo.android.app.mvp.advertisementList;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.Value;
import lombok.experimental.FieldDefaults;

/*package*/ interface Action {
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class NextPageAction implements Action{
    AdvertisementListParamEntity param;

    public static Action.NextPageAction of(AdvertisementListParamEntity param){
      return new Action.NextPageAction(param);
    }

  }
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @FieldDefaults(level = AccessLevel.PRIVATE,makeFinal = true)
  @Value
  class InitAction implements Action{
    AdvertisementListParamEntity param;

    public static Action.InitAction of(AdvertisementListParamEntity param){
      return new Action.InitAction(param);
    }
  }

  @NoArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class ReloadAction implements Action{

    public static Action.ReloadAction create(){
      return new Action.ReloadAction();
    }
  }

  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  @FieldDefaults(level = AccessLevel.PRIVATE,makeFinal = true)
  @Value
  class ToggleFavoriteAction implements Action{
    Advertisement advertisement;

    public static Action.ToggleFavoriteAction of(Advertisement advertisement){
      return new Action.ToggleFavoriteAction(advertisement);
    }
  }

  @NoArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class RetryAction implements Action{

    public static Action.RetryAction create(){
      return new Action.RetryAction();
    }
  }
  @NoArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  class IdleAction implements Action{

    public static Action.IdleAction create(){
      return new Action.IdleAction();
    }
  }
}
