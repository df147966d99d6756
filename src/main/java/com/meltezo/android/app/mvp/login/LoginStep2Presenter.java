/*
 * Runs the login for LoginStep2View. login() checks the fields locally and reports the first
 * problem through showError. It then gets a Firebase instance-id token when Play Services is
 * available, falling back to "non" otherwise, and passes it to sendLoginRequest. That method
 * builds a LoginRequest, calls UserService.login on the io scheduler, and maps each Resource2
 * state to view calls on the main thread. Subscriptions live in one CompositeDisposable, which
 * detachView clears.
 */
package com.meltezo.android.app.mvp.login;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.email.EmailNullException;
import com.meltezo.android.app.exceptions.password.NullPasswordException;
import com.meltezo.android.app.mvp.ModelLayer.entity.LoginRequest;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.iid.FirebaseInstanceId;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class LoginStep2Presenter
        extends BasePresenter<LoginStep2View>
        implements LoginPresenterContract {

    private final UserService repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginStep2Presenter(UserService settingsRepository) {
        this.repository = settingsRepository;

    }

    public void login() {
        try {

            // isBlank treats null, empty and whitespace-only text as missing. Email is checked
            // first, so only one error shows at a time.
            if (org.apache.commons.lang3.StringUtils.isBlank(getView().getEmail())) {

                getView().showError(new EmailNullException());

                return;

            } else if (org.apache.commons.lang3.StringUtils.isBlank(getView().getPassword())) {

                getView().showError(new NullPasswordException());

                return;
            }

            // A null result means the address passed validation. Any non-null exception is shown
            // as it is.
            BaseException e = AppUtils.validateEmailAddress(getView().getContext(),
                    getView().getEmail().toString());

            if (e != null) {
                getView().showError(e);
                return;
            }

            if (AppUtils.getPlayServicesStatus(getView().getContext()) == ConnectionResult.SUCCESS) {
                // Disables the form before the asynchronous token lookup. The fallback branch
                // below instead relies on the loading item that sendLoginRequest emits.
                getView().setFormStatus(1);
                FirebaseInstanceId.getInstance()
                        .getInstanceId()
                        .addOnFailureListener(e1 -> {

                            timber.log.Timber.e(e1);

                            // without an instance id the request is sent with "non"
                            sendLoginRequest("non");
                        })
                        .addOnSuccessListener(instanceIdResult -> sendLoginRequest(instanceIdResult
                                .getToken()));

            } else {

                timber.log.Timber.e("google play service lost");

                sendLoginRequest("non");
            }
        } catch (Exception exp) {
            // Any exception from reading the view or starting the lookup is logged at debug level
            // with the current view, then swallowed.
            timber.log.Timber.d(exp, "[presenter.view = " + this.getView() + "]");
        }
    }

    private void sendLoginRequest(String fmcId) {

        // If no view is attached when the token callback runs, nothing is sent.
        if (getView() == null) {
            return;
        }

        LoginRequest loginRequest = LoginRequest.builder()
                .username(getView().getEmail().toString().trim())
                .password(getView().getPassword().toString().trim())
                .deviceName(AppUtils.getDeviceName())
                .deviceId(AppUtils.getFallbackId())
                .apiVersion(String.valueOf(AppUtils.getSdkVersion()))
                .version(AppUtils.getVersionCode())
                .fcmToken(fmcId)
                .timestamp(String.valueOf(new Date().getTime()))
                .build();

        CompositeDisposable disposables = this.disposables;
        // startWith puts Resource2.loading() first. Because it sits after observeOn, that item is
        // delivered right away on the subscribing thread, ahead of the io work.
        Observable<Resource2<PersonalInfo>> single = repository.login(loginRequest,
                getView()
                        .getContext())
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(Resource2.loading());

        DisposableObserver<Resource2<PersonalInfo>> observable
                = new DisposableObserver<Resource2<PersonalInfo>>() {


            @Override
            public void onNext(Resource2<PersonalInfo> listResource) {
                // Both handlers stop when detachView has disposed the observer or when no view is
                // attached.
                if (isDisposed() || getView() == null) {
                    return;
                }

                // A loading item keeps the form disabled (1). An error or data item re-enables the
                // form (2) before reporting.
                if (listResource.isLoading()) {
                    getView().setFormStatus(1);
                } else if (listResource.isError()) {
                    getView().setFormStatus(2);
                    getView().showError(listResource.getError());
                } else {
                    getView().setFormStatus(2);
                    getView().onLoginSuccess(listResource.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

                if (isDisposed() || getView() == null) {
                    return;
                }

                getView().setFormStatus(2);

                // A NetworkException or any throwable that is not a BaseException shows the
                // no-internet dialog through dismissDialogs. Other BaseExceptions go to showError.
                if (e instanceof BaseException) {

                    if (e instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError((BaseException) e);
                    }
                } else {
                    getView().dismissDialogs();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        single.subscribeWith(observable);
        // Registered here so that detachView can dispose it.
        disposables.add(observable);
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the composite
        // usable for the next login after reattaching.
        disposables.clear();
    }
}
