/*
 * Keeps one process-wide cached user profile and hands it out as a Maybe, going to UserService
 * only when the cache is empty or invalidated. invalidate raises a loading flag that forces the
 * next fetch, and observeLoading broadcasts each change of that flag. reset drops the instance, so
 * the next getInstance starts with nothing cached.
 */
package com.meltezo.android.app.mvp.dashboard;

import com.meltezo.android.app.exceptions.NotFoundLocaleProfileException;
import com.meltezo.android.app.exceptions.UserNotAuthorizedException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.subjects.PublishSubject;

public class ProfileStore {
    private static ProfileStore instance;
    private static final Object LOCK = new Object();

    private ProfileStore() {
    }

    /**
     * Subscribers to the old instance's loading stream stay on that instance and no longer hear
     * changes.
     */
    public static void reset() {
        instance = null;
    }

    public static ProfileStore getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ProfileStore();
                }
            }
        }
        return instance;
    }

    /**
     * Hot subject: it does not replay the current flag to new subscribers.
     */
    private final PublishSubject<Boolean> loadingSubject = PublishSubject.create();

    public Observable<Boolean> observeLoading() {
        return loadingSubject;
    }

    private boolean loading;
    private UserProfile2 profile;

    // Serves the cached profile unless it was invalidated or never loaded.
    public Maybe<Resource2<UserProfile2>> fetchProfile() {
        if (loading || profile == null) {
            return UserService.getProfile().flatMap(result -> {
                // These two errors become a success with a null profile and leave the cache and
                // the flag unchanged, so the next call fetches again.
                if (result.isError() && (result.getError() instanceof NotFoundLocaleProfileException || result.getError() instanceof UserNotAuthorizedException)) {
                    return Maybe.just(Resource2.success((UserProfile2) null));
                }

                // Any other result, errors included, overwrites the cache with its data and clears
                // the flag.
                profile = result.getData();
                setLoading(false);
                return Maybe.just(result);
            });
        } else {
            return Maybe.just(Resource2.success(profile));
        }
    }

    public void invalidate() {
        setLoading(true);
    }

    private void setLoading(boolean loading) {
        ProfileStore.this.loading = loading;
        loadingSubject.onNext(loading);
    }
}
