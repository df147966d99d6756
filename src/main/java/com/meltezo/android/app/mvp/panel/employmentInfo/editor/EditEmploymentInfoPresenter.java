package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NegativeNumberException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.SalaryNumberTooBigException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.core.common.shared.resource.Resource2;

import i.a.r.a;

public class EditEmploymentInfoPresenter extends BasePresenter<EmploymentInfoEditorView> {

    private final UserService repository;

    private final a disposables = new a();

    public EditEmploymentInfoPresenter(UserService repository) {
        this.repository = repository;
    }


    @Override
    public void detachView() {
        disposables.c();
        super.detachView();
    }

    /**
     * Builds the save request from the form, checks the salary, then saves. On failure it reports
     * an error through the view and nothing is sent.
     */
    public void submit() {
        final EmploymentInfoParam employmentInfoParam = new EmploymentInfoParam();
        employmentInfoParam.setEmploymentStatus(getView().getEmploymentStatusText().toString());
        employmentInfoParam.setEmploymentRegionAway(getView().getEmploymentRegionText().toString());

        String satisfiedSalary = getView().getSatisfiedSalaryText().toString();

        final boolean undisclosedSalary = getView().isUndisclosedSalary();

        if (org.apache.commons.lang3.f_2.e(satisfiedSalary)) {
            // Any "-" is rejected as negative before trimming.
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
                // Catches 10-digit values above the limit, e.g. "2147483648". Non-numeric text is
                // also reported as too big.
                Integer.parseInt(satisfiedSalary);
            } catch (NumberFormatException numberExp) {
                getView().showError(new SalaryNumberTooBigException());
                return;
            }
            //endregion
        } else {
            // Checked "undisclosed" is sent as "-1", the same value that dismissDialogs2 reads
            // back as undisclosed.
            satisfiedSalary = undisclosedSalary ? "-1" : satisfiedSalary;
            satisfiedSalary = satisfiedSalary.trim();
        }


        employmentInfoParam.setSalary(satisfiedSalary);

        if (getView() == null) return;
        // Locks the form before the request starts.
        getView().setFormStatus(3);
        disposables.c(repository.saveEmploymentInfo(employmentInfoParam)
                .b(i.a.x.b_2.b())
                .a(i.a.q.c.a.a())
                .d(Resource2.<EmploymentInfoParam>errorMapper())
                .c(new i.a.v.a<Resource2<EmploymentInfoParam>>() {
                    @Override
                    public void b(Resource2<EmploymentInfoParam> v) {
                        if (a()) return;
                        // Loading keeps the form locked. An error unlocks it; a NetworkException
                        // shows the network dialog and other errors go to showError. Success
                        // passes the data to onSaved, which closes the screen.
                        if (v.isLoading()) {
                            getView().setFormStatus(3);
                        } else if (v.isError()) {
                            getView().setFormStatus(2);

                            if (v.getError() instanceof NetworkException) {
                                getView().dismissDialogs();
                            } else {
                                getView().showError(v.getError());
                            }
                        } else {
                            getView().onSaved(v.getData());
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        // A stream failure is logged, then the form is unlocked and the network
                        // dialog shown.
                        n.a.a.b(e);
                        if (a()) return;
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
