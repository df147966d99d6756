/*
 * Assembles a bug report from the view's input plus device details, validates it, obtains a
 * Firebase instance-id token and sends the report through AppApi. Each Resource2 state of the send
 * is mapped onto the view. The view must be attached before sendReport is called. The send
 * subscription is held in disposables, which detachView clears, so a pending send stops reporting
 * once the screen is destroyed.
 */
package com.meltezo.android.app.mvp.bugReport;

import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.TextTooShortException;
import com.meltezo.android.app.exceptions.email.EmailNullException;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport2;
import com.meltezo.android.app.mvp.advertisement2.AppApi;
import com.meltezo.android.app.util.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import app.db.migration.RealmRepository;
import app.data.Resource2;

public class BugReportPresenterImpl extends BasePresenter<BugReportView> implements BugReportPresenter {


    private final AppApi repository;
    /**
     * Holds the send subscriptions; detachView calls clear rather than dispose, so the same
     * presenter can send again after it is reattached.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    public BugReportPresenterImpl(AppApi repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }


    /**
     * The email check runs before the description check, so when both are missing only the email
     * error is shown; nothing is sent unless both checks pass.
     */
    public void sendReport() {
        BugReport2 report = new BugReport2();
        report.setBugDescription(getView().getBugDescription());
        report.setAndroidVersion(AppUtils.getAndroidVersion());
        report.setAppVersion(AppUtils.getVersionInfo());
        // A stored personal email takes priority; the form email is read only when none is stored,
        // and a blank one stops the send with EmailNullException.
        String email = RealmRepository.getPersonalEmail(null);
        if (email == null) {
            email = getView().getEmail();
            if (org.apache.commons.lang3.StringUtils.isBlank((CharSequence) email)) {
                getView().showError(new EmailNullException());
                return;
            }
        }
        report.setEmail(email);
        report.setDeviceName(AppUtils.getDeviceName());
        report.setFinishActivitiesOption(AppUtils.isAlwaysFinishActivitiesEnabled(MyApplication.getInstance()));
        report.setGooglePlayServiceVersionName(AppUtils.getPlayServicesVersion(MyApplication.getInstance()));


        // Descriptions shorter than three characters are rejected: "ab" (length 2) shows the
        // too-short error, while "abc" passes.
        if (report.getBugDescription() == null ||
                report.getBugDescription().isEmpty() ||
                report.getBugDescription().length() < 3) {
            getView().showError(new TextTooShortException());
            return;
        }

        // The send waits for the instance-id token; if fetching it fails, the report still goes
        // out with the placeholder token "non".
        FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(
                e -> {
                    timber.log.Timber.e(e);
                    submitReport(report, "non");
                }
        ).addOnSuccessListener(
                instanceIdResult ->
                        submitReport(report, instanceIdResult.getToken())
        );
    }

    private void submitReport(BugReport2 report, String result) {
        report.setFcmToken(result);
        io.reactivex.observers.DisposableObserver<Resource2<Boolean>> observer = new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
            @Override
            public void onNext(Resource2<Boolean> resource) {
                // The view is gone when the token arrives after the screen closed.
                if (isDisposed() || getView() == null)
                    return;
                // The first emission is always the loading state from startWith (status 3); an
                // error resource re-enables the form and shows either the no-internet dialog or
                // the error; any other resource counts as success.
                if (resource.isLoading()) {
                    getView().setFormStatus(3);
                } else if (resource.isError()) {
                    getView().setFormStatus(2);
                    if (resource.getError() instanceof NetworkException)
                        getView().dismissDialogs();
                    else getView().showError(resource.getError());
                } else {
                    getView().setFormStatus(2);
                    getView().showSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream error, as opposed to an error Resource2, re-enables the form and shows
                // the no-internet dialog whatever the cause.
                timber.log.Timber.e(e);
                if (isDisposed() || getView() == null)
                    return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and its results arrive on the main thread;
        // startWith emits loading at once, so the spinner shows before any reply.
        repository.sendReport(report).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .startWith(Resource2.loading())
                .subscribeWith(observer);
        disposables.add(observer);
    }

}
