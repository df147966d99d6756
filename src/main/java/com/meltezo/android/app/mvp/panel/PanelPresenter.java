package com.meltezo.android.app.mvp.panel;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import i.a.j_2;
import i.a.r.a;
import i.a.x.b_2;

public class PanelPresenter extends BasePresenter<PanelView> {
    private final a disposables = new a();

    @Override
    public void detachView() {
        // The finally block runs super.detachView even when the call above throws, so the view is
        // always detached.
        try {
            disposables.c();
        } catch (Exception e) {
            n.a.a.b(e);
        } finally {
            super.detachView();
        }
    }

    /**
     * Each call builds a new chain and a new observer. None is reused between calls.
     */
    public void loadResume() {
        j_2<f.b.a.a.i.a<UserResume>> resumes = UserService.getResume()
                .b(b_2.b())
                .a(i.a.q.c.a.a())
                .b()
                .d(f.b.a.a.i.a.e());
        i.a.v.a<f.b.a.a.i.a<UserResume>> observer = new i.a.v.a<f.b.a.a.i.a<UserResume>>() {
            @Override
            public void b(f.b.a.a.i.a<UserResume> resource) {
                if (a())
                    return;
                if (resource.d()) {
                    // loading
                    getView().setFormStatus(1);
                } else if (resource.c()) {
                    // result = failure
                    getView().setFormStatus(2);
                    // A network failure shows no error and only closes dialogs. Other failures
                    // reach showError.
                    if (resource.b() instanceof NetworkException) {
                        // not connected to internet
                        getView().dismissDialogs();
                    } else
                        getView().showError(resource.b());
                } else {
                    // Success also sets status 2, the same end status as failure, so the form
                    // leaves status 1 in every outcome.
                    getView().setFormStatus(2);
                    // An empty resume is never passed to showResume.
                    if (resource.a().isEmpty()) {
                        getView().dismissDialogs();
                    } else
                        getView().showResume(resource.a());
                }
            }

            // This error path matches the network-failure branch: status 2 and dialogs closed,
            // with no message shown.
            @Override
            public void a(Throwable e) {
                if (a())
                    return;
                // no error message is shown to the user
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        resumes.c(observer);
        disposables.c((i.a.r.b_2) observer);
    }

}
