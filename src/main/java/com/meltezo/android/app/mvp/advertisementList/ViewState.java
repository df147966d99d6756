/*
 * ViewState holds what the advertisement list screen renders: loading flags, favorite-outcome
 * flags, errors, the advertisements and the search filters. It exposes only getters, so a changed
 * state is built from the previous one with toBuilder(). Generated equals over all fields lets two
 * states be compared for equality.
 */
package com.meltezo.android.app.mvp.advertisementList;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import java.util.List;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Builder(toBuilder = true, builderClassName = "Builder")
@Getter
@EqualsAndHashCode
@ToString
/*package*/ class ViewState {
  boolean idle;
  boolean initializing;
  boolean nextPageLoading;
  boolean refreshing;
  boolean addedToFavorite;
  boolean removeFromFavorite;
  BaseException initError;
  BaseException error;
  List<Advertisement> advertisements;
  NewSearchFilters newSearchFilters;

  /**
   * Only idle is true here. Every other flag keeps the builder default of false and every
   * reference stays null.
   */
  static ViewState idle(){
    return builder().idle(true).build();
  }
}
