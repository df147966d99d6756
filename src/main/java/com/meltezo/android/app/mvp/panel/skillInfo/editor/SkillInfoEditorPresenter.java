package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullSkillNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Skill;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import common.core.android.base.data.Resource;

import i.a.j_2;

import org.apache.commons.lang3.f_2;

/**
 * Presenter for the skill editor. Both requests report progress through setFormStatus and end in
 * onSkillSaved when they succeed.
 */
public class SkillInfoEditorPresenter extends BasePresenter<EditSkillInfoView>
{

    private final UserService repository;
    private i.a.r.a disposables = new i.a.r.a();


    public SkillInfoEditorPresenter(UserService repository)
    {
        this.repository = repository;
    }

    @Override
    public void detachView()
    {
        disposables.c();
        super.detachView();
    }

    public void loadSkillInfo()
    {
        j_2<Resource<SkillsInfo>> request =
                repository.deleteSkill(getView().getUserSkill())
                        .b(i.a.x.b_2.b())
                        .a(i.a.q.c.a.a())
                        .d(Resource.errorHandler());
        i.a.v.a<Resource<SkillsInfo>> observer = new i.a.v.a<Resource<SkillsInfo>>()
                        {
                            @Override
                            public void a(Throwable e)
                            {
                                // Stream-level failures are logged and always shown as a network
                                // error, with the form back to status 2.
                                n.a.a.b(e);
                                if(a()) return;
                                getView().setFormStatus(2);
                                getView().showNetworkError();
                            }

                            @Override
                            public void b(Resource<SkillsInfo> resource)
                            {
                                if(a()) return;

                                // Resource states are checked in order: loading, then error,
                                // otherwise data. Loading sets status 4 here, while saveSkill uses
                                // 3.
                                if(resource.isLoading())
                                    getView().setFormStatus(4);
                                else if(resource.isError())
                                {
                                    getView().setFormStatus(2);
                                    // Network failures get the network dialog, and every other
                                    // error goes to showError unchanged.
                                    if (resource.getError() instanceof NetworkException)
                                    {
                                        getView().showNetworkError();
                                    }
                                    else getView().showError(resource.getError());
                                }
                                else
                                    getView().onSkillSaved(resource.getData());
                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        };
        request.c(observer);
        // Registered so that detachView's disposables.c() also covers this request.
        disposables.c(observer);
    }

    public void saveSkill()
    {
        final UserSkill userSkill;
        // A null skill from the view means a new entry is created. Otherwise the existing one is
        // edited in place.
        if (getView().getUserSkill() == null)
        {
            userSkill = new UserSkill();
        } else userSkill = getView().getUserSkill();

        final String skillText = getView().getSkillText();
        // The name is checked before progress, so an invalid name is reported even when progress
        // is also out of range, and no request starts.
        if (f_2.c(skillText))
        {
            getView().showError(new NullSkillNameException());
            return;
        }
        final Skill selectedSkill = getView().getSelectedSkill();
        final int progress = getView().getProgress();
        // Proficiency must be 1 to 4 inclusive. A value of 0 or 5 gives IllegalProgressException
        // and sends no request.
        if (progress > 0 && progress <= 4)
        {

            // Trimmed before saving, so "  Java " is stored as "Java".
            userSkill.setSkill(skillText.trim());
            userSkill.setSkillEntity(selectedSkill);
            userSkill.setProficiency(progress);
            j_2<Resource<SkillsInfo>> request =
                    repository.saveSkill(userSkill)
                            .b(i.a.x.b_2.b())
                            .a(i.a.q.c.a.a())
                            .d(Resource.errorHandler());
            i.a.v.a<Resource<SkillsInfo>> observer = new i.a.v.a<Resource<SkillsInfo>>()
                            {
                                @Override
                                public void onComplete()
                                {

                                }

                                @Override
                                public void a(Throwable e)
                                {
                                    n.a.a.b(e);
                                    if(a()) return;
                                    getView().setFormStatus(2);
                                    getView().showNetworkError();
                                }

                                @Override
                                public void b(Resource<SkillsInfo> resource)
                                {
                                    if(a()) return;
                                    // Loading sets status 3, the value ResetPasswordActivity
                                    // treats as "request running".
                                    if(resource.isLoading())
                                        getView().setFormStatus(3);
                                    else if(resource.isError())
                                    {
                                        getView().setFormStatus(2);
                                        if (resource.getError() instanceof NetworkException)
                                        {
                                            getView().showNetworkError();
                                        }
                                        else getView().showError(resource.getError());
                                    }
                                    else
                                        getView().onSkillSaved(resource.getData());
                                }
                            };
            request.c(observer);
            disposables.c(observer);
        }
        else
        {
            getView().showError(new IllegalProgressException());
        }
    }

}
