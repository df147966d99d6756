/*
 * Drives the project editor form. saveProject checks the name and dates read from the view, copies
 * the form onto the edited UserProject or a new one, and sends it through UserService;
 * deleteProject sends the view's current UserProject for removal. Both requests run on the IO
 * scheduler, deliver on the main thread as Resource2 values, and turn loading, error and data into
 * calls on the view. Each observer joins one CompositeDisposable that detachView clears, after
 * which pending requests stop reaching the view.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

import app.data.Resource2;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullValueException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.startingDate.EndingDateFutureException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.exceptions.userProject.NullProjectNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProject;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class ProjectsInfoEditorPresenter extends BasePresenter<ProjectsInfoEditorView> {
    /**
     * clear in detachView disposes the observers but leaves the container usable for requests made
     * after a later attach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final UserService repository;

    public ProjectsInfoEditorPresenter(UserService userService) {
        this.repository = userService;
    }

    @Override
    public void detachView() {
        // Disposing before super.detachView means every observer already reports isDisposed when
        // the view goes away.
        disposables.clear();
        super.detachView();
    }

    public void deleteProject() {
        // Without the loaded list no request is made, and only a retry message is shown.
        if (getView().getProjectsInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }
        // subscribeOn runs the call on the IO scheduler and observeOn brings results back to the
        // Android main thread, where views may be changed; Resource2.transformer turns the stream
        // into the Resource2 values that onNext sorts.
        Observable<Resource2<ProjectsInfo>> observable = this.repository.deleteProject(getView().getUserProject()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable().compose(Resource2.transformer());
        DisposableObserver<Resource2<ProjectsInfo>> observer = new DisposableObserver<Resource2<ProjectsInfo>>() {
            @Override
            public void onError(Throwable th) {
                timber.log.Timber.e(th);
                // This is true once detachView has cleared the disposables, so a late error leaves
                // the view alone.
                if (!isDisposed()) {
                    ProjectsInfoEditorPresenter.this.getView().setFormStatus(2);
                    ProjectsInfoEditorPresenter.this.getView().dismissDialogs();
                }
            }

            @Override
            public void onNext(Resource2<ProjectsInfo> resource) {
                if (!isDisposed()) {
                    // A delete shows status 4 while loading and a save shows 3, so the view can
                    // tell the requests apart; any error sets 2.
                    if (resource.isLoading()) {
                        ProjectsInfoEditorPresenter.this.getView().setFormStatus(4);
                    } else if (resource.isError()) {
                        ProjectsInfoEditorPresenter.this.getView().setFormStatus(2);
                        // A NetworkException only calls dismissDialogs; every other exception goes
                        // to showError.
                        if (resource.getException() instanceof NetworkException) {
                            ProjectsInfoEditorPresenter.this.getView().dismissDialogs();
                        } else {
                            ProjectsInfoEditorPresenter.this.getView().showError(resource.getException());
                        }
                    } else {
                        ProjectsInfoEditorPresenter.this.getView().showProjectsInfo(resource.getData());
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeWith(observer);
        this.disposables.add(observer);
    }

    public void saveProject() {
        if (getView().getProjectsInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }
        String name = getView().getName();
        // isBlank rejects null, empty and all-space names; a valid name goes on as read,
        // untrimmed.
        if (StringUtils.isBlank(name)) {
            getView().showError(new NullProjectNameException());
            return;
        }
        String url = getView().getUrl();
        PersianDateTime startDate = getView().getStartDate();
        PersianDateTime endDate = getView().getEndDate();
        // Date checks run in order and the first failure ends the save: start after now, end after
        // now, end before start, then an end given with no start. Both dates null passes, and so
        // does an end equal to the start, since only a smaller getNumericDate fails the third
        // check.
        if (startDate != null) {
            if (startDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                getView().showError(new StartingDateFutureException());
                return;
            } else if (endDate != null && endDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
                getView().showError(new EndingDateFutureException());
                return;
            } else if (endDate != null && endDate.getNumericDate() < startDate.getNumericDate()) {
                getView().showError(new EnterEndingDateAfterStartingException());
                return;
            }
        } else if (endDate != null) {
            getView().showError(new NullStartingDateException());
            return;
        }
        String description = getView().getDescription();
        // Trimmed only when it has visible text; null or blank stays as read.
        if (StringUtils.isNotBlank(description)) {
            description = description.trim();
        }
        // Editing changes the view's own UserProject in place through the chained setters; when
        // there is none a new one is made, so the same path adds a project. The URL is passed on
        // without any check.
        UserProject userProject = getView().getUserProject() == null ? new UserProject() : getView().getUserProject();
        userProject.setName(name).setUrl(url).setDescription(description).setStartDate(startDate).setEndDate(endDate);
        // Same pipeline as in deleteProject, but the observer below shows status 3 while loading.
        Observable<Resource2<ProjectsInfo>> observable = this.repository.saveProject(userProject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable().compose(Resource2.transformer());
        DisposableObserver<Resource2<ProjectsInfo>> observer = new DisposableObserver<Resource2<ProjectsInfo>>() {
            @Override
            public void onError(Throwable th) {
                timber.log.Timber.e(th);
                if (!isDisposed()) {
                    ProjectsInfoEditorPresenter.this.getView().setFormStatus(2);
                    ProjectsInfoEditorPresenter.this.getView().dismissDialogs();
                }
            }

            @Override
            public void onNext(Resource2<ProjectsInfo> resource) {
                if (!isDisposed()) {
                    if (resource.isLoading()) {
                        ProjectsInfoEditorPresenter.this.getView().setFormStatus(3);
                    } else if (resource.isError()) {
                        ProjectsInfoEditorPresenter.this.getView().setFormStatus(2);
                        if (resource.getException() instanceof NetworkException) {
                            ProjectsInfoEditorPresenter.this.getView().dismissDialogs();
                        } else {
                            ProjectsInfoEditorPresenter.this.getView().showError(resource.getException());
                        }
                    } else {
                        ProjectsInfoEditorPresenter.this.getView().showProjectsInfo(resource.getData());
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeWith(observer);
        this.disposables.add(observer);
    }
}
