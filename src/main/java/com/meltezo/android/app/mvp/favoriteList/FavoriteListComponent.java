/*
 * Supplies a FavoriteListPresenter; the Dagger implementation builds a new one per call.
 */
package com.meltezo.android.app.mvp.favoriteList;

public interface FavoriteListComponent {
    FavoriteListPresenter getPresenter();
}
