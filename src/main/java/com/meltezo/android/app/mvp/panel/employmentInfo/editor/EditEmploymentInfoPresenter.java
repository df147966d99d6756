/*
 * Validates the salary entered in the view and sends the employment form to
 * UserService.saveEmploymentInfo, reporting the outcome back through the view. submit reads the
 * status, the region, the salary text and the undisclosed flag, and rejects a bad salary with an
 * inline error. It then locks the form with status 3 and subscribes on the io scheduler, observing
 * results on the main thread. detachView drops the pending subscription, so a result that arrives
 * after the activity pauses is not delivered.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NegativeNumberException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.SalaryNumberTooBigException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.data.Resource2;

import io.reactivex.disposables.CompositeDisposable;

public class EditEmploymentInfoPresenter extends BasePresenter<EmploymentInfoEditorView> {

    private final UserService repository;

    /**
     * Holds the save that is in progress; every detach clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EditEmploymentInfoPresenter(UserService repository) {
        this.repository = repository;
    }


    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public void submit() {
        final EmploymentInfoParam employmentInfoParam = new EmploymentInfoParam();
        employmentInfoParam.setEmploymentStatus(getView().getEmploymentStatusText().toString());
        employmentInfoParam.setEmploymentRegionAway(getView().getEmploymentRegionText().toString());

        String satisfiedSalary = getView().getSatisfiedSalaryText().toString();

        final boolean undisclosedSalary = getView().isUndisclosedSalary();

        // Salary checks, in order: any "-" fails with NegativeNumberException, as "-500" does;
        // more than the ten characters of "2147483647" fails as too big; and text that parseInt
        // rejects also fails as too big, as "3000000000" does, with ten digits but above
        // Integer.MAX_VALUE.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(satisfiedSalary)) {
            if (satisfiedSalary.contains("-")) {
                getView().showError(new NegativeNumberException());
                return;
            }
            satisfiedSalary = satisfiedSalary.trim();


            //region Prevent Huge Numbers
            if (satisfiedSalary.length() > String.valueOf(Integer.MAX_VALUE).length()) {
                getView().showError(new SalaryNumberTooBigException());
                return;
            }

            try {
                Integer.parseInt(satisfiedSalary);
            } catch (NumberFormatException numberExp) {
                getView().showError(new SalaryNumberTooBigException());
                return;
            }
            //endregion
        } else {
            // Checked "undisclosed" is sent as "-1", the same value that fillForm reads
            // back as undisclosed.
            satisfiedSalary = undisclosedSalary ? "-1" : satisfiedSalary;
            satisfiedSalary = satisfiedSalary.trim();
        }


        // The salary is sent as text: digits, "-1", or "" when neither a salary nor "undisclosed"
        // is given.
        employmentInfoParam.setSalary(satisfiedSalary);

        if (getView() == null) return;
        // Locking the form disables the submit button, so no second save starts while this one
        // runs.
        getView().setFormStatus(3);
        disposables.add(repository.saveEmploymentInfo(employmentInfoParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().compose(Resource2.<EmploymentInfoParam>errorMapper())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Resource2<EmploymentInfoParam>>() {
                    @Override
                    public void onNext(Resource2<EmploymentInfoParam> resource) {
                        if (isDisposed()) return;
                        // Loading keeps the form locked, an error unlocks it, and data goes to
                        // onSaved, which finishes the screen.
                        if (resource.isLoading()) {
                            getView().setFormStatus(3);
                        } else if (resource.isError()) {
                            getView().setFormStatus(2);

                            // A NetworkException opens the no-internet dialog; other errors go to
                            // showError, which shows salary errors inline.
                            if (resource.getError() instanceof NetworkException) {
                                getView().dismissDialogs();
                            } else {
                                getView().showError(resource.getError());
                            }
                        } else {
                            getView().onSaved(resource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive here rather than as an error resource also unlock the
                        // form and open the no-internet dialog.
                        timber.log.Timber.e(e);
                        if (isDisposed()) return;
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
