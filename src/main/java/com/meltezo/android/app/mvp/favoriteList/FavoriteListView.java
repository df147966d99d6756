/*
 * The favorites screen's view contract: the BaseView callbacks plus showAdvertisements, which
 * receives the presenter's loaded list.
 */
package com.meltezo.android.app.mvp.favoriteList;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import java.util.List;

public interface FavoriteListView extends BaseView {

    void showAdvertisements(List<Advertisement> list);
}
