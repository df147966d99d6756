/*
 * Runs the form screen where the user adds or edits one education entry, with its level, field,
 * grade, school, dates and description. The entry and the full education list arrive as extras or
 * saved state in onPostCreate. The view model's streams, subscribed in onStart, deliver the level
 * and university-type lists, and the form is filled once those lists arrive. The presenter reads
 * the inputs back through the getters, where the chosen school, field and dates are kept as view
 * tags. After a save or delete it calls onEducationSaved, which schedules a finish that returns
 * the updated list. Input bindings live from onResume to onPause, and view-model streams live from
 * onStart to onStop.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.School;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.viewmodel.JobPositionSearch;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import app.fonts.FontLoader;
import com.tordeno.android.LovModels;
import com.tordeno.android.dateDialog.DateDialog;
import com.tordeno.android.dateDialog.DateSelection;
import com.tordeno.androidTextView.TextView;
import app.adapter.list.SelectableSpinnerAdapter;
import app.data.Resource2;
import app.di.module.SettingsModule;
import app.image.glide.ImageLoader;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class EditEducationInfoActivity extends BaseActivity implements EditEducationInfoView {
    /**
     * Subscriptions that live only while the screen is resumed: home clicks, search bindings,
     * selection bindings and the field lookup. onPause clears them so the next onResume can add
     * fresh ones without doubling them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * View-model stream subscriptions, added in onStart and cleared in onStop.
     */
    private final CompositeDisposable streamDisposables = new CompositeDisposable();
    /**
     * Set to true only in onUiModelLoaded after the first successful fill, so later resumes or
     * reloads never overwrite what the user has typed.
     */
    private boolean formFilled;
    /**
     * Pending finish set by onEducationSaved. It is kept because onPause cancels every scheduled
     * task, and onResume has to schedule it again.
     */
    private TaskScheduler.Task finishTask;
    @BindView(R.id.spinnerEducationLevel)
    AppCompatSpinner spinnerEducationLevel;
    @BindView(R.id.card_field)
    View cardField;
    @BindView(R.id.et_field)
    MyEditText etField;
    @BindView(R.id.btn_delete)
    View btnDelete;
    @BindView(R.id.et_grade)
    EditText etGrade;
    @BindView(R.id.card_average)
    View cardAverage;
    @BindView(R.id.spinner_university_type)
    AppCompatSpinner spinnerUniversityType;
    @BindView(R.id.card_university)
    View cardUniversity;
    @BindView(R.id.schoolIcon)
    AppCompatImageView schoolIcon;
    @BindView(R.id.schoolHolder)
    ConstraintLayout schoolHolder;
    @BindView(R.id.et_school)
    MyEditText etSchool;
    @BindView(R.id.il_description)
    MyTextInputLayout ilDescription;
    @BindView(R.id.et_description)
    MyEditText etDescription;
    @BindView(R.id.il_starting_date)
    MyTextInputLayout ilStartingDate;
    @BindView(R.id.et_starting_date)
    MyEditText etStartingDate;
    @BindView(R.id.il_ending_date)
    MyTextInputLayout ilEndingDate;
    @BindView(R.id.et_ending_date)
    MyEditText etEndingDate;
    @BindView(R.id.card_date)
    View cardDate;
    MyAppBar myAppBar;
    BottomToolbarSingleButton bottomNavigationBar;
    ContentLoadingProgressBar fieldProgressBar;
    MyTextInputLayout inputField;
    MyTextInputLayout inputGrade;
    MyTextInputLayout inputSchool;
    TextView spinnerUniversityTypeTitle;
    CheckBox stillCheckBox;
    VerticalScrollView scrollView;
    /**
     * The entry being edited, or null for a new entry. Null hides the delete button and leaves the
     * form empty.
     */
    private UserEducation userEducation;
    /**
     * Full education list passed in under the "all" key and written back to the saved state.
     */
    private EducationsInfo educationsInfo;
    /**
     * Created in onCreate, but it only receives items in onUiModelLoaded. Until then getPosition
     * in fillForm has nothing to match.
     */
    private SelectableSpinnerAdapter<EducationLevel> educationLevelAdapter = null;
    private SelectableSpinnerAdapter<UniversityType> universityTypeAdapter = null;
    ViewGroup root;
    private EditEducationInfoPresenter presenter;
    private EditEducationInfoViewModel viewModel;
    private JobPositionSearch fieldSearch;
    private JobPositionSearch schoolSearch;
    private Unbinder unbinder;
    /**
     * Shared by the two date pickers and the field lookup. A click within 1500 ms of the last
     * accepted click on any of them is ignored, so a double tap opens only one dialog.
     */
    private long lastClickTime;

    /**
     * Builds the presenter only on the first call and reuses it after that. The view is attached
     * on every call, so a later call after onPause has detached it works again without rebuilding.
     */
    private void initPresenter() {
        if (presenter == null) {
            EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder builder = EditEducationInfoComponentImpl.builder();
            builder.module(new SettingsModule());
            presenter = builder.build().createPresenter();
        }
        presenter.attachView(this);
    }


    /**
     * Must run after userEducation is read, because a null entry decides whether the delete button
     * is hidden.
     */
    private void setupViews() {
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setLogoResource(R.drawable.ic_close_white_24dp);
        if (userEducation == null)
            btnDelete.setVisibility(View.GONE);
        myAppBar.setTitle(AppUtils.getFormattedString(
                R.string.edit1p,
                R.string.educationInfo
        ));

        // The scroll runs after config_medium_duration rather than at once, so it happens after
        // the first layout and the entering transition.
        TaskScheduler.Task task = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                // onPause and onDestroy cancel all tasks. A disposed task returns here, so a
                // cancelled scroll never touches the view.
                if (isDisposed()) {
                    return;
                }
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.scrollTo(0, 0);
            }
        };
        TaskScheduler.getInstance().schedule(task, getResources().getInteger(R.integer.config_medium_duration));
        // The presenter is ensured and re-attached before saveEducation, so the save always has a
        // view to read the form from.
        bottomNavigationBar.setOnClickListener(v -> {
            initPresenter();
            presenter.saveEducation();
        });


    }

    /**
     * Copies userEducation into the widgets and does nothing for a new entry. The whole body is
     * wrapped so that a failure, such as adapters that are still empty, is logged and the screen
     * stays open.
     */
    private void fillForm() {
        try {
            if (userEducation != null) {
                if (userEducation.getField() != null)
                    etField.setText(userEducation.getField().getDes());
                else
                    etField.setText("");
                // showField stores the field as the tag and replaces the text just set with the
                // field's name, or with an empty string when the field is null.
                showField(userEducation.getField());
                // getPosition finds where the entry's level sits in the adapter. This is why the
                // adapters must be filled before this runs.
                spinnerEducationLevel.setSelection(educationLevelAdapter.getPosition(userEducation.getEducationLevel()));
                spinnerUniversityType.setSelection(universityTypeAdapter.getPosition(userEducation.getUniversityType()));
                if (userEducation.getGrade() == null)
                    etGrade.setText("");
                else
                    etGrade.setText(String.format(Locale.US, "%.2f", userEducation.getGrade()));
                School school = userEducation.getSchool();
                // An entry with no school object still has a free-text university name. Wrapping
                // it in a School with a null id lets showSchool display it the same way.
                if (school == null) {
                    school = new School();
                    school.setId(null);
                    school.setName(userEducation.getUniversityName());
                }
                showSchool(school);

                if (userEducation.getStartDate() != null) {
                    setStartingDate(userEducation.getStartDate());
                }
                // An end date clears "still". No end date but a start date marks the study as
                // ongoing. With neither, the checkbox keeps its current state.
                if (userEducation.getEndDate() != null) {
                    stillCheckBox.setChecked(false);
                    setEndingDate(userEducation.getEndDate());
                } else if (userEducation.getStartDate() != null) {
                    stillCheckBox.setChecked(true);
                }
                etDescription.setText(userEducation.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


    /**
     * A null URL shows the default graduation drawable. The old drawable and bitmap are cleared
     * first so nothing from an earlier school remains.
     */
    private void loadSchoolIcon(String logoUrl) {
        if (logoUrl == null) {
            schoolIcon.setImageDrawable(null);
            schoolIcon.setImageBitmap(null);
            schoolIcon.setImageResource(R.drawable.ic_college_graduation);
        } else {
            // Both listener callbacks return false, so Glide still sets the loaded image, or runs
            // its own failure handling, after the callback has run.
            ImageLoader.glideRequest()
                    .load(logoUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            schoolIcon.setImageDrawable(null);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the default graduation drawable is put in place, so the
                            // icon is never left empty after a bad logo URL.
                            schoolIcon.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.ic_college_graduation));
                            return false;
                        }
                    })
                    .into(schoolIcon);

        }
    }


    /**
     * Called from every onResume after onPause has cleared disposables, so each binding exists
     * exactly once while resumed.
     */
    private void bindInputs() {

        // throttleFirst passes only the first home click in each 1500 ms window, so a double tap
        // cannot start finishing twice.
        disposables.add(myAppBar.getHomeClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(x -> finishAfterTransitionCompat()));
        // Maps each search object to one empty string. That string then goes through the search's
        // own transformer before any request is made.
        Function<JobPositionSearch, ObservableSource<String>> suggest = search -> Observable.just("")
                .filter(s -> true);


        // A click on the field input puts the shared search into field mode and opens it with the
        // current text. switchMap to suggestFields drops an older request when a newer query
        // arrives, and results are shown on the main thread.
        disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(etField).map(rxTextViewTextChangeEvent -> {
            fieldSearch.setSchoolMode(false);
            return fieldSearch;
        }).map(jobPositionSearch -> {
            fieldSearch.show(getSupportFragmentManager(), etField.getText().toString());
            return fieldSearch;
        })
                .switchMap(suggest)
                .compose(fieldSearch.searchTransformer())
                .switchMap(LookupRepository::suggestFields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fieldSearch::showResults));

        // Same chain as for the field, but in school mode and querying suggestSchools.
        disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(etSchool).map(rxTextViewTextChangeEvent -> {
            schoolSearch.setSchoolMode(true);
            return schoolSearch;
        }).map(search -> {
            schoolSearch.show(getSupportFragmentManager(), etSchool.getText().toString());
            return schoolSearch;
        })
                .switchMap(suggest)
                .compose(schoolSearch.searchTransformer())
                .switchMap(LookupRepository::suggestSchools)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolSearch::showResults));
    }


    /**
     * Items picked in either search dialog are cast to their type and shown. Showing them stores
     * them as tags, which getSchool and getField read back when saving.
     */
    private void bindSearchResults() {

        disposables.add(schoolSearch
                .selectedItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    showSchool((School) s);
                })
        );
        disposables.add(fieldSearch
                .selectedItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    showField((Field) s);

                })
        );
    }

    @Override
    public UniversityType getUniversityType() {
        return (UniversityType) spinnerUniversityType.getSelectedItem();
    }

    @Override
    public UserEducation getUserEducation() {
        return userEducation;
    }

    /**
     * Returns the picked Field when a tag is set. Otherwise it builds a Field with a null first
     * argument and the trimmed text, so a free-typed value is still saved. For example, " Math "
     * becomes "Math".
     */
    @Override
    public Field getField() {
        if (etField.getTag() == null)
            return new Field(null, etField.getText().toString().trim());
        else
            return (Field) etField.getTag();
    }

    @Override
    public PersianDateTime getStartingDate() {
        // Dates are kept under the tag key Integer.MIN_VALUE by setStartingDate. The instanceof
        // check returns null when no date has been picked or the tag was cleared.
        if (etStartingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
            return (PersianDateTime) etStartingDate.getTag(Integer.MIN_VALUE);
        }
        return null;
    }

    @Override
    public PersianDateTime getEndingDate() {
        // Reads the tag written by setEndingDate. It becomes null again when "still" is checked.
        if (etEndingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
            return (PersianDateTime) etEndingDate.getTag(Integer.MIN_VALUE);
        }
        return null;
    }

    @Override
    public School getSchool() {
        // Null until showSchool has run, either from fillForm or from a search selection.
        return (School) etSchool.getTag();
    }

    /**
     * Finishes with RESULT_CANCELED, so the caller keeps its current list.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_delete)
    public void onBtnDeleteClicked() {
        // The button is gone for new entries, so userEducation is set here. deleteEducation runs
        // only after the user confirms.
        DialogHelper.showDeleteDialog(this, userEducation.getTitle(), () -> presenter.deleteEducation());
    }

    @OnCheckedChanged(R.id.still)
    public void onBtnDeleteEndDateClicked(CompoundButton buttonView, boolean isChecked) {
        // Checking "still" empties the end date text and its tag, so getEndingDate returns null.
        // Unchecking restores nothing, and the user has to pick a date again.
        if (isChecked) {
            etEndingDate.setText("");
            etEndingDate.setTag(Integer.MIN_VALUE, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_info);
        unbinder = ButterKnife.bind(this);

        // One search dialog for fields and one for schools. bindInputs switches each into the
        // matching mode before showing it.
        fieldSearch = JobPositionSearch.create(getString(R.string.field), false, FontLoader.getMedium(this));
        schoolSearch = JobPositionSearch.create(getString(R.string.schools), true, FontLoader.getMedium(this));
        educationLevelAdapter = new SelectableSpinnerAdapter<>(this, true);
        // Sorting is off on both adapters so the lists keep the order the view model delivers.
        educationLevelAdapter.setSortEnabled(false);
        spinnerEducationLevel.setAdapter(educationLevelAdapter);
        universityTypeAdapter = new SelectableSpinnerAdapter<>(this, false);
        universityTypeAdapter.setSortEnabled(false);
        spinnerUniversityType.setAdapter(universityTypeAdapter);
        spinnerEducationLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected level's code is parsed as an integer. Code 1 or lower hides the
                // field, average, university and date cards. Code 2 shows only field and average.
                // For example, code 3 shows all four cards.
                int lvl = Integer.parseInt(((EducationLevel) spinnerEducationLevel.getAdapter().getItem(position)).getCod());
                if (lvl > 1) {
                    cardField.setVisibility(View.VISIBLE);
                    cardAverage.setVisibility(View.VISIBLE);
                    if (lvl > 2) {
                        cardUniversity.setVisibility(View.VISIBLE);
                        cardDate.setVisibility(View.VISIBLE);
                    } else {
                        cardUniversity.setVisibility(View.GONE);
                        cardDate.setVisibility(View.GONE);
                    }
                } else {
                    cardUniversity.setVisibility(View.GONE);
                    cardField.setVisibility(View.GONE);
                    cardAverage.setVisibility(View.GONE);
                    cardDate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        initPresenter();
        // The view model comes from ViewModelProviders, so it outlives a configuration change
        // while the activity is recreated.
        viewModel = ViewModelProviders.of(this, new EditEducationInfoViewModelFactory()).get(EditEducationInfoViewModel.class);
        viewModel.setOnLoadedCallback(this::hideErrorMessage);
    }

    @Override
    protected void onDestroy() {
        try {
            // Unbinding is wrapped so a failure is logged and onDestroy still reaches cancelAll
            // and super.
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Drops every pending scheduled task, including a pending finish, so none runs against a
        // destroyed activity.
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    @OnClick({R.id.et_ending_date, R.id.il_ending_date})
    public void onEndingDateClicked() {
        // Uses the shared 1500 ms debounce described at lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        DateSelection selected = null;
        PersianDateTime date = getEndingDate();
        // The dialog opens on the current end date. A missing month falls back to 1 through
        // textOrDefault, and with no date nothing is preselected.
        if (date != null) {
            selected = new DateSelection();
            selected.setYear(date.getYear());
            selected.setMonth(ValueUtils.textOrDefault(
                    date.getMonth(),
                    1
            ));
        }
        DateDialog.Builder builder = DateDialog.builder(this);
        builder.setTypeface(FontLoader.getMedium(this));
        builder.setSelected(selected);
        builder.setCancelable(true);
        builder.setMode(1);
        builder.setPositiveButton(getString(R.string.selectIt),
                dateSelection -> {
                    // Only year and month are taken from the dialog. "still" is unchecked because
                    // a chosen end date means the study is not ongoing.
                    setEndingDate(new PersianDateTime().setYear(dateSelection.getYear()).setMonth(dateSelection.getMonth()));
                    stillCheckBox.setChecked(false);
                });
        builder.build().show();
    }

    @OnClick(R.id.et_field)
    public void onFieldClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        // The first emission is the loading state, which disables the input and shows the spinner.
        // An error re-enables it, shows the network dialog for a NetworkException, and shows the
        // error dialog for anything else.
        DisposableObserver<Resource2<List<Field>>> observer = new DisposableObserver<Resource2<List<Field>>>() {
            @Override
            public void onNext(Resource2<List<Field>> listResource) {
                if (isDisposed())
                    return;
                if (listResource.isLoading()) {
                    etField.setEnabled(false);
                    fieldProgressBar.setVisibility(View.VISIBLE);
                } else if (listResource.isError()) {
                    etField.setEnabled(true);
                    fieldProgressBar.setVisibility(View.GONE);
                    if (listResource.getError() instanceof NetworkException) {
                        dismissDialogs();
                    } else {
                        showError(listResource.getError());
                    }
                } else {
                    etField.setEnabled(true);
                    fieldProgressBar.setVisibility(View.GONE);
                    // The dialog's search function ignores the typed term and always returns a
                    // copy of the list already loaded.
                    LovModels.show(
                            getSupportFragmentManager(),
                            getString(R.string.field),
                            term -> Observable.just(new ArrayList<>(listResource.getData()))
                    ).setOnItemSelectedListener(
                            field -> {
                                etField.setText(field.getDes());
                                // a new entry has no education object yet
                                if (userEducation != null) {
                                    userEducation.setField((Field) field);
                                }
                            });
                }

            }

            @Override
            public void onError(Throwable e) {
                // A stream failure is reported as an unknown error wrapping a retry.
                showError(new UnknownException(RetryException.create()));
            }

            @Override
            public void onComplete() {
            }
        };
        // The fetch runs on the io scheduler and is handled on the main thread. The observer is
        // added to disposables so onPause disposes it, and the isDisposed check in onNext then
        // drops late results.
        LookupRepository
                .getFields("", false)
                .startWith(Resource2.loading())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }


    @Override
    protected void onPause() {
        // Cancelling tasks here also cancels a pending finish. onResume reschedules it through
        // finishTask.
        AppUtils.hideKeyboard(this, getCurrentFocus());
        TaskScheduler.cancelAll();
        // The presenter is detached while paused and attached again in onResume, so it never calls
        // into a paused view.
        presenter.detachView();
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {

            // A first launch reads the intent extras. A recreation reads the saved state instead,
            // so a new entry stays new and an edited entry is restored.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        // Parcels.unwrap turns the wrapped parcelable back into the entity.
                        // Failures are logged so the screen still opens.
                        this.userEducation = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        this.educationsInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    this.educationsInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }
                if (savedInstanceState.containsKey("data")) {
                    this.userEducation = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }
                if (savedInstanceState.containsKey("ui_data")) {
                    UserEducation userEducation = Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Runs after the entries are known, because setupViews uses userEducation to decide
        // whether the delete button shows.
        initPresenter();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // On the first resume the lookup lists may still be empty. fillForm catches that, and
        // onUiModelLoaded fills the form again once the lists arrive.
        if (!formFilled) fillForm();
        AnalyticsLogger.logScreenView(this, "EditPortfolioInfoActivity");

        // Rebinds what onPause cleared.
        bindInputs();
        bindSearchResults();
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the entry and the list are saved here. After a recreation onPostCreate reads them
        // back from this bundle.
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("data", Parcels.wrap(userEducation));
            outState.putParcelable("all", Parcels.wrap(educationsInfo));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


    @Override
    protected void onStop() {
        // Matches onStart: the view-model streams stop when the screen is no longer visible.
        streamDisposables.clear();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Each stream does its work in doOnNext and subscribes with an empty error handler, so
            // a stream error is logged or shown without crashing. A failure to subscribe returns
            // early and skips the later streams and loadData.
            streamDisposables.add(viewModel
                    .errorStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(result -> {
                        if (result.isPresent()) {
                            showError(result.get());
                        } else {
                            hideErrorMessage();
                        }
                    })
                    .doOnError(throwable -> {
                        timber.log.Timber.e(throwable);
                        showError(new UnknownException(throwable.getMessage()));
                    })
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            showError(new UnknownException());
            return;
        }
        try {
            streamDisposables.add(viewModel
                    .progressVisibilityStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(progressBarMode -> {
                        // Mode 0 maps to form status 1, which disables the inputs. Any other mode
                        // maps to 2, which enables them.
                        setFormStatus(progressBarMode == 0 ? 1 : 2);
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }
        try {
            streamDisposables.add(viewModel
                    .uiModelStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(resource -> {
                        try {
                            // The lookup lists go to onUiModelLoaded, which fills the adapters and
                            // the form on the first load.
                            onUiModelLoaded(resource.getData());
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                            dismissDialogs();
                        }
                    }).doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }
        // Called last, so all three streams are subscribed before data starts to arrive.
        viewModel.loadData();
    }

    @OnClick({R.id.et_starting_date, R.id.il_starting_date})
    public void onStartingDateClicked() {
        // Same debounce and preselection as the end date picker, but picking a start date leaves
        // "still" unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        DateSelection selected = null;
        PersianDateTime date = getStartingDate();
        if (date != null) {
            selected = new DateSelection();
            selected.setYear(date.getYear());
            selected.setMonth(ValueUtils.textOrDefault(
                    date.getMonth(),
                    1
            ));
        }
        DateDialog.Builder builder = DateDialog.builder(this);
        builder.setTypeface(FontLoader.getMedium(this));
        builder.setSelected(selected);
        builder.setCancelable(true);
        builder.setMode(1);
        builder.setPositiveButton(getString(R.string.selectIt),
                dateSelection -> setStartingDate(new PersianDateTime().setYear(dateSelection.getYear()).setMonth(dateSelection.getMonth())));
        builder.build().show();
    }

    @Override
    public Float getGrade() {
        // Empty text means no grade. Otherwise the text must parse as a float, for example "17.50"
        // gives 17.5.
        return etGrade.getText().toString().isEmpty() ? null : Float.valueOf(etGrade.getText().toString());
    }

    @Override
    public EducationLevel getEducationLevel() {
        return (EducationLevel) spinnerEducationLevel.getSelectedItem();
    }


    /**
     * Opens the form for an existing entry with both extras. On Lollipop and later, with a fab
     * given, it runs a shared-element transition from it. The result returns through requestCode.
     */
    public static void start(Activity activity, EducationsInfo EducationsInfo, UserEducation data, View fab, int requestCode) {
        Intent intent = new Intent(activity, EditEducationInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(data));
        intent.putExtra("all", Parcels.wrap(EducationsInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fab != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    fab,
                    activity.getString(R.string.transition)
            );
            activity.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows the no-internet dialog. It is used for network errors and for failed stream setup.
     */
    @Override
    public void dismissDialogs() {
        AppCompatActivity activity = getAppCompatActivity();

        DialogHelper.showNoInternetDialog(this, true);

    }


    /**
     * Takes the Persian date out of the period date and stores it like a picked date.
     */
    private void setStartingDate(PeriodDate date) {
        setStartingDate(date.getPersianDate());
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString().trim();
    }

    /**
     * The text shows the readable date, while the tag keeps the object that getStartingDate
     * returns.
     */
    private void setStartingDate(PersianDateTime date) {
        etStartingDate.setText(date.getHumanDate());
        etStartingDate.setTag(Integer.MIN_VALUE, date);
    }

    /**
     * Opens an empty form: only "all" is passed, so userEducation stays null and the delete button
     * is hidden.
     */
    public static void start(Activity activity, EducationsInfo EducationsInfo, View fab, int requestCode) {
        Intent intent = new Intent(activity, EditEducationInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(EducationsInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fab != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    fab,
                    activity.getString(R.string.transition)
            );
            activity.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The adapters must hold their items before fillForm runs, because fillForm selects spinner
     * positions through getPosition. fillForm runs again here because the call from onResume can
     * come before these lists arrive. Only the first load fills the form, so a later resume or
     * reload keeps the user's unsaved edits.
     */
    public void onUiModelLoaded(EditEducationInfoUiModel model) {
        universityTypeAdapter.setItems(model.getUniversityTypes());
        educationLevelAdapter.setItems(model.getEducationLevels());
        if (!formFilled) {
            fillForm();
            formFilled = true;
        }
    }


    @Override
    public void onEducationSaved(EducationsInfo eInfo) {
        // Form status 3 shows the saved toast and status 4 the deleted toast. Any other status
        // shows none.
        AnalyticsLogger.logEvent(this, EditEducationInfoActivity.class.getSimpleName());
        switch (getFormStatus()) {
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
                break;
            default:

        }
        // The finish waits longDuration, so the toast and animation can play. It returns the
        // updated list under "all" with RESULT_OK, or RESULT_CANCELED if building the result
        // fails.
        TaskScheduler.Task task = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("all", Parcels.wrap(eInfo));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        // Kept so that if onPause cancels the task before it runs, onResume schedules it again.
        finishTask = task;
        TaskScheduler.getInstance().schedule(task, AnimationDurations.longDuration);
    }

    private void showSchool(School school) {
        // A school with a null or empty code shows the university type spinner and its title, so
        // the user picks a type. A school with a code hides both.
        if (school.getCod() == null || school.getCod().isEmpty()) {
            spinnerUniversityType.setVisibility(View.VISIBLE);
            spinnerUniversityTypeTitle.setVisibility(View.VISIBLE);

        } else {
            spinnerUniversityType.setVisibility(View.GONE);
            spinnerUniversityTypeTitle.setVisibility(View.GONE);
        }
        etSchool.setText(school.getName());
        loadSchoolIcon(school.getLogo());
        // The tag is what getSchool returns when saving.
        etSchool.setTag(school);
    }

    private void showField(Field field) {
        // The tag is what getField returns. A null field clears the tag, so getField falls back to
        // the text.
        etField.setTag(field);
        etField.setText(field != null ? field.getName() : "");

    }

    /**
     * Turns the text inputs, the save bar and the delete button on or off together. The spinners
     * and the checkbox are not affected.
     */
    private void setFieldsEnabled(boolean enable) {
        etSchool.setEnabled(enable);
        etDescription.setEnabled(enable);
        etEndingDate.setEnabled(enable);
        etField.setEnabled(enable);
        etGrade.setEnabled(enable);
        etStartingDate.setEnabled(enable);

        bottomNavigationBar.setEnabled(enable);
        btnDelete.setEnabled(enable);
    }

    // status: 1 loading, 2 form ready, 3 saving, 4 deleting
    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);
        switch (status) {
            case 1:
                setFieldsEnabled(false);
                break;
            case 2:
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                setFieldsEnabled(true);
                break;
            case 3:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;
            case 4:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.showErrorDialog(this, true, message);
    }

    @Override
    public void showError(BaseException exception) {
        // Shows the exception's full message in the error dialog.
        showMessage(exception.getFullMessage());
    }

    /**
     * Takes the Persian date out of the period date, as setStartingDate does.
     */
    public void setEndingDate(PeriodDate date) {
        setEndingDate(date.getPersianDate());
    }


    public void hideErrorMessage() {

    }

    /**
     * The text shows the readable date, while the tag under Integer.MIN_VALUE is what
     * getEndingDate returns.
     */
    public void setEndingDate(PersianDateTime date) {
        etEndingDate.setText(date.getHumanDate());
        etEndingDate.setTag(Integer.MIN_VALUE, date);
    }


    private AppCompatActivity getAppCompatActivity() {
        return this;
    }
}
