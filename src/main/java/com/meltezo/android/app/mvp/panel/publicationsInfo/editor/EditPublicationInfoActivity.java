/*
 * Lets the user add or edit one publication entry and submit or delete it through a
 * PublicationsInfoEditorPresenter. A caller opens it with one of the two start overloads, passing
 * the whole PublicationsInfo under "all" and, when editing, the entry under "data". onPostCreate
 * reads these back from the intent or from saved state, attaches the presenter and sets up the
 * views, and the first onResume fills the form. The presenter reads the form through the trimmed
 * getters and reports back through setFormStatus, showError, showMessage, dismissDialogs and
 * setPublicationsInfo; the last of these schedules a finish that returns the updated list with
 * RESULT_OK.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import com.tordeno.android.dateDialog.DateDialog;
import com.tordeno.android.dateDialog.DateSelection;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.di.module.SettingsModule;

import app.fonts.FontLoader;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.userPublication.NullPublicationNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import androidx.core.view.ViewCompat;

import io.reactivex.disposables.CompositeDisposable;

import org.parceler.Parcels;

import java.util.concurrent.TimeUnit;

public class EditPublicationInfoActivity extends BaseActivity implements PublicationsInfoEditorView {
    /**
     * All view fields here are assigned by EditPublicationInfoActivity_ViewBinding when onCreate
     * calls ButterKnife.bind, and set back to null by its unbind in onDestroy.
     */
    BottomToolbarSingleButton bottomNavigationBar;
    View btnDelete;
    MyEditText etDescription;
    MyEditText etPublicationName;
    MyEditText etPublicationPublisher;
    MyEditText etPublicationUrl;
    MyEditText etPublishDate;
    MyTextInputLayout ilDescription;
    MyTextInputLayout ilPublicationName;
    MyTextInputLayout ilPublicationPublisher;
    MyTextInputLayout ilPublicationUrl;
    MyTextInputLayout ilPublishDate;
    MyAppBar myAppBar;
    ViewGroup root;
    VerticalScrollView scrollView;
    /**
     * Holds only the app bar click subscription: onPause clears it and onResume subscribes again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PublicationsInfo publicationsInfo;
    private PublicationsInfoEditorPresenter presenter;
    private Unbinder unbinder;
    /**
     * The form contents saved by onSaveInstanceState; fillFields applies this after
     * userPublication, so restored edits win over the stored entry.
     */
    private UserPublication uiUserPublication;
    /**
     * The entry being edited, or null when the activity was opened to add one, in which case
     * setupViews hides the delete button.
     */
    private UserPublication userPublication;
    /**
     * Uptime in milliseconds of the last accepted date click; it starts at 0, so the first click
     * passes the 1.5 second check.
     */
    private long lastDateClickTime;
    /**
     * Not kept in the bundle, so a recreated activity fills its fields once again, this time
     * ending with uiUserPublication.
     */
    private boolean fieldsFilled;
    /**
     * Set by setPublicationsInfo and never cleared, so every later onResume schedules the finish
     * again.
     */
    private TaskScheduler.Task finishTask;

    /**
     * Opens the editor for an existing entry. On API levels below 21, or without a source view, it
     * starts plainly; otherwise the view becomes a shared element under the transition name from
     * R.string.transition. The result reaches the caller under requestCode.
     */
    public static void start(final Activity activity, PublicationsInfo publicationsInfo, UserPublication userPublication, View view, final int requestCode) {
        final Intent intent = new Intent(activity, EditPublicationInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(userPublication));
        intent.putExtra("all", Parcels.wrap(publicationsInfo));
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent,
                    requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        }
    }

    /**
     * Applies userPublication and then uiUserPublication to the fields, each pass in its own try
     * so a failure in the first still lets the second run. Because the second pass overwrites the
     * first, a stored name of "A" and a restored name of "A2" leave "A2" in the field, while a
     * null restored date keeps the stored date, since dates are set only when present.
     */
    private void fillFields() {
        try {
            if (this.userPublication != null) {
                this.etPublicationName.setText(this.userPublication.getName());
                this.etPublicationPublisher.setText(this.userPublication.getPublisher());
                this.etPublicationUrl.setText(this.userPublication.getUrl());
                if (this.userPublication.getPublishDate() != null) {
                    setPublishDate(this.userPublication.getPublishDate());
                }
                this.etDescription.setText(this.userPublication.getDescription());
            }
        } catch (final Exception err) {
            timber.log.Timber.e(err);
        }
        try {
            if (this.uiUserPublication != null) {
                this.etPublicationName.setText(this.uiUserPublication.getName());
                this.etPublicationPublisher.setText(this.uiUserPublication.getPublisher());
                this.etPublicationUrl.setText(this.uiUserPublication.getUrl());
                if (this.uiUserPublication.getPublishDate() != null) {
                    setPublishDate(this.uiUserPublication.getPublishDate());
                }
                this.etDescription.setText(this.uiUserPublication.getDescription());
            }
        } catch (final Exception err) {
            timber.log.Timber.e(err);
        }
    }

    /**
     * Builds the presenter on the first call only, but attaches this view on every call, which
     * happens after onPostCreate and before each submit.
     */
    private void initPresenter() {
        if (this.presenter == null) {
            DaggerPublicationsInfoEditorComponent.PublicationsInfoEditorComponentBuilder builder = DaggerPublicationsInfoEditorComponent.builder();
            builder.settingsModule(new SettingsModule());
            this.presenter = builder.build().createPresenter();
        }
        this.presenter.attachView(this);
    }

    private void observeAppBarClicks() {
        // Clicks on the app bar within 1.5 seconds of each other are handled once
        this.compositeDisposable.add(this.myAppBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> {
            finishAfterTransitionCompat();
        }));
    }

    private void setupViews() {
        // The whole form is laid out right to left; only the URL field gets its own gravity,
        // alignment and text direction below.
        ViewCompat.setLayoutDirection(this.root, ViewCompat.LAYOUT_DIRECTION_RTL);
        this.myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        this.etPublicationUrl.setGravityAndAlignment(3, 6);
        this.etPublicationUrl.setTextDirection(3);
        // With no entry to edit there is nothing to delete.
        if (this.userPublication == null) {
            this.btnDelete.setVisibility(View.GONE);
        }
        this.myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.publication_singular));
        // Scrolls back to the top once the medium animation duration has passed, unless the task
        // has been disposed by then.
        TaskScheduler.Task scrollTask = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    EditPublicationInfoActivity.this.scrollView.fullScroll(33);
                    EditPublicationInfoActivity.this.scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(scrollTask, getResources().getInteger(R.integer.config_medium_duration));
        // Each submit goes through initPresenter first, so the presenter exists and has this view
        // attached before submitPublication reads the form.
        this.bottomNavigationBar.setOnClickListener(view -> {
            initPresenter();
            presenter.submitPublication();
        });
    }

    private AppCompatActivity getAppCompatActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each text getter trims, so the presenter never sees leading or trailing spaces and an
     * all-space field reads as empty.
     */
    @Override
    public String getPublicationName() {
        return this.etPublicationName.getText().toString().trim();
    }

    // The chosen date is kept in the field's tag
    @Override
    public PersianDateTime getPublishDate() {
        // The tag under key Integer.MIN_VALUE is written only by displayPublishDate, so this
        // returns null until a date is picked or restored.
        if (this.etPublishDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
            return (PersianDateTime) this.etPublishDate.getTag(Integer.MIN_VALUE);
        }
        return null;
    }

    @Override
    public PublicationsInfo getPublicationsInfo() {
        return this.publicationsInfo;
    }

    @Override
    public UserPublication getUserPublication() {
        return this.userPublication;
    }

    @Override
    public ViewGroup getContainer() {
        return this.root;
    }

    @Override
    public String getDescription() {
        return this.etDescription.getText().toString().trim();
    }

    @Override
    public String getUrl() {
        return this.etPublicationUrl.getText().toString().trim();
    }

    @Override
    public String getPublisher() {
        return this.etPublicationPublisher.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // With RESULT_CANCELED the caller keeps its current list.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Asks for confirmation by name before calling deletePublication; the button is hidden when
     * there is no userPublication.
     */
    public void onBtnDeleteClicked() {
        DialogHelper.showDeleteDialog(this, this.userPublication.getName(), () -> presenter.deletePublication());
    }

    /**
     * Only inflates and binds the views; intent data, the presenter and view setup wait for
     * onPostCreate.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_publications_info);
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Detached here, not on pause, so a reply that comes while the screen is covered still
        // reaches it; detaching also cancels a request still running.
        this.presenter.detachView();
        // Unbinding throws IllegalStateException on a second call, which is caught and logged
        // here.
        try {
            if (this.unbinder != null) {
                this.unbinder.unbind();
            }
        } catch (Exception err) {
            timber.log.Timber.e(err);
        }
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard, then calls TaskScheduler.cancelAll and clears the click
        // subscription; onResume subscribes to the clicks again and reschedules a pending finish.
        AppUtils.hideKeyboard(this, getCurrentFocus());
        TaskScheduler.cancelAll();
        this.compositeDisposable.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        try {
            // A fresh start reads the intent extras; a recreation reads the saved bundle instead,
            // which also carries the form state. A missing key leaves its field null, and any
            // unwrap failure is logged so the screen still opens.
            if (bundle == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        this.userPublication = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        this.publicationsInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (bundle.containsKey("all")) {
                    this.publicationsInfo = Parcels.unwrap(bundle.getParcelable("all"));
                }
                if (bundle.containsKey("data")) {
                    this.userPublication = Parcels.unwrap(bundle.getParcelable("data"));
                }
                // "ui_data" is the form as the user left it, written by onSaveInstanceState.
                if (bundle.containsKey("ui_data")) {
                    this.uiUserPublication = Parcels.unwrap(bundle.getParcelable("ui_data"));
                }
            }
        } catch (Exception err) {
            timber.log.Timber.e(err);
        }
        // Runs after the data is read so setupViews can see whether userPublication is null.
        initPresenter();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached again on every resume. The fields are filled on the first
        // resume only, so a later resume keeps the user's unsaved edits.
        this.presenter.attachView(this);
        if (!fieldsFilled) {
            fillFields();
            fieldsFilled = true;
        }
        AnalyticsLogger.logScreen(this, "EditPublicationInfoActivity");
        observeAppBarClicks();
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            bundle.putParcelable("data", Parcels.wrap(this.userPublication));
            bundle.putParcelable("all", Parcels.wrap(this.publicationsInfo));
            // The form as the user left it, which fillFields applies after a recreation.
            bundle.putParcelable("ui_data", Parcels.wrap(new UserPublication().setName(getPublicationName())
                    .setPublisher(getPublisher()).setUrl(getUrl()).setPublishDate(getPublishDate()).setDescription(getDescription())));
        } catch (Exception err) {
            timber.log.Timber.e(err);
        }
    }

    /**
     * Opens a date dialog seeded with the year and month of the current publish date, or with no
     * selection when none is set.
     */
    public void onStartingDateClicked() {
        // Ignore clicks within 1.5 seconds of the last handled one
        if (SystemClock.elapsedRealtime() - this.lastDateClickTime > 1500L) {
            this.lastDateClickTime = SystemClock.elapsedRealtime();
            DateSelection dateDefaults = null;
            PersianDateTime publishDate = getPublishDate();
            if (publishDate != null) {
                dateDefaults = new DateSelection();
                dateDefaults.setYear(publishDate.getYear());
                // The month goes through ValueUtils.textOrDefault with 1 as its fallback.
                dateDefaults.setMonth(ValueUtils.textOrDefault(publishDate.getMonth(), 1));
            }
            DateDialog.Builder dateDialog = DateDialog.builder(this);
            dateDialog.setTypeface(FontLoader.getMedium(this));
            dateDialog.setSelected(dateDefaults);
            dateDialog.setCancelable(true);
            dateDialog.setMode(1);
            // Only the year and month of the picked value are copied into a fresh PersianDateTime,
            // which displayPublishDate shows and stores in the tag.
            dateDialog.setPositiveButton(getString(R.string.selectIt), dateNumber -> {
                displayPublishDate(new PersianDateTime()
                        .setYear(dateNumber.getYear())
                        .setMonth(dateNumber.getMonth()));
            });
            dateDialog.build().show();
        }
    }

    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(getAppCompatActivity(), true);
    }

    /**
     * Opens the editor to add an entry: without "data" the activity has no userPublication, so the
     * delete button is hidden and fillFields has no stored entry to apply.
     */
    public static void start(final Activity activity, final PublicationsInfo publicationsInfo, View view, final int requestCode) {
        final Intent intent = new Intent(activity, EditPublicationInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(publicationsInfo));
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent,
                    requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        }
    }

    private void setPublishDate(final PeriodDate periodDate) {
        displayPublishDate(periodDate.getPersianDate());
    }

    /**
     * Sets text and tag together, keeping the readable date in the field in step with the value
     * that getPublishDate returns.
     */
    private void displayPublishDate(final PersianDateTime persianDateTime) {
        this.etPublishDate.setText(persianDateTime.getHumanDate());
        this.etPublishDate.setTag(Integer.MIN_VALUE, persianDateTime);
    }

    /**
     * Receives the updated list; the toast depends on the status left by the last setFormStatus
     * call, read through getFormStatus.
     */
    @Override
    public void setPublicationsInfo(final PublicationsInfo publicationsInfo) {
        AnalyticsLogger.logEvent(this, EditPublicationInfoActivity.class.getSimpleName());
        int formStatus = getFormStatus();
        // Status 3 shows the setting_saved toast, status 4 the deleted1Row toast, and any other
        // status shows none.
        if (formStatus != 3) {
            if (formStatus == 4) {
                DialogHelper.showToast(R.string.deleted1Row);
            }
        } else {
            DialogHelper.showToast(R.string.setting_saved);
        }
        // Finishing is delayed by the long animation duration so the toast can be seen. RESULT_OK
        // carries the updated list.
        TaskScheduler.getInstance().schedule(finishTask = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("all", Parcels.wrap(publicationsInfo));
                    EditPublicationInfoActivity.this.setResult(RESULT_OK, intent);
                    EditPublicationInfoActivity.this.finish();
                } catch (Exception err) {
                    timber.log.Timber.e(err);
                    // If building the result fails, the activity still finishes, returning
                    // RESULT_CANCELED without data.
                    EditPublicationInfoActivity.this.setResult(RESULT_CANCELED);
                    EditPublicationInfoActivity.this.finish();
                }
            }
        }, AnimationDurations.longDuration);
    }

    /**
     * Switches all five text fields, the submit bar and the delete button together.
     */
    private void setFormEnabled(final boolean enabled) {
        this.etPublicationName.setEnabled(enabled);
        this.etPublicationPublisher.setEnabled(enabled);
        this.etPublicationUrl.setEnabled(enabled);
        this.etPublishDate.setEnabled(enabled);
        this.etDescription.setEnabled(enabled);
        this.bottomNavigationBar.setEnabled(enabled);
        this.btnDelete.setEnabled(enabled);
    }

    @Override
    public void setFormStatus(final int n) {
        super.setFormStatus(n);
        switch (n) {
            default: {
                break;
            }
            case 4: {
                this.bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                this.scrollView.setSmoothScrollingEnabled(true);
                this.scrollView.fullScroll(130);
                setFormEnabled(false);
                break;
            }
            case 3: {
                this.bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                this.scrollView.setSmoothScrollingEnabled(true);
                this.scrollView.fullScroll(130);
                setFormEnabled(false);
                break;
            }
            case 2: {
                this.bottomNavigationBar.setLoadingVisibility(View.GONE);
                setFormEnabled(true);
                break;
            }
            case 1: {
                setFormEnabled(false);
            }
        }
    }

    @Override
    public void showMessage(final String s) {
        DialogHelper.showErrorDialog(getAppCompatActivity(), true, s);
    }

    @Override
    public void showError(final BaseException ex) {
        this.ilPublicationName.setErrorEnabled(false);
        this.ilPublicationPublisher.setErrorEnabled(false);
        this.ilPublicationUrl.setErrorEnabled(false);
        this.ilPublishDate.setErrorEnabled(false);
        if (ex instanceof NullPublicationNameException) {
            this.ilPublicationName.setErrorEnabled(true);
            this.ilPublicationName.setError(ex.getMessageText());
        }
        showMessage(ex.getFullMessage());
    }
}
