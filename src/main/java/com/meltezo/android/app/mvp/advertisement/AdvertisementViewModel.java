package com.meltezo.android.app.mvp.advertisement;

import android.view.View;

import androidx.lifecycle.ViewModel;

import app.util.EventDispatcher;
import app.util.OptionalValue;
import app.util.Resource2;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import i.a.j_2;
import i.a.r.a;
import i.a.y.b_2;
import i.a.y.c_2;

/**
 * Holds the advertisement screen state. bindModel must run before loadAdvertisement or
 * toggleFavorite, which read model's advertisement and fail if it is unset.
 */
public class AdvertisementViewModel extends ViewModel {

    private a disposables = new a();
    private final AdvertisementBl advertisementRepository;
    private AdvertisementUiModel model;
    private Runnable refreshAction;

    private final b_2<AdvertisementUiModel> modelSubject;
    private final b_2<OptionalValue<BaseException>> errorSubject;
    private final b_2<Boolean> loadingSubject;
    private final b_2<Boolean> favoriteSubject;
    private final b_2<Integer> visibilitySubject;
    private final b_2<Integer> favoriteVisibilitySubject;
    private final c_2<String> titleSubject;

    /**
     * userService is not stored; favorite and current-user calls go through UserService
     * statically.
     */
    public AdvertisementViewModel(AdvertisementBl advertisementRepository, UserService userService) {
        this.advertisementRepository = advertisementRepository;
        modelSubject = b_2.f();
        visibilitySubject = b_2.f();
        errorSubject = b_2.f();
        loadingSubject = b_2.f();
        favoriteSubject = b_2.f();
        titleSubject = c_2.f();
        favoriteVisibilitySubject = b_2.f();
    }

    /**
     * The refresh action is optional. Without one, a successful load only publishes the model.
     */
    private void runRefreshAction() {
        if (refreshAction != null) {
            refreshAction.run();
        }
    }

    j_2<Boolean> observeLoading() {
        return loadingSubject;
    }

    j_2<Integer> observeVisibility() {
        return visibilitySubject.b(i.a.x.b_2.b());
    }

    j_2<String> observeTitle() {
        return titleSubject.b(i.a.x.b_2.b());
    }

    /**
     * Every model emission is wrapped as a success. Its data is written back to model, so later
     * favorite toggles act on the latest value.
     */
    i.a.c_2<Resource2<AdvertisementUiModel>> observeModel() {
        return modelSubject.c(Resource2::success)
                .a(i.a.a.LATEST)
                .b(resource2 -> {
                    if (!resource2.isLoading() && !resource2.isError() && resource2.getData() != null) {
                        this.model = resource2.getData();
                    }
                })
                .b(i.a.x.b_2.b());
    }

    void loadAdvertisement() {
        disposables.c(
                advertisementRepository.getAdvertisement(model.getAdvertisement().getPostId())
                        .a(UserService.getCurrentUser().b(), (Resource2<Advertisement> advertisement, Resource2<PersonalInfo> user) -> {
                            if (advertisement.isError()) {
                                return Resource2.error(advertisement.getError());
                            }

                            // Any user error other than the one below fails the whole load, even
                            // when the advertisement itself arrived.
                            if (user.isError()) {
                                // without a signed-in user the advertisement is still shown
                                if (user.getError() instanceof UserNotFoundException) {
                                    return Resource2.success(new AdvertisementUiModel(advertisement.getData(), null));
                                }
                                return Resource2.error(user.getError());
                            }

                            // The stored model is replaced only when both results succeeded.
                            this.model = new AdvertisementUiModel(advertisement.getData(), user.getData());
                            return Resource2.success(model);
                        })
                        .d(Resource2.transformer())
                        .a(resource2 -> {
                            // A loading result shows the progress indicator and clears any earlier
                            // error before the outcome arrives.
                            if (resource2.isLoading()) {
                                visibilitySubject.b(View.VISIBLE);
                                errorSubject.b(OptionalValue.empty());
                            } else {
                                if (resource2.isError()) {
                                    visibilitySubject.b(View.GONE);
                                    errorSubject.b(OptionalValue.of(resource2.getError()));
                                } else {
                                    visibilitySubject.b(View.GONE);
                                    errorSubject.b(OptionalValue.empty());
                                    // The refresh action runs only after a successful load, and
                                    // only after the model has been published.
                                    modelSubject.b(this.model);
                                    runRefreshAction();
                                }
                            }
                        }, throwable -> {
                            // Unexpected throwables are wrapped as UnknownException, so error
                            // observers only ever receive BaseException values.
                            n.a.a.b(throwable);
                            visibilitySubject.b(View.GONE);
                            errorSubject.b(OptionalValue.of(new UnknownException(throwable.getMessage())));
                        })
        );
    }

