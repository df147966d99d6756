/*
 * Checks the course form that the view holds, fills a UserCourse from it, and sends it to
 * UserService. While the request runs, its progress is reflected in the view's form status.
 * saveCourse and deleteCourse each start one subscription, which is kept in the shared
 * CompositeDisposable until detachView clears it. Each stream begins with a loading item, so the
 * form goes to submitting (3) or deleting (4) before the repository answers. It then goes back to
 * enabled (2) on error, or the result reaches showCoursesInfo on success. The view must be
 * attached before either method runs, because every step reads through getView().
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullValueException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.startingDate.EndingDateFutureException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.exceptions.userCourse.NullCourseNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import app.data.Resource2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class CoursesInfoEditorPresenter extends BasePresenter<CoursesInfoEditorView> {
    /**
     * Holds each in-flight save or delete request. clear() in detachView disposes them but leaves
     * the container usable, so a reattached presenter can subscribe again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final UserService repository;

    public CoursesInfoEditorPresenter(UserService repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public void saveCourse() {
        // Without the loaded course list nothing is saved: the user sees a retry message and no
        // request is made.
        if (getView().getCoursesInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        String name = getView().getName();
        // Blank covers null, empty and whitespace-only text, so a name of three spaces is
        // rejected. A name like " Math " passes and is not trimmed.
        if (StringUtils.isBlank(name)) {
            getView().showError(new NullCourseNameException());
            return;
        }

        PersianDateTime startingDate = getView().getStartDate();
        PersianDateTime endingDate = getView().getEndDate();

        // The date rules are checked in order and the first failure wins: a start after today, an
        // end after today, an end before the start, and an end with no start are each rejected.
        // Leaving out both dates is allowed. For example, with today 10, start 5 and end 3, the
        // first two checks pass and the third raises EnterEndingDateAfterStartingException.
        if(startingDate != null) {
            if (startingDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {

                getView().showError(new StartingDateFutureException());
                return;
            } else if (endingDate != null && endingDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                getView().showError(new EndingDateFutureException());
                return;
            } else if (endingDate != null && endingDate.getNumericDate() < startingDate.getNumericDate()) {
                getView().showError(new EnterEndingDateAfterStartingException());
                return;
            }
        }
        else if(endingDate != null){
            getView().showError(new NullStartingDateException());
            return;
        }

        String description = getView().getDescription();

        // Only non-blank text is trimmed; a null or whitespace-only description is passed on
        // unchanged.
        if (StringUtils.isNotBlank(description)) {
            description = description.trim();
        }
        
        UserCourse userCourse;

        // A course supplied by the view is edited in place, so any fields not set below keep their
        // values; otherwise a new UserCourse is created.
        if(getView().getUserCourse() == null){
            userCourse = new UserCourse();
        }
        else{
            userCourse = getView().getUserCourse();
        }

        userCourse.setName(name).setDescription(description).setStartDate(startingDate).setEndDate(endingDate);

        // The repository call runs on the io scheduler and its results arrive on the main thread.
        // startWith puts a loading item ahead of them, emitted as soon as the stream is
        // subscribed, and that item drives the submitting state.
        disposables.add(repository.saveCourse(userCourse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(new DisposableObserver<Resource2<CoursesInfo>>() {
                    @Override
                    public void onNext(Resource2<CoursesInfo> coursesInfoResource) {
                        // Skips results that arrive after detachView has cleared this observer,
                        // when the view may already be gone.
                        if (isDisposed()) return; //disposed
                        if (coursesInfoResource.isLoading()) {
                            // 3: submitting
                            getView().setFormStatus(3);
                        } else if (coursesInfoResource.isError()) {
                            // 2: form enabled
                            getView().setFormStatus(2);
                            // Network failures go to dismissDialogs; any other error resource goes
                            // to showError.
                            if (coursesInfoResource.getError() instanceof NetworkException)
                                getView().dismissDialogs();
                            else
                                getView().showError(coursesInfoResource.getError());
                        } else {
                            // A successful save passes the course list returned by the repository
                            // to the view.
                            getView().showCoursesInfo(coursesInfoResource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream failure, as opposed to an error Resource2, is logged even when
                        // the observer is disposed. The form is then re-enabled.
                        Timber.e(e);
                        if (isDisposed()) return; //disposed
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uses the same guard and status flow as saveCourse, with 4 as the loading status. The course
     * to remove comes from getUserCourse, and no field validation is done.
     */
    public void deleteCourse() {
        if (getView().getCoursesInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        // On success, the view receives the course list that the repository returns after the
        // deletion.
        disposables.add(repository.deleteCourse(getView().getUserCourse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(new DisposableObserver<Resource2<CoursesInfo>>() {
                    @Override
                    public void onNext(Resource2<CoursesInfo> coursesInfoResource) {
                        if (isDisposed()) return; //disposed
                        if (coursesInfoResource.isLoading()) {
                            // 4: deleting
                            getView().setFormStatus(4);
                        } else if (coursesInfoResource.isError()) {
                            getView().setFormStatus(2);
                            if (coursesInfoResource.getError() instanceof NetworkException)
                                getView().dismissDialogs();
                            else
                                getView().showError(coursesInfoResource.getError());
                        } else {
                            getView().showCoursesInfo(coursesInfoResource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        if (isDisposed()) return; //disposed
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
