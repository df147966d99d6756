/*
 * Drives a skill editor form: it saves or deletes the user's skill through UserService and turns
 * each Resource2 state into form statuses and view callbacks. Both requests do the repository call
 * on the RxJava IO scheduler and handle results on the Android main thread, where the view is
 * touched. saveSkill first checks that the skill name is not blank and the progress is in 1..4,
 * reporting a view error and sending nothing otherwise. Each observer is added to one
 * CompositeDisposable, and detachView clears it; observers check isDisposed before calling the
 * view.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullSkillNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Skill;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.data.Resource2;

import io.reactivex.Observable;

import org.apache.commons.lang3.StringUtils;

public class SkillInfoEditorPresenter extends BasePresenter<EditSkillInfoView>
{

    private final UserService repository;
    /**
     * clear() disposes the observers it holds but leaves the composite usable, so requests started
     * after a detach and re-attach can still be added to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    public SkillInfoEditorPresenter(UserService repository)
    {
        this.repository = repository;
    }

    @Override
    public void detachView()
    {
        // Disposing first makes the observers' isDisposed guards return early, so no pending
        // result calls getView() after the view is detached.
        disposables.clear();
        super.detachView();
    }

    public void deleteSkill()
    {
        // The user skill is read from the view when the method is called. subscribeOn runs the
        // repository call on the IO scheduler, and observeOn delivers emissions on the main thread
        // that the view methods below need.
        Observable<Resource2<SkillsInfo>> request =
                repository.deleteSkill(getView().getUserSkill())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .toObservable().compose(Resource2.errorHandler());
        io.reactivex.observers.DisposableObserver<Resource2<SkillsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<SkillsInfo>>()
                        {
                            @Override
                            public void onError(Throwable e)
                            {
                                // The error is logged even when the observer has already been
                                // disposed; only the view update is skipped.
                                timber.log.Timber.e(e);
                                if(isDisposed()) return;
                                // A stream failure resets the form to status 2 and closes dialogs
                                // without showing an error message, unlike an error Resource2 in
                                // onNext.
                                getView().setFormStatus(2);
                                getView().dismissDialogs();
                            }

                            @Override
                            public void onNext(Resource2<SkillsInfo> resource)
                            {
                                if(isDisposed()) return;

                                // Resource2 states are checked in order: loading, then error,
                                // otherwise data. Loading sets status 4 here, while saveSkill uses
                                // 3.
                                if(resource.isLoading())
                                    getView().setFormStatus(4);
                                else if(resource.isError())
                                {
                                    // Status 2 is set before either branch, so the form is usable
                                    // again whichever way the error is reported.
                                    getView().setFormStatus(2);
                                    // A network failure only closes open dialogs; any other error
                                    // is passed to the view's showError.
                                    if (resource.getError() instanceof NetworkException)
                                    {
                                        getView().dismissDialogs();
                                    }
                                    else getView().showError(resource.getError());
                                }
                                else
                                    getView().onSkillSaved(resource.getData());
                            }

                            // Completion needs no handling, because the form's final state comes
                            // from the data or error Resource2 in onNext.
                            @Override
                            public void onComplete()
                            {

                            }
                        };
        // subscribeWith starts the request and returns the same observer, which is then tracked
        // for disposal.
        request.subscribeWith(observer);
        // Registered so that detachView's disposables.clear() also covers this request.
        disposables.add(observer);
    }

    /**
     * Builds a UserSkill from the form fields and sends it to the repository. On success the view
     * gets the resulting SkillsInfo through onSkillSaved, the same callback deleteSkill uses.
     */
    public void saveSkill()
    {
        final UserSkill userSkill;
        // With no skill in the view a fresh UserSkill is filled in, which is the add case;
        // otherwise the view's existing object is updated.
        if (getView().getUserSkill() == null)
        {
            userSkill = new UserSkill();
        } else userSkill = getView().getUserSkill();

        final String skillText = getView().getSkillText();
        // isBlank is true for null, empty or whitespace-only text, so "   " is rejected with
        // NullSkillNameException and no request is made.
        if (StringUtils.isBlank(skillText))
        {
            getView().showError(new NullSkillNameException());
            return;
        }
        final Skill selectedSkill = getView().getSelectedSkill();
        final int progress = getView().getProgress();
        // Only proficiency values 1, 2, 3 and 4 are accepted. For example 0 or 5 falls to the else
        // branch, which shows IllegalProgressException.
        if (progress > 0 && progress <= 4)
        {

            // The name is stored trimmed, so " Java " is saved as "Java"; the blank check above
            // guarantees at least one non-space character remains.
            userSkill.setSkill(skillText.trim());
            userSkill.setSkillEntity(selectedSkill);
            userSkill.setProficiency(progress);
            Observable<Resource2<SkillsInfo>> request =
                    repository.saveSkill(userSkill)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .toObservable().compose(Resource2.errorHandler());
            io.reactivex.observers.DisposableObserver<Resource2<SkillsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<SkillsInfo>>()
                            {
                                @Override
                                public void onComplete()
                                {

                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    timber.log.Timber.e(e);
                                    if(isDisposed()) return;
                                    getView().setFormStatus(2);
                                    getView().dismissDialogs();
                                }

                                @Override
                                public void onNext(Resource2<SkillsInfo> resource)
                                {
                                    if(isDisposed()) return;
                                    // Loading uses status 3 here, while deleteSkill uses status 4.
                                    if(resource.isLoading())
                                        getView().setFormStatus(3);
                                    else if(resource.isError())
                                    {
                                        getView().setFormStatus(2);
                                        if (resource.getError() instanceof NetworkException)
                                        {
                                            getView().dismissDialogs();
                                        }
                                        else getView().showError(resource.getError());
                                    }
                                    else
                                        getView().onSkillSaved(resource.getData());
                                }
                            };
            // The observer is added right after subscribing, so detachView's clear() can cancel
            // this save.
            request.subscribeWith(observer);
            disposables.add(observer);
        }
        else
        {
            // The skill name has already passed validation at this point; only the out-of-range
            // progress is reported.
            getView().showError(new IllegalProgressException());
        }
    }

}
