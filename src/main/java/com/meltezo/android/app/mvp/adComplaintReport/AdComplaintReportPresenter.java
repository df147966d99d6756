/*
 * Validates a complaint report gathered from the view and sends it through AppApi, reporting
 * progress and results back to the view. sendReport builds the report and stops at the first check
 * that fails, showing that error on the view. It then asks Firebase for an instance id and calls
 * submitReport whether that succeeds or fails. submitReport subscribes to the request, which emits
 * a loading state first; detachView cancels a pending request by clearing the subscriptions.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.EnterEmailAndPhoneException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.ReasonNotProvidedException;
import com.meltezo.android.app.exceptions.TextTooShortException;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement2.AppApi;
import com.meltezo.android.app.util.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import app.db.migration.RealmRepository;
import app.data.Resource2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AdComplaintReportPresenter extends BasePresenter<AdComplaintReportView>
        implements AdComplaintReportPresenterContract {

    /**
     * Holds pending requests. clear() empties it but leaves it usable for later requests.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private final AppApi repository;

    public AdComplaintReportPresenter(AppApi repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        super.detachView();
    }

    public void sendReport() {
        BugReport bugReportDto = new BugReport();
        bugReportDto.setBugDescription(getView().getBugDescription());
        bugReportDto.setReason(getView().getComplaintType());
        bugReportDto.setAndroidVersion(AppUtils.getAndroidVersion());
        bugReportDto.setAppVersion(AppUtils.getVersionInfo());
        bugReportDto.setJobId(getView().getJobId());

        String email = RealmRepository.getPersonalEmail(getView().getEmail());
        String phone = getView().getPhone();
        bugReportDto.setEmail(email);
        bugReportDto.setMobile(phone);
        bugReportDto.setDeviceName(AppUtils.getDeviceName());
        // Descriptions shorter than 3 characters fail: "ok" (length 2) is rejected and "bad"
        // (length 3) passes. Null and empty text fall into the same case.
        if (bugReportDto.getBugDescription() == null || bugReportDto.getBugDescription().isEmpty() || bugReportDto.getBugDescription().length() < 3) {
            getView().showError(new TextTooShortException());
            return;
        }
        // An empty reason means no complaint type was selected, because the view returns "" in
        // that case.
        if (bugReportDto.getReason() == null || bugReportDto.getReason().isEmpty()) {
            getView().showError(new ReasonNotProvidedException());
            return;
        }
        // If email or phone is missing, the report can still be sent when stored personal info has
        // a non-empty auth token. Otherwise the user is asked for both.
        if (bugReportDto.getEmail() == null || bugReportDto.getEmail().isEmpty() || bugReportDto.getMobile() == null || bugReportDto.getMobile().isEmpty()) {
            PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
            if (personalInfo == null || personalInfo.getAuthToken().isEmpty()) {
                getView().showError(new EnterEmailAndPhoneException());
                return;
            }
        }

        // The request is sent on either outcome: on failure "non" is passed as the token, and on
        // success the instance id token is passed.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnFailureListener(e -> {
                    timber.log.Timber.e(e);
                    submitReport(bugReportDto, "non");
                }).addOnSuccessListener(instanceIdResult -> {
            submitReport(bugReportDto, instanceIdResult.getToken());
        });
    }

    private void submitReport(BugReport bugReportDto, String token) {
        subscriptions.add(
                repository
                        .sendComplaint(bugReportDto)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .startWith(Resource2.loading())
                        .subscribeWith(new DisposableObserver<Resource2<Boolean>>() {
                            @Override
                            public void onNext(Resource2<Boolean> resource) {
                                // The view is gone when the token arrives after the screen closed.
                                if (isDisposed() || getView() == null)
                                    return;

                                // Loading locks the form with status 3. Error and success both
                                // unlock it with status 2 before showing the result. Network
                                // errors get the no-internet dialog, other errors go to showError,
                                // and success opens the dialog that closes the screen.
                                if (resource.isLoading()) {
                                    getView().setFormStatus(3);
                                } else if (resource.isError()) {
                                    getView().setFormStatus(2);
                                    if (resource.getError() instanceof NetworkException)
                                        getView().dismissDialogs();
                                    else
                                        getView().showError(resource.getError());
                                } else {
                                    getView().setFormStatus(2);
                                    getView().showSuccessDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Stream errors are always logged. If the view is still attached,
                                // the form is unlocked and the no-internet dialog is shown.
                                timber.log.Timber.e(e);
                                if (isDisposed() || getView() == null)
                                    return;
                                getView().setFormStatus(2);
                                getView().dismissDialogs();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }


}