    j_2<OptionalValue<BaseException>> observeError() {
        return errorSubject.b(i.a.x.b_2.b());
    }

    /**
     * Picks the request from the locally stored favorite flag, which changes only after a server
     * call succeeds.
     */
    void toggleFavorite() {
        if (this.model.getAdvertisement().isFavorite()) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    private void addFavorite() {
        i.a.v.a<Resource2<Boolean>> observer = new i.a.v.a<Resource2<Boolean>>() {
            @Override
            public void b(Resource2<Boolean> resource2) {
                // A loading result only raises the loading flag; the favorite flag is untouched
                // until a final result arrives.
                if (resource2.isLoading()) {
                    loadingSubject.b(true);
                    return;
                }

                if (a()) return;

                loadingSubject.b(false);
                if (resource2.isError()) {
                    errorSubject.b(OptionalValue.of(resource2.getError()));
                } else {
                    // The flag flips only on success, so a failed request leaves the advertisement
                    // and the UI as they were.
                    Advertisement advertisement = model.getAdvertisement();
                    advertisement.setFavorite(true);
                    model.setAdvertisement(advertisement);
                    favoriteSubject.b(true);
                    // The changed advertisement is broadcast through the dispatcher, so other
                    // listeners see the new favorite state.
                    EventDispatcher.dispatch(3, advertisement);
                }
            }

            @Override
            public void a(Throwable e) {
                n.a.a.b(e);
                if (a()) return;

                loadingSubject.b(false);
                // Transport failures surface as NetworkException. Error results from the call keep
                // their own exception.
                errorSubject.b(OptionalValue.of(new NetworkException(e.getMessage())));
            }

            @Override
            public void onComplete() {

            }
        };
        UserService.addJobFavorite(this.model.getAdvertisement().getId())
                .d(Resource2.transformer())
                .b(i.a.x.b_2.b())
                .c(observer);
        disposables.c(observer);
    }

    /**
     * Mirrors addFavorite with the flag reversed; keep the two in step when changing either.
     */
    private void removeFavorite() {
        i.a.v.a<Resource2<Boolean>> observer = new i.a.v.a<Resource2<Boolean>>() {
            @Override
            public void b(Resource2<Boolean> resource2) {
                if (resource2.isLoading()) {
                    loadingSubject.b(true);
                    return;
                }

                if (a()) return;

                loadingSubject.b(false);
                if (resource2.isError()) {
                    errorSubject.b(OptionalValue.of(resource2.getError()));
                } else {
                    Advertisement advertisement = model.getAdvertisement();
                    advertisement.setFavorite(false);
                    model.setAdvertisement(advertisement);
                    favoriteSubject.b(false);
                    EventDispatcher.dispatch(3, advertisement);
                }
            }

            @Override
            public void a(Throwable e) {
                n.a.a.b(e);
                if (a()) return;

                loadingSubject.b(false);
                errorSubject.b(OptionalValue.of(new NetworkException(e.getMessage())));
            }

            @Override
            public void onComplete() {

            }
        };
        UserService.removeJobFavorite(this.model.getAdvertisement().getId())
                .d(Resource2.transformer())
                .b(i.a.x.b_2.b())
                .c(observer);
        disposables.c(observer);
    }

    j_2<Boolean> observeFavorite() {
        return favoriteSubject;
    }

    public void bindModel(AdvertisementUiModel model) {
        this.model = model;
        titleSubject.b(model.getAdvertisement().getTitle());
    }

    /**
     * The framework calls this once, when the owner is finished for good; the ViewModel is not
     * used again afterwards.
     */
    @Override
    protected void onCleared() {
        disposables.c();
        super.onCleared();
    }

    void setRefreshAction(Runnable refreshAction) {
        this.refreshAction = refreshAction;
    }

    public void setFavoriteVisibility(int visibility) {
        favoriteVisibilitySubject.b(visibility);
    }
}
