/*
 * Shows a form for creating or editing one portfolio entry, a URL plus a type chosen from a
 * spinner, and returns the updated PortfoliosInfo to the caller. startEdit passes the entry and
 * the full info; startCreate passes only the full info, so portfolio stays null and the screen
 * runs in create mode. onPostCreate reads the data from the intent or the saved state, then builds
 * the presenter and the views. Each onStart subscribes to the view model's error, progress and
 * ui-model streams and then starts a load of portfolio types, which fills the spinner and selects
 * the entry's type. The presenter gets the view on onResume and loses it on onPause, and
 * subscriptions live from onStart to onStop.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.userPortfolio.NullPortfolioUrlException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;

import androidx.core.view.ViewCompat;

import app.adapter.list.SelectableSpinnerAdapter;
import app.di.module.SettingsModule;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class EditPortfolioInfoActivity extends BaseActivity implements EditPortfolioInfoView {


    /**
     * KEY_DATA holds the edited entry and is absent in create mode; KEY_ALL_DATA holds the whole
     * PortfoliosInfo; KEY_UI_DATA is only read back from saved state into uiPortfolio.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_ALL_DATA = "all";
    public static final String KEY_UI_DATA = "ui_data";
    /**
     * The view fields are package-private so the generated binding class can assign them in
     * onCreate; unbind sets them back to null in onDestroy.
     */
    ViewGroup root;
    MyAppBar myAppBar;
    VerticalScrollView scrollView;
    AppCompatSpinner etPortfolioType;
    MyTextInputLayout ilPortfolioUrl;
    MyEditText etPortfolioUrl;
    BottomToolbarSingleButton bottomNavigationBar;
    View btnDelete;
    /**
     * Stays null until initViews runs in onPostCreate, so updateUiModel only works after that; the
     * ui-model subscription is made in onStart, which comes later.
     */
    private SelectableSpinnerAdapter<PortfolioType> portfolioTypeAdapter = null;
    private PortfoliosInfo portfoliosInfo;
    private PortfoliosInfoEditPresenter presenter;
    private Unbinder unbinder;
    /**
     * Null in create mode; initViews then hides the delete button.
     */
    private UserPortfolio portfolio;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set only from saved state; bindPortfolioData lets its URL override the field.
     */
    private UserPortfolio uiPortfolio;
    private EditPortfolioInfoViewModel viewModel;
    /**
     * Set once the entry's type has been selected, so the type list that is reloaded on each
     * onStart does not reset a type the user picked.
     */
    private boolean typeSelected;
    /**
     * Keeps the pending finish so onResume can schedule it again after onPause cancels every task.
     */
    private TaskScheduler.Task finishTask;

    private void initViews() {
        // Forces right-to-left layout whatever the locale; the URL field is then set to
        // left-to-right text so a typed URL reads in order.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        etPortfolioUrl.setGravityAndAlignment(3, 6);
        etPortfolioUrl.setTextDirection(View.TEXT_DIRECTION_LTR);
        // Create mode has nothing to delete, and hiding the button keeps onBtnDeleteClicked, which
        // reads portfolio.getUrl, from being reached with no entry.
        if (portfolio == null) {
            btnDelete.setVisibility(View.GONE);
        }
        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.portfolio_singular));
        // The scroll to the top waits a medium animation duration; the isDisposed check skips it
        // if the task was cancelled, as onPause and onDestroy do.
        TaskScheduler.getInstance().schedule(new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    EditPortfolioInfoActivity.this.scrollView.fullScroll(View.FOCUS_UP);
                    EditPortfolioInfoActivity.this.scrollView.scrollTo(0, 0);
                }
            }
        }, getResources().getInteger(R.integer.config_medium_duration));
        portfolioTypeAdapter = new SelectableSpinnerAdapter<>(this);
        etPortfolioType.setAdapter(portfolioTypeAdapter);
        // initPresenter runs first so the presenter exists and this view is attached before
        // savePortfolio reads the form through the view getters.
        bottomNavigationBar.setOnClickListener(view -> {
            initPresenter();
            presenter.savePortfolio();
        });
    }

    /**
     * Fills the form from the edited portfolio, keeping a URL already in the field and a type once
     * selected, then overwrites the URL with the restored
     * uiPortfolio if there is one. Each half catches its own exception, so a failure in the first
     * still lets the restored URL apply.
     */
    private void bindPortfolioData() {
        try {
            if (portfolio != null) {
                // Fills the URL only while the field is empty, so calling this again from onResume
                // or after a reload keeps what the user typed.
                if (etPortfolioUrl.getText().length() == 0) {
                    etPortfolioUrl.setText(portfolio.getUrl());
                }
                // Matches the entry's type to the loaded list by id, then selects it through the
                // adapter's position for that object; this needs a loaded ui model and runs at
                // most once per activity.
                if (!typeSelected && viewModel.getUiModel() != null && viewModel.getUiModel().getPortfolioTypeList().size() > 0) {
                    for (int i = 0; i < viewModel.getUiModel().getPortfolioTypeList().size(); i++) {
                        if (viewModel.getUiModel().getPortfolioTypeList().get(i).getId() == portfolio.getPortfolioType().getId()) {
                            etPortfolioType.setSelection(portfolioTypeAdapter.getPosition(portfolio.getPortfolioType()));
                            typeSelected = true;
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        try {
            if (uiPortfolio != null) {
                etPortfolioUrl.setText(uiPortfolio.getUrl());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Opens the editor for an existing entry, wrapping it under KEY_DATA and the full info under
     * KEY_ALL_DATA. On Lollipop or later, a non-null view becomes a shared-element transition
     * named by R.string.transition; otherwise the activity starts with no options. The result
     * comes back under requestCode.
     */
    public static void startEdit(Activity activity, PortfoliosInfo all, UserPortfolio item, View view, int requestCode) {
        final Intent starter = new Intent(activity, EditPortfolioInfoActivity.class);
        starter.putExtra(KEY_DATA, Parcels.wrap(item));
        starter.putExtra(KEY_ALL_DATA, Parcels.wrap(all));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                activity.startActivityForResult(starter, requestCode, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
            } else {
                activity.startActivityForResult(starter, requestCode);
            }
        } else {
            activity.startActivityForResult(starter, requestCode);
        }
    }

    /**
     * Opens the editor in create mode: without KEY_DATA, onPostCreate leaves portfolio null.
     */
    public static void startCreate(Activity activity, PortfoliosInfo all, View view, int requestCode) {
        final Intent starter = new Intent(activity, EditPortfolioInfoActivity.class);
        starter.putExtra(KEY_ALL_DATA, Parcels.wrap(all));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                activity.startActivityForResult(starter, requestCode, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
            } else {
                activity.startActivityForResult(starter, requestCode);
            }
        } else {
            activity.startActivityForResult(starter, requestCode);
        }
    }


    /**
     * Replaces the spinner items with each loaded type list and rebinds, which can now select the
     * entry's type if it was not yet chosen.
     */
    public void updateUiModel(EditPortfolioInfoUiModel data) {
        portfolioTypeAdapter.setItems(data.getPortfolioTypeList());
        bindPortfolioData();
    }

    /**
     * Runs on every onStart and closes the screen on a home click.
     */
    private void subscribeNavigationClick() {
        // throttleFirst lets through only the first home click in any 1.5-second window, so the
        // finish runs once per burst of taps.
        disposables.add(
                myAppBar
                        .getHomeClicks()
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .subscribe(view -> finishAfterTransitionCompat()));
    }

    /**
     * Builds the presenter only once, from a fresh component with a SettingsModule, but attaches
     * this view on every call, because onPause detaches it.
     */
    private void initPresenter() {
        if (this.presenter == null) {
            final EditorComponentImpl.EditorComponentBuilder builder = EditorComponentImpl.builder();
            builder.setModule(new SettingsModule());
            this.presenter = builder.build().getPresenter();
        }
        this.presenter.attachView(this);
    }

    @Override
    public PortfolioType getSelectedPortfolioType() {
        // The cast needs the adapter to hold PortfolioType items; getSelectedItem gives null while
        // the spinner is empty.
        return (PortfolioType) etPortfolioType.getSelectedItem();
    }

    @Override
    public PortfoliosInfo getPortfoliosInfo() {
        return portfoliosInfo;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public String getPortfolioUrl() {
        // Leading and trailing spaces are trimmed, so " a.com " comes back as "a.com".
        return etPortfolioUrl.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onBtnDeleteClicked() {
        // The dialog shows the entry's URL, and deletePortfolio runs only if the user confirms.
        DialogHelper.showDeleteDialog(this, portfolio.getUrl(), () -> presenter.deletePortfolio());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio_info);
        this.unbinder = ButterKnife.bind(this);

        // ViewModelProviders keeps one view model per activity across configuration changes, so
        // the factory is used only when none exists yet.
        EditPortfolioInfoViewModelFactory faction = new EditPortfolioInfoViewModelFactory();
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, faction).get(EditPortfolioInfoViewModel.class);
        // The view model runs this callback after each successful load of portfolio types.
        viewModel.setOnLoaded(this::hideErrorMessage);
    }

    @Override
    protected void onDestroy() {
        // unbind throws if it is called twice; the catch logs that instead of stopping onDestroy.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    /**
     * Pending tasks and the presenter view are released before super.onPause.
     */
    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        TaskScheduler.cancelAll();
        presenter.detachView();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // clear, unlike dispose, leaves the container able to take the new subscriptions made in
        // the next onStart.
        disposables.clear();
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // A first launch reads the intent; a recreation reads the saved bundle, which is the
            // only place KEY_UI_DATA can come from.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey(KEY_DATA)) {
                        this.portfolio = Parcels.unwrap(getIntent().getExtras().getParcelable(KEY_DATA));
                    }
                    if (getIntent().getExtras().containsKey(KEY_ALL_DATA)) {
                        this.portfoliosInfo = Parcels.unwrap(getIntent().getExtras().getParcelable(KEY_ALL_DATA));
                    }
                }
            } else {
                if (savedInstanceState.containsKey(KEY_ALL_DATA)) {
                    this.portfoliosInfo = Parcels.unwrap(savedInstanceState.getParcelable(KEY_ALL_DATA));
                }
                if (savedInstanceState.containsKey(KEY_DATA)) {
                    this.portfolio = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA));
                }
                if (savedInstanceState.containsKey(KEY_UI_DATA)) {
                    this.uiPortfolio = Parcels.unwrap(savedInstanceState.getParcelable(KEY_UI_DATA));
                }
            }

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // The data must be read before initViews, which hides the delete button when portfolio is
        // null.
        initPresenter();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the view again after onPause detached it.
        presenter.attachView(this);
        // Rebinds on each resume; the empty-field and typeSelected checks keep the user's edits.
        bindPortfolioData();
        AnalyticsLogger.logScreenView(this,
                "EditPortfolioInfoActivity");
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Only the entry and the full info are saved here; the form's own fields are left to
            // the views.
            outState.putParcelable(KEY_DATA, Parcels.wrap(this.portfolio));
            outState.putParcelable(KEY_ALL_DATA, Parcels.wrap(this.portfoliosInfo));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeNavigationClick();
        try {
            // An empty error event hides the message and a present one shows it. A stream failure
            // is logged and shown as an UnknownException, and the empty subscribe handlers keep it
            // from being rethrown. If subscribing throws, the method returns before the later
            // streams and the load are set up.
            disposables.add(viewModel.observeErrors()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(event -> {
                        if (event.isPresent()) {
                            showError(event.get());
                        } else {
                            hideErrorMessage();
                        }
                    })
                    .doOnError(e -> {
                        timber.log.Timber.e(e);
                        showError(new UnknownException(e.getMessage()));
                    })
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            showError(new UnknownException());
            return;
        }

        try {
            disposables.add(viewModel.observeProgressVisibility()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(visibility -> setFormStatus(visibility == View.VISIBLE ? 1 : 2))
                    .doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {
            disposables.add(viewModel.observeUiModel()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(result -> {
                        try {
                            // A failure while applying the model is logged and the no-internet
                            // dialog is shown, without ending the stream.
                            updateUiModel(result.getData());
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                            dismissDialogs();
                        }
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { }));
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }
        // The load starts after all three subscriptions, because the view model's subjects drop
        // events that arrive with no subscriber, including the loading state sent as soon as the
        // load starts.
        viewModel.loadPortfolioTypes();
    }

    @Override
    public void finishWithResult(PortfoliosInfo data) {
        AnalyticsLogger.logEvent(this,
                EditPortfolioInfoActivity.class.getSimpleName());

        // The status is read from BaseActivity: 3 shows the saved toast, 4 the deleted toast, and
        // any other value no toast.
        int k = getFormStatus();
        switch (k) {
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
        }
        // The finish waits a long animation duration. Storing it in finishTask lets onResume
        // schedule it again if onPause cancels it first.
        TaskScheduler.getInstance().schedule(finishTask = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent output = new Intent();
                    // The literal "all" is the same key as KEY_ALL_DATA, under which the caller
                    // gets the updated info.
                    output.putExtra("all", Parcels.wrap(data));
                    EditPortfolioInfoActivity.this.setResult(RESULT_OK, output);
                    EditPortfolioInfoActivity.this.finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    // If building the result fails, the screen still closes, with RESULT_CANCELED.
                    EditPortfolioInfoActivity.this.setResult(RESULT_CANCELED);
                    EditPortfolioInfoActivity.this.finish();
                }
            }

        }, AnimationDurations.longDuration);

    }

    @Override
    public void showMessage(String message) {
        DialogHelper.showErrorDialog(this, true, message);
    }

    @Override
    public void showError(BaseException e) {
        // The URL error is cleared first, so only a NullPortfolioUrlException marks the field;
        // every error also opens a dialog with the full message.
        ilPortfolioUrl.setErrorEnabled(false);
        if (e instanceof NullPortfolioUrlException) {
            ilPortfolioUrl.setErrorEnabled(true);
            ilPortfolioUrl.setError(e.getMessageText());
        }
        showMessage(e.getFullMessage());
    }

    @Override
    public void setFormStatus(int formStatus) {
        super.setFormStatus(formStatus);
        // 1 disables the form; 2 hides the loading bar and enables it; 3 and 4 show the loading
        // bar, scroll to the bottom and disable the form.
        switch (formStatus) {
            case 1:
                setFormEnabled(false);
                break;
            case 2:
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                setFormEnabled(true);
                break;
            case 3:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFormEnabled(false);
                break;
            case 4:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFormEnabled(false);
                break;
        }
    }

    /**
     * Covers all four inputs, so nothing can be edited, saved or deleted while the form is
     * disabled.
     */
    private void setFormEnabled(boolean enabled) {
        etPortfolioUrl.setEnabled(enabled);
        etPortfolioType.setEnabled(enabled);
        bottomNavigationBar.setEnabled(enabled);
        btnDelete.setEnabled(enabled);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissDialogs() {
        // Shows the no-internet dialog; onStart calls this when a stream subscription or a
        // ui-model update fails.
        DialogHelper.showNoInternetDialog(this, true);
    }

    public void hideErrorMessage() {
    }


    @Override
    public UserPortfolio getUserPortfolio() {
        return portfolio;
    }
}
