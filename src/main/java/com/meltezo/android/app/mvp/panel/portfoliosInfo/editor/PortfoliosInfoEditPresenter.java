package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullValueException;
import com.meltezo.android.app.exceptions.userPortfolio.NullPortfolioTypeException;
import com.meltezo.android.app.exceptions.userPortfolio.NullPortfolioUrlException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import org.apache.commons.lang3.f_2;

/**
 * Presenter for the portfolio editor. Both requests read their input from the attached view, so
 * they must be started while a view is attached.
 */
public class PortfoliosInfoEditPresenter extends BasePresenter<EditPortfolioInfoView> {


    private final UserService repository;

    private i.a.r.a compositeDisposable = new i.a.r.a();

    public PortfoliosInfoEditPresenter(UserService repository) {
        this.repository = repository;
    }

    // Deletes the portfolio currently shown in the view
    public void fetchPortfoliosInfo() {

        // Without the list the screen was opened with, there is nothing to hand back, so the user
        // is asked to retry and no request is sent.
        if (getView().getPortfoliosInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        i.a.v.a<f.b.a.a.i.a<PortfoliosInfo>> subscription = new i.a.v.a<f.b.a.a.i.a<PortfoliosInfo>>() {
            @Override
            public void b(f.b.a.a.i.a<PortfoliosInfo> response) {
                if (a()) return;

                if (response.d()) {
                    // Status 4 is the delete flow and 3 (in savePortfolio) the save flow, matching
                    // the form-status cases of the project editor; 2 makes the form editable again
                    // after a failure.
                    getView().setFormStatus(4);
                } else if (response.c()) {
                    getView().setFormStatus(2);
                    // Network failures only call dismissDialogs. Other errors go to showError so
                    // the view can mark the matching field.
                    if (response.b() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(response.b());
                    }
                } else {
                    getView().finishWithResult(response.a());
                }
                getView().finishWithResult(response.a());
            }

            @Override
            public void a(Throwable t) {
                // Logged before the early return, so the error is recorded whichever way a()
                // answers.
                n.a.a.b(t);
                if (a()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };

        // Sends the view's current portfolio. Only getPortfoliosInfo() is checked above.
        repository.deletePortfolio(getView().getUserPortfolio())
                .b(i.a.x.b_2.b())
                .a(i.a.q.c.a.a())
                .d(f.b.a.a.i.a.e())
                .c(subscription);

        compositeDisposable.c(subscription);
    }

    public void savePortfolio() {

        if (getView().getPortfoliosInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        // Checks run type first, then url, and stop at the first failure, so only one error is
        // shown at a time.
        PortfolioType type = getView().getSelectedPortfolioType();
        if (type == null) {
            getView().showError(new NullPortfolioTypeException());
            return;
        }

        String url = getView().getPortfolioUrl();
        // A url rejected by f_2.c stops the save with a url error before anything is sent.
        if (f_2.c(url)) {
            getView().showError(new NullPortfolioUrlException());
            return;
        }

        // When editing, the view's own portfolio object gets the new type and url. A new one is
        // created only when the screen is adding a portfolio.
        UserPortfolio userPortfolio;
        if (getView().getUserPortfolio() == null) {
            userPortfolio = new UserPortfolio();
        } else {
            userPortfolio = getView().getUserPortfolio();
        }

        userPortfolio.setPortfolioType(type);
        userPortfolio.setUrl(url);

        i.a.v.a<f.b.a.a.i.a<PortfoliosInfo>> subscription = new i.a.v.a<f.b.a.a.i.a<PortfoliosInfo>>() {
            @Override
            public void b(f.b.a.a.i.a<PortfoliosInfo> response) {
                if (a()) return;

                if (response.d()) {
                    getView().setFormStatus(3);
                } else if (response.c()) {
                    getView().setFormStatus(2);
                    if (response.b() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(response.b());
                    }
                } else {
                    // On success the view gets the PortfoliosInfo carried by the response.
                    getView().finishWithResult(response.a());
                }
            }

            @Override
            public void a(Throwable t) {
                n.a.a.b(t);
                if (a()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };

        repository.savePortfolio(userPortfolio)
                .b(i.a.x.b_2.b())
                .a(i.a.q.c.a.a())
                .d(f.b.a.a.i.a.e())
                .c(subscription);

        compositeDisposable.c(subscription);
    }
}
