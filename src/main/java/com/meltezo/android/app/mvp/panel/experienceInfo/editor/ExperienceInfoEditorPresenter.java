/*
 * Validates the experience form read from the attached view and sends save or delete requests
 * through UserService, reporting progress back to the view. Each request is turned into an
 * Observable that first emits a loading Resource2, runs on the io scheduler and delivers on the
 * Android main thread. The observer maps the loading, error and data states onto setFormStatus,
 * showError, dismissDialogs and showSaved. Every observer goes into one CompositeDisposable, so
 * detachView can cancel requests still in flight.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullEmployerException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.jobPosition.NullJobPositionException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Occupation;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class ExperienceInfoEditorPresenter extends BasePresenter<EditExperienceView> {

    private final UserService model;
    /**
     * Holds every request observer. It is cleared rather than disposed in detachView, so new
     * requests can still be added after the view attaches again.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ExperienceInfoEditorPresenter(UserService model) {
        this.model = model;
    }

    @Override
    public void detachView() {
        // Requests are cancelled before the view is detached, so late callbacks find isDisposed()
        // true instead of calling getView() afterwards.
        disposables.clear();
        super.detachView();
    }

    public void delete() {
        // Needs an attached view, and the view's entry is passed on as is. startWith makes loading
        // the first emission, so the form switches to status 4 before any network result arrives.
        Observable<Resource2<ExperiencesInfo>> observable = model.deleteExperience(getView().getUserExperience())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading());
        io.reactivex.observers.DisposableObserver<Resource2<ExperiencesInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<ExperiencesInfo>>() {
                    @Override
                    public void onNext(Resource2<ExperiencesInfo> resource) {
                        if (isDisposed())
                            return;
                        // 4: delete in progress, 2: form back to idle
                        if (resource.isLoading()) {
                            getView().setFormStatus(4);
                        } else if (resource.isError()) {
                            getView().setFormStatus(2);
                            // A NetworkException leads to dismissDialogs instead of a message;
                            // every other error resource goes to showError.
                            if (resource.getError() instanceof NetworkException)
                                getView().dismissDialogs();
                            else
                                getView().showError(resource.getError());
                        } else {
                            getView().showSaved(resource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        // The error is logged even after disposal, but the view is touched only
                        // while the observer is live.
                        if (isDisposed())
                            return;
                        // Stream-level failures, unlike error resources, return the form to status
                        // 2 and then call dismissDialogs whatever the error type.
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribeWith(observer);
        // Tracked so detachView can dispose it; a finished observer stays in the set until the
        // next clear.
        disposables.add(observer);

    }

    /**
     * Reads the form in a fixed order and stops at the first failing check, showing its exception
     * without sending anything. The checks are: blank job position, blank employer, missing start
     * date, start after today, end before start. On success the values go into the view's existing
     * entry, or into a new one when there is none, and that entry is saved.
     */
    public void save() {
        UserExperience userExperience;
        if (getView().getUserExperience() == null)
            userExperience = new UserExperience();
        else
            userExperience = getView().getUserExperience();
        String jobPosition = getView().getJobPosition();
        if (StringUtils.isBlank(jobPosition)) {
            getView().showError(new NullJobPositionException());
            return;
        }
        // Trimming happens only after the blank check, so "  dev " becomes "dev" while "   " has
        // already been rejected.
        jobPosition = jobPosition.trim();
        Occupation occupation = getView().getSelectedOccupation();
        // A selected occupation replaces the typed position, and the entity gets a null job
        // position. The blank check above still runs, so a blank position fails even when an
        // occupation is chosen.
        if (occupation != null)
            jobPosition = null;
        String employer = getView().getEmployerName();
        if (StringUtils.isBlank(employer)) {
            getView().showError(new NullEmployerException());
            return;
        }
        employer = employer.trim();

        PersianDateTime start = getView().getStartingDate();
        if (start == null) {
            getView().showError(new NullStartingDateException());
            return;
        }
        // Compares the numeric forms of the dates: a start equal to today passes, and only a
        // strictly later one fails.
        if (start.getNumericDate() > PersianDateTime.now().getNumericDate()) {
            getView().showError(new StartingDateFutureException());
            return;
        }
        PersianDateTime end = getView().getEndingDate();
        // The end date is optional. When given, it may equal the start but not come before it.
        if (end != null &&
                end.getNumericDate() < start.getNumericDate()) {
            getView().showError(new EnterEndingDateAfterStartingException());
            return;
        }
        String description = getView().getDescription();
        // A blank description is passed on untrimmed, exactly as the view returned it.
        if (StringUtils.isNotBlank(description))
            description = description.trim();
        // Every field is passed, null ones included: the occupation, the job position when an
        // occupation is chosen, and the end date.
        userExperience.setOccupation(occupation)
                .setJobPosition(jobPosition)
                .setEmployerName(employer)
                .setStartDate(start)
                .setEndDate(end)
                .setDescription(description);

        // Same pipeline as delete, but the loading state maps to status 3, so the view can tell a
        // save from a delete.
        Observable<Resource2<ExperiencesInfo>> observable = model.saveExperience(userExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading());
        io.reactivex.observers.DisposableObserver<Resource2<ExperiencesInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<ExperiencesInfo>>() {
                    @Override
                    public void onNext(Resource2<ExperiencesInfo> resource) {
                        if (isDisposed())
                            return;
                        // 3: save in progress, 2: form back to idle
                        if (resource.isLoading()) {
                            getView().setFormStatus(3);
                        } else if (resource.isError()) {
                            getView().setFormStatus(2);
                            if (resource.getError() instanceof NetworkException)
                                getView().dismissDialogs();
                            else
                                getView().showError(resource.getError());
                        } else {
                            getView().showSaved(resource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        if (isDisposed())
                            return;
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribeWith(observer);
        disposables.add(observer);
    }
}
