/*
 * Validates the user's edits to one education entry, then saves or deletes it through UserService.
 * saveEducation reads each value from the attached view and stops at the first failed check by
 * showing an error. Otherwise it fills a UserEducation and sends it to the repository;
 * deleteEducation sends the view's current entry. Both run the request on the io scheduler and
 * receive Resource2 results on the Android main thread. Loading, error and success results become
 * setFormStatus, showError or dismissDialogs, and onEducationSaved calls. Each observer goes into
 * disposables, which detachView clears before detaching the view.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.GradeIsBelowZeroException;
import com.meltezo.android.app.exceptions.GradeIsTooLargeException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.education.NullEducationLevelException;
import com.meltezo.android.app.exceptions.education.NullSchoolException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.startingDate.EndingDateFutureException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.School;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.data.Resource2;

public class EditEducationInfoPresenter extends BasePresenter<EditEducationInfoView> {
    private final UserService repository;
    /**
     * Collects the live save and delete subscriptions so they can be cancelled together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public EditEducationInfoPresenter(UserService repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        // Disposing first stops the observers, so no result arrives after super.detachView has
        // removed the view.
        disposables.clear();
        super.detachView();
    }

    /**
     * A view must be attached; getUserEducation supplies the entry that the repository deletes.
     */
    public void deleteEducation() {
        Observable<Resource2<EducationsInfo>> mSingle = repository.deleteEducation(getView().getUserEducation())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().compose(Resource2.errorMapper());
        io.reactivex.observers.DisposableObserver<Resource2<EducationsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<EducationsInfo>>() {
            @Override
            public void onNext(Resource2<EducationsInfo> result) {
                // Guards each callback against a result that arrives after the observer was
                // disposed.
                if (isDisposed() ) return;
                if (result.isLoading()) {
                    getView().setFormStatus(4);
                } else {
                    if (result.isError()) {
                        getView().setFormStatus(2);
                        // A NetworkException only closes dialogs; any other error is shown to the
                        // user.
                        if (result.getError() instanceof NetworkException)
                            getView().dismissDialogs();
                        else
                            getView().showError(result.getError());
                    } else {
                        // Success goes through onEducationSaved, the same callback that
                        // saveEducation uses.
                        getView().onEducationSaved(result.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is logged before the disposal check, so it is recorded even when
                // the view is already gone.
                timber.log.Timber.e(e);
                if (isDisposed() ) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        mSingle.subscribeWith(observer);
        // Registering the observer lets detachView's clear dispose it.
        disposables.add(observer);
    }

    public void saveEducation() {
        UserEducation mEducation;
        EducationLevel mEducationLevel;
        PersianDateTime mStartingDate = null;
        PersianDateTime mEndingDate = null;
        // If the view has an entry, the setters below act on the object that getUserEducation
        // returns. Otherwise a new UserEducation is filled.
        if (getView().getUserEducation() != null)
            mEducation = getView().getUserEducation();
        else
            mEducation = new UserEducation();

        mEducationLevel = getView().getEducationLevel();
        // The level is checked first because every branch below depends on its code.
        if (mEducationLevel == null) {
            timber.log.Timber.e("EducationLevel is null!");
            getView().showError(NullEducationLevelException.createNullEducationLevelException());
            return;
        }

        mEducation.setEducationLevel(mEducationLevel);

        // The level code must be numeric text, or Integer.parseInt throws NumberFormatException.
        // Code "1" takes the else branch and clears school, field and grade. Code "2" skips the
        // date and school checks but keeps field and grade. Code "3" or higher runs every check.
        int level = Integer.parseInt(mEducationLevel.getCod());
        //High school fields
        if (level > 1) {
            //University fields only
            if (level > 2) {
                mStartingDate = getView().getStartingDate();
                mEndingDate = getView().getEndingDate();
                // A start date is required only above level 2. A null end date skips both end-date
                // checks below.
                if (mStartingDate == null) {
                    getView().showError(new NullStartingDateException());
                    return;
                }
                // Dates are compared by their getNumericDate values. The checks run in this order:
                // start present, start not after now, end not after now, end not before start.
                // Only the first failure is shown. An end equal to the start passes, because only
                // an earlier end is rejected.
                if (mStartingDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                    getView().showError(new StartingDateFutureException());
                    return;
                }
                if (mEndingDate != null && mEndingDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                    getView().showError(new EndingDateFutureException());
                    return;
                }
                if (mEndingDate != null && mEndingDate.getNumericDate() < mStartingDate.getNumericDate()) {
                    getView().showError(new EnterEndingDateAfterStartingException());
                    return;
                }
                School mSchool = getView().getSchool();
                if (mSchool == null) {
                    timber.log.Timber.e("EducationLevel is null!");
                    getView().showError(NullSchoolException.createNullSchoolException());
                    return;
                }
                //If a school is chosen for example Khajeh Nasir then cod is set but when user enter a school manually cod is null
                if (mSchool.getCod() != null && !mSchool.getCod().isEmpty()) {
                    mEducation.setUniversityName(null);
                    mEducation.setUniversityType(null);
                    mEducation.setSchool(mSchool);
                } else {
                    mEducation.setUniversityName(mSchool.getName());
                    mEducation.setUniversityType(getView().getUniversityType());
                    mEducation.setSchool(null);
                }
            }

            // Field and grade apply to every level above 1.
            mEducation.setField(getView().getField());
            Float grade = getView().getGrade();
            // A null grade passes both checks. Any other grade must lie in (0, 20]: 20 is
            // accepted, 20.5 fails as too large and 0 fails as below zero.
            if(grade!=null&& grade > 20) {
                getView().showError(new GradeIsTooLargeException());
                return;
            }
            if(grade!=null&& grade <= 0) {
                getView().showError(new GradeIsBelowZeroException());
                return;
            }
            mEducation.setGrade(getView().getGrade());
        } else { //Middle School
            // Clearing these drops values left over when an edited entry moves down to a level at
            // or below 1.
            mEducation.setField(null);
            mEducation.setUniversityType(null);
            mEducation.setUniversityName(null);
            mEducation.setSchool(null);
            mEducation.setField(null);
            mEducation.setGrade(null);
        }
        mEducation.setDescription(getView().getDescription());
        // For levels 1 and 2 both dates are still null here, so any dates on an edited entry are
        // cleared.
        mEducation.setStartDate(mStartingDate);
        mEducation.setEndDate(mEndingDate);
        // Uses the same threading and Resource2 error mapping as deleteEducation.
        Observable<Resource2<EducationsInfo>> mSingle = repository
                .saveEducation(mEducation)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().compose(Resource2.errorMapper());
        io.reactivex.observers.DisposableObserver<Resource2<EducationsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<EducationsInfo>>() {
            @Override
            public void onNext(Resource2<EducationsInfo> result) {
                if (isDisposed() ) return;
                if (result.isLoading()) {
                    // Saving shows form status 3 while loading, where deleteEducation uses 4. Status
                    // 2 marks failure in both.
                    getView().setFormStatus(3);
                } else {
                    if (result.isError()) {
                        getView().setFormStatus(2);
                        if (result.getError() instanceof NetworkException)
                            getView().dismissDialogs();
                        else
                            getView().showError(result.getError());
                    } else {
                        getView().onEducationSaved(result.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the delete handler, this one does not log. It shows any BaseException
                // other than NetworkException, and any other throwable only dismisses dialogs.
                if (isDisposed() ) return;
                getView().setFormStatus(2);
                if (e instanceof BaseException) {
                    if (e instanceof NetworkException)
                        getView().dismissDialogs();
                    else
                        getView().showError((BaseException) e);
                } else
                    getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        mSingle.subscribeWith(observer);
        disposables.add(observer);
    }
}
