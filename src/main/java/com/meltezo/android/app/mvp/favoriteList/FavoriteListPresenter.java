/*
 * Loads the favorite advertisements and pushes them to the attached FavoriteListView. loadPage
 * fetches on the io scheduler and delivers on the main thread. A loading item is emitted first, so
 * the view shows its spinner (status 1) before the result switches it off (status 2) and shows the
 * list or the error. Each load is kept in disposables, which detachView clears so no result
 * reaches a detached view.
 */
package com.meltezo.android.app.mvp.favoriteList;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;

import app.data.Resource2;

import java.util.List;

public class FavoriteListPresenter extends BasePresenter<FavoriteListView> implements FavoriteListPresenterMarker {
    /**
     * detachView calls clear, not dispose, so the same presenter can take new loads once it is
     * attached again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final AdvertisementBl repository;

    public FavoriteListPresenter(AdvertisementBl repository) {
        this.repository = repository;
    }

    public void loadPage(int pageNumber) {
        disposables.add(
                repository.
                        fetchFavoriteAds().
                        subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                        observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        startWith(Resource2.loading()).
                        subscribeWith(new io.reactivex.observers.DisposableObserver<Resource2<List<Advertisement>>>() {
                            @Override
                            public void onNext(Resource2<List<Advertisement>> resource) {
                                if (isDisposed()) {
                                    return;
                                }
                                // A failing view call is logged here rather than reaching onError.
                                try {
                                    if (resource.isLoading()) {
                                        getView().setFormStatus(1);
                                    } else if (resource.isError()) {
                                        getView().setFormStatus(2);
                                        getView().showError(resource.getError());
                                    } else {
                                        getView().setFormStatus(2);
                                        getView().showAdvertisements(resource.getData());
                                    }
                                } catch (Exception exception) {
                                    timber.log.Timber.e(exception);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failure of the stream itself is shown as a generic network
                                // error.
                                getView().setFormStatus(2);
                                getView().showError(NetworkException.create());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
