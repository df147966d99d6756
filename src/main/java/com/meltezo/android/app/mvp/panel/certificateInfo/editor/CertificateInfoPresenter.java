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

import i.a.j_2;
import i.a.r.a;
import i.a.x.b_2;

/**
 * Presenter for the certificate editor. It checks the form fields before sending a certificate to
 * UserService, and it turns each Resource2 item into a form status on the view.
 */
public class CertificateInfoPresenter extends BasePresenter<CertificateInfoView> {
    private final UserService repository;
    private a disposables = new a();

    public CertificateInfoPresenter(UserService repository) {
        this.repository = repository;
    }

    /**
     * Every observer this presenter creates is added to disposables. This call reaches them all
     * before the view is detached.
     */
    @Override
    public void detachView() {
        disposables.c();
        super.detachView();
    }

    public void fetchCertificate() {
        // The stream starts with a loading item before the server answer arrives
        final j_2<Resource2<CertificatesInfo>> single = repository.deleteCertificate(getView().getUserCertificate()).b(b_2.b()).a(i.a.q.c.a.a()).d(Resource2.loading());
        i.a.v.a<Resource2<CertificatesInfo>> disposableObserver = new i.a.v.a<Resource2<CertificatesInfo>>() {
            @Override
            public void a(Throwable th) {
                if (!a()) {
                    getView().setFormStatus(2);
                    getView().dismissDialogs();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void b(Resource2<CertificatesInfo> resource) {
                if (!a()) {
                    if (resource.isLoading()) {
                        // Loading is marked with status 4 here and status 3 in saveCertificate. A
                        // view can read getFormStatus on success to tell which request finished.
                        getView().setFormStatus(4);
                    } else if (resource.isError()) {
                        getView().setFormStatus(2);
                        // Network errors are not shown as text. They go to dismissDialogs, the
                        // same path as a stream failure in a(Throwable).
                        if (resource.getError() instanceof NetworkException) {
                            getView().dismissDialogs();
                        } else {
                            getView().showError(resource.getError());
                        }
                    } else {
                        getView().showCertificatesInfo(resource.getData());
                    }
                }
            }
        };
        single.c(disposableObserver);
        disposables.c(disposableObserver);
    }

    public void saveCertificate() {
        UserCertificate userCertificate = getView().getUserCertificate();
        // A null certificate from the view means a new entry is being created. A fresh
        // UserCertificate is filled instead.
        if (userCertificate == null) {
            userCertificate = new UserCertificate();
        }
        String name = getView().getName();
        // The name is checked before anything is written to the certificate. On failure, no field
        // is set and no request is sent.
        if (org.apache.commons.lang3.f_2.c((CharSequence) name)) {
            getView().showError(new NullCertificateException());
            return;
        }
        userCertificate.setName(name.trim());
        // These three values are trimmed with no null check, so the view must return non-null
        // strings for them.
        userCertificate.setAuthority(getView().getAuthority().trim());
        userCertificate.setLicenseNo(getView().getLicenseNo().trim());
        userCertificate.setUrl(getView().getUrl().trim());
        PersianDateTime startDate = getView().getStartDate();
        PersianDateTime endDate = getView().getEndDate();
        // Date rules: the start may not be later than now, and an end date must not be earlier
        // than the start (equal is allowed). An end date with no start date is rejected. Both
        // dates may be null.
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
        // The description is stored untrimmed, unlike the other text fields.
        userCertificate.setDescription(getView().getDescription());
        userCertificate.setStartDate(startDate);
        userCertificate.setEndDate(endDate);
        final j_2<Resource2<CertificatesInfo>> single = repository.saveCertificate(userCertificate).b(b_2.b()).a(i.a.q.c.a.a()).d(Resource2.loading());
        i.a.v.a<Resource2<CertificatesInfo>> disposableObserver = new i.a.v.a<Resource2<CertificatesInfo>>() {
            @Override
            public void a(Throwable th) {
                n.a.a.b(th);
                if (!a()) {
                    getView().setFormStatus(2);
                    getView().dismissDialogs();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void b(Resource2<CertificatesInfo> resource) {
                if (!a()) {
                    if (resource.isLoading()) {
                        getView().setFormStatus(3);
                    } else if (resource.isError()) {
                        getView().setFormStatus(2);
                        if (resource.getError() instanceof NetworkException) {
                            getView().dismissDialogs();
                        } else {
                            getView().showError(resource.getError());
                        }
                    } else {
                        getView().showCertificatesInfo(resource.getData());
                    }
                }
            }
        };
        // The observer is subscribed and then registered in disposables so detachView can reach
        // it.
        single.c(disposableObserver);
        disposables.c(disposableObserver);
    }
}
