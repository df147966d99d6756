/*
 * Sends email checks and registrations through the UserService as RxJava streams. Each stream runs
 * on the io scheduler, is observed on the main thread, and is prefixed with a loading resource so
 * the view first gets a busy status. All subscriptions go into one CompositeDisposable, which
 * detachView clears before detaching. Resources map to view calls: loading sets status 6 or 3,
 * while error or success sets 2. Network errors only dismiss dialogs, and other errors are shown.
 */
package com.meltezo.android.app.mvp.signup;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.StartAndEndSpacePasswordException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.RegisterRequest;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.data.Resource2;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class SignUpPresenter extends BasePresenter<SignUpView>
        implements SignUpMarker {


    private final UserService repository;
    /**
     * Holds every active request subscription. clear, unlike dispose, leaves it usable for later
     * adds after a detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SignUpPresenter(UserService repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        try {
            // Clearing before super.detachView disposes the observers, so their isDisposed checks
            // stop late events from reaching the view.
            disposables.clear();
        } catch (Exception ex) {
            Timber.e(ex);
        }
        super.detachView();
    }


    public void checkEmail(final String email) {
        try {
            // startWith emits a loading resource ahead of the repository's single result, so
            // onNext normally runs twice: loading, then error or success.
            disposables.add(repository.checkEmail(email)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .startWith(Resource2.loading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Resource2<Boolean>>() {

                        @Override
                        public void onNext(Resource2<Boolean> resource) {
                            // An event arriving after the subscription was cleared is dropped
                            // instead of reaching the view.
                            if (isDisposed())
                                return;
                            if (resource.isLoading()) {
                                getView().setFormStatus(6);
                            } else if (resource.isError()) {
                                getView().setFormStatus(2);
                                // Network failures close dialogs without any message; every other
                                // error goes to showError.
                                if (resource.getError() instanceof NetworkException)
                                    getView().dismissDialogs();
                                else
                                    getView().showError(resource.getError());
                            } else {
                                getView().setFormStatus(2);
                                // The original email argument is forwarded, and the Boolean in the
                                // resource is not inspected.
                                getView().onEmailAccepted(email);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            // Stream-level errors, as opposed to error resources, are logged even
                            // when disposed and then only close dialogs.
                            if (isDisposed())
                                return;
                            getView().dismissDialogs();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Validates and normalises the request in place before sending it, so the caller's
     * RegisterRequest object is changed.
     */
    public void signUp(RegisterRequest userRegisterRequest) {
        try {

            // Reject passwords with leading or trailing whitespace
            if (!StringUtils.strip(userRegisterRequest.getPassword()).contentEquals(userRegisterRequest.getPassword())) {
                // Example: " abc" strips to "abc", which differs, so the request stops here with
                // no network call. A null password throws instead, and the outer catch only logs
                // it.
                getView().showError(new StartAndEndSpacePasswordException());
                return;
            }
            // Email, mobile and name are each trimmed and passed through a StringHelper routine. A
            // null field throws at trim, so no request is sent.
            userRegisterRequest.setEmail(StringHelper.removeWhitespace(userRegisterRequest.getEmail().trim()));
            userRegisterRequest.setMobile(StringHelper.removeWhitespace(userRegisterRequest.getMobile().trim()));
            userRegisterRequest.setName(StringHelper.collapseWhitespace(userRegisterRequest.getName().trim()));

            disposables.add(repository.signUp(userRegisterRequest)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .startWith(Resource2.loading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Resource2<PersonalInfo>>() {

                        @Override
                        public void onNext(Resource2<PersonalInfo> resource) {
                            if (isDisposed())
                                return;
                            if (resource.isLoading()) {
                                // Registration uses busy status 3 where checkEmail uses 6; both
                                // return to 2 once a result arrives.
                                getView().setFormStatus(3);
                            } else if (resource.isError()) {
                                getView().setFormStatus(2);
                                if (resource.getError() instanceof NetworkException)
                                    getView().dismissDialogs();
                                else
                                    getView().showError(resource.getError());
                            } else {
                                getView().setFormStatus(2);
                                // Status 2 is set before the view receives the PersonalInfo, as in
                                // every non-loading branch.
                                getView().showPersonalInfo(resource.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            if (isDisposed())
                                return;
                            getView().dismissDialogs();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } catch (Exception ex) {
            // Synchronous failures, such as the null cases above, end here with a log entry and no
            // view feedback.
            Timber.e(ex);
        }
    }
}
