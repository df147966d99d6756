/*
 * Marker interface with no methods, implemented by FavoriteListPresenter.
 */
package com.meltezo.android.app.mvp.favoriteList;

public interface FavoriteListPresenterMarker {
}
