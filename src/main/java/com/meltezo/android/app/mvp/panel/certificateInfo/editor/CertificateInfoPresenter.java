/*
 * Drives the certificate editor: it checks the form read from the view, then sends save or delete
 * requests through the UserService and reports progress and replies back to the view. Each request
 * subscribes on the io scheduler, is delivered on the Android main thread, and starts with a
 * loading item, so the view gets a busy status (3 for save, 4 for delete) before the server
 * answers. Error replies set status 2 and either show the error or call dismissDialogs; data
 * replies go to onCertificatesSaved. Request observers live in one CompositeDisposable that
 * detachView clears, and each callback checks isDisposed before touching the view.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

import app.data.Resource2;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullCertificateException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CertificateInfoPresenter extends BasePresenter<CertificateInfoView> {
    private final UserService repository;
    /**
     * Holds the observer of every request started here. It is cleared rather than disposed, so the
     * same container still accepts requests after the view is attached again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CertificateInfoPresenter(UserService repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        // Disposes the running requests first; from then on their isDisposed checks stop any late
        // callback from reaching the view.
        disposables.clear();
        super.detachView();
    }

    /**
     * Deletes the certificate the view currently holds. A successful reply goes to
     * onCertificatesSaved, the same callback a save uses, with the list returned by the service.
     */
    public void deleteCertificate() {
        // The stream starts with a loading item before the server answer arrives
        final Observable<Resource2<CertificatesInfo>> single = repository.deleteCertificate(getView().getCertificate()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).toObservable().startWith(Resource2.loading());
        io.reactivex.observers.DisposableObserver<Resource2<CertificatesInfo>> disposableObserver = new io.reactivex.observers.DisposableObserver<Resource2<CertificatesInfo>>() {
            @Override
            public void onError(Throwable th) {
                if (!isDisposed()) {
                    // A stream failure ends in status 2, the same status an error reply sets in
                    // onNext.
                    getView().setFormStatus(2);
                    getView().dismissDialogs();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Resource2<CertificatesInfo> resource) {
                if (!isDisposed()) {
                    if (resource.isLoading()) {
                        // Status 4 marks a pending delete; saveCertificate uses 3 for its loading
                        // item, so the view can tell the two apart.
                        getView().setFormStatus(4);
                    } else if (resource.isError()) {
                        getView().setFormStatus(2);
                        // Network errors are not shown as text. They go to dismissDialogs, the
                        // same path as a stream failure in onError(Throwable).
                        if (resource.getError() instanceof NetworkException) {
                            getView().dismissDialogs();
                        } else {
                            getView().showError(resource.getError());
                        }
                    } else {
                        getView().onCertificatesSaved(resource.getData());
                    }
                }
            }
        };
        // subscribeWith returns the same observer, so the object added next is the one whose
        // isDisposed the callbacks check.
        single.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * Edits the view's certificate in place when there is one, or fills a new UserCertificate when
     * adding. Checks run in this order and each failure shows one error and returns before any
     * request: blank name, start in the future, end before start, end without start.
     */
    public void saveCertificate() {
        UserCertificate userCertificate = getView().getCertificate();
        if (userCertificate == null) {
            userCertificate = new UserCertificate();
        }
        String name = getView().getName();
        // isBlank is true for null, empty or whitespace-only text, so "   " is rejected here as
        // well.
        if (org.apache.commons.lang3.StringUtils.isBlank((CharSequence) name)) {
            getView().showError(new NullCertificateException());
            return;
        }
        userCertificate.setName(name.trim());
        // Authority, licence number and URL are trimmed without a null check, so the view must
        // return non-null strings for them.
        userCertificate.setAuthority(getView().getAuthority().trim());
        userCertificate.setLicenseNo(getView().getLicenseNo().trim());
        userCertificate.setUrl(getView().getUrl().trim());
        PersianDateTime startDate = getView().getStartDate();
        PersianDateTime endDate = getView().getEndDate();
        // Dates are compared through getNumericDate. Equal start and end pass because the test is
        // >=, and a form with neither date passes every check.
        if (startDate != null) {
            if (startDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                getView().showError(new StartingDateFutureException());
                return;
            } else if (!(endDate == null || endDate.getNumericDate() >= startDate.getNumericDate())) {
                getView().showError(new EnterEndingDateAfterStartingException());
                return;
            }
        } else if (endDate != null) {
            getView().showError(new NullStartingDateException());
            return;
        }
        // The description is stored as the view returns it, without the trim applied to the other
        // text fields.
        userCertificate.setDescription(getView().getDescription());
        userCertificate.setStartDate(startDate);
        userCertificate.setEndDate(endDate);
        final Observable<Resource2<CertificatesInfo>> single = repository.saveCertificate(userCertificate).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).toObservable().startWith(Resource2.loading());
        io.reactivex.observers.DisposableObserver<Resource2<CertificatesInfo>> disposableObserver = new io.reactivex.observers.DisposableObserver<Resource2<CertificatesInfo>>() {
            @Override
            public void onError(Throwable th) {
                // Only the save path logs the throwable through Timber; deleteCertificate does
                // not.
                timber.log.Timber.e(th);
                if (!isDisposed()) {
                    getView().setFormStatus(2);
                    getView().dismissDialogs();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Resource2<CertificatesInfo> resource) {
                if (!isDisposed()) {
                    if (resource.isLoading()) {
                        // Status 3 marks a pending save, in contrast to 4 for a delete.
                        getView().setFormStatus(3);
                    } else if (resource.isError()) {
                        getView().setFormStatus(2);
                        if (resource.getError() instanceof NetworkException) {
                            getView().dismissDialogs();
                        } else {
                            getView().showError(resource.getError());
                        }
                    } else {
                        getView().onCertificatesSaved(resource.getData());
                    }
                }
            }
        };
        single.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }
}
