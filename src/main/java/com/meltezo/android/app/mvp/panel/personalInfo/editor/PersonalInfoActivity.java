/*
 * Screen for editing the user's basic personal information: name, headline, mobile, phone, birth
 * year, gender, marriage, military service, province, city and address. onCreate binds the layout,
 * fills the military list from RealmRepository, builds the province and city adapters and asks
 * PersonalInfoViewModel to load the saved info. onResume subscribes to two ViewModel streams: one
 * carries the loaded data and save results, the other carries city lists. onPause clears both
 * subscriptions. The save button checks the fields in a fixed order into a UserProfile.Builder,
 * and the first missing or invalid value is thrown as a BaseException and shown by showError. A
 * successful save returns the Parcels-wrapped PersonalInfo to the caller as the "data" extra.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;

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
import com.meltezo.android.app.exceptions.BirthYearRangeException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.city.NullCityException;
import com.meltezo.android.app.exceptions.gender.NullGenderException;
import com.meltezo.android.app.exceptions.mobile.NullMobileException;
import com.meltezo.android.app.exceptions.name.NullNameException;
import com.meltezo.android.app.exceptions.province.NullProvinceException;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.MilitaryService;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile;
import com.meltezo.android.app.mvp.dashboard.ProfileStore;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.android.library.ToggleButton;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.ui.listener.DebouncedClickListener;
import app.ui.listener.ItemSelectionListener;
import app.fonts.FontLoader;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class PersonalInfoActivity extends BaseActivity implements PersonalInfoView {


    MyEditText etHeadline;
    MyEditText name;
    MyEditText mobile;
    MyEditText phone;
    MyEditText birthYear;
    ToggleButton gender;
    ToggleButton marriage;
    AppCompatSpinner spinnerMilitary;
    VerticalScrollView scrollView;
    AppCompatSpinner province;
    AppCompatSpinner city;
    MyEditText address;
    ViewGroup root;
    MyAppBar myAppBar;
    MyTextInputLayout inputMobile;
    MyTextInputLayout inputName;
    MyTextInputLayout inputPhone;
    MyTextInputLayout inputAddress;
    MyTextInputLayout inputBirthYear;
    View pbProvince;
    View pbCity;
    ViewGroup vgCity;
    TextView tvProvinceError;
    TextView tvCityError;
    BottomToolbarSingleButton bottomNavigation;
    ContentLoadingProgressBar initialLoading;
    /**
     * Adapters stay null until onCreate creates them; the lookups in handlePersonalInfoResult and
     * the selection listeners depend on them being set.
     */
    private SelectableSpinnerAdapter<MilitaryService> militaryAdapter = null;
    private SelectableSpinnerAdapter<Province> provinceAdapter = null;
    private SelectableSpinnerAdapter<City> cityAdapter = null;
    private Unbinder unbinder;
    private PersonalInfoViewModel viewModel;
    /**
     * Holds the subscriptions made in onResume, which onPause clears, so they exist only while the
     * screen is resumed.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();



    private void subscribeToBackButton() {
        // throttleFirst lets through only the first home click in each 1500 ms window, so repeated
        // taps start one finish.
        disposables.add(myAppBar.getHomeClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finishAfterTransitionCompat()));
    }

    private void setupViews() {
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        // The whole form is laid out right to left, but the birth year field is forced left to
        // right.
        ViewCompat.setLayoutDirection(birthYear, ViewCompat.LAYOUT_DIRECTION_LTR);
        myAppBar
                .setHomeIcon(R.drawable.ic_close_white_24dp)
                .setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.baseInformation));
        marriage.setTitleTypeface(FontLoader.getRegular(this));
        marriage.setButtonATypeface(FontLoader.getMedium(getContext()));
        marriage.setButtonBTypeface(FontLoader.getMedium(getContext()));
        marriage.setBackgroundA(R.drawable.bgs_toggle_all_accent);
        marriage.setBackgroundB(R.drawable.bgs_toggle_all_accent);

        gender.setTitleTypeface(FontLoader.getRegular(this));
        gender.setButtonATypeface(FontLoader.getMedium(getContext()));
        gender.setButtonBTypeface(FontLoader.getMedium(getContext()));
        gender.setBackgroundA(R.drawable.bgs_toggle_all_accent);
        gender.setBackgroundB(R.drawable.bgs_toggle_all_accent);
        // Fields are checked top to bottom and the first failure stops the save. The catch resets
        // the form to status 2 and shows only that one error. Headline, phone, marriage, military
        // and address are optional: a blank headline is sent as null, and the others become ""
        // through defaultString.
        bottomNavigation.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v) {
                UserProfile.Builder bui = new UserProfile.Builder();
                try {
                    if (StringUtils.isBlank(getNameText()))
                        throw new NullNameException();
                    else
                        bui.name(getNameText());
                    if (StringUtils.isBlank(getHeadlineText()))
                        bui.headline(null);
                    else
                        bui.headline(getHeadlineText());
                    if (StringUtils.isBlank(getMobileText()))
                        throw new NullMobileException();
                    else
                        bui.mobile(getMobileText());
                    bui.phone(StringUtils.defaultString(getPhoneText()));
                    // Birth year is optional, but when it is not empty it must be exactly four
                    // characters and parse to at most 1390. For example "1365" passes, "1390"
                    // passes, "1391" fails, "975" fails on length, and "13a5" or four spaces fail
                    // through NumberFormatException.
                    if (StringUtils.isNotEmpty(getBirthYearText())) {
                        if (getBirthYearText().length() != 4)
                            throw new BirthYearRangeException();
                        else {
                            try {
                                if (Integer.parseInt(getBirthYearText()) > 1390)
                                    throw new BirthYearRangeException();
                            } catch (NumberFormatException e1) {
                                throw new BirthYearRangeException();
                            }
                        }
                    }
                    bui.birthYear(StringUtils.defaultString(getBirthYearText()));
                    if (StringUtils.isBlank(getGenderValue()))
                        throw new NullGenderException();
                    else
                        bui.gender(getGenderValue());
                    bui.married(StringUtils.defaultString(getMarried()));
                    bui.military(StringUtils.defaultString(getMilitaryCode()));
                    if (StringUtils.isBlank(getProvinceCode()))
                        throw new NullProvinceException();
                    else
                        bui.province(getProvinceCode());
                    if (StringUtils.isBlank(getCityCode()))
                        throw new NullCityException();
                    else
                        bui.city(getCityCode());
                    bui.address(StringUtils.defaultString(getAddressText()));

                } catch (BaseException nullException) {
                    PersonalInfoActivity.this.setFormStatus(2);
                    showError(nullException);
                    return;
                }

                // Reached only when every required field passed; the result comes back through the
                // content stream handled in handlePersonalInfoResult.
                viewModel.savePersonalInfo(bui.build());
            }
        });
    }

    private AppCompatActivity getAppCompatActivity() {
        return this;
    }







    /**
     * Maps toggle value 1 to "yes", any other value to "no", and no selection to "". This is the
     * reverse of the mapping used when the form is filled in handlePersonalInfoResult. Exceptions
     * from the toggle are logged and treated as no selection.
     */
    public String getMarried() {
        try {
            if (marriage.getValue() == null) return "";
            return marriage.getValue() == 1 ? "yes" : "no";
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return "";
        }
    }

    public String getMilitaryCode() {
        // No selection gives "", which save passes on as an empty military code.
        if (spinnerMilitary.getSelectedItem() == null) return "";
        return ((MilitaryService) spinnerMilitary.getSelectedItem()).getCod();
    }

    public String getMobileText() {
        return mobile.getText().toString();
    }

    public String getNameText() {
        return name.getText().toString();
    }

    public String getProvinceCode() {
        // The "" returned for no selection is what makes save throw NullProvinceException.
        if (province.getSelectedItem() == null) return "";
        return ((Province) province.getSelectedItem()).getCod();
    }

    // 0 and 1 show the province progress, 2 shows the ready province list
    public void setProvinceLoading(int formStatus) {
        // Values other than 0, 1 and 2 leave the views unchanged. Unlike setCityLoading, the
        // loading case hides the whole city group, since cities depend on the province.
        switch (formStatus) {
            case 2:
                try {
                    pbProvince.setVisibility(View.GONE);
                    province.setEnabled(true);
                    vgCity.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
            case 0:
            case 1:
                try {
                    pbProvince.setVisibility(View.VISIBLE);
                    province.setEnabled(false);
                    vgCity.setVisibility(View.GONE);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
        }
    }

    public String getPhoneText() {
        return phone.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Backing out always reports RESULT_CANCELED; the no-internet dialog also ends here.
        setResult(RESULT_CANCELED);
        ActivityCompat.finishAfterTransition(getAppCompatActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        AnalyticsLogger.logScreenOpened(this, "PersonalInfoActivity");
        try {
            unbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // The load is requested before the adapters exist. Its result reaches the UI only through
        // the subscriptions made in onResume, which runs after onCreate.
        viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel.class);
        viewModel.loadPersonalInfo();

        setupViews();
        try {
            militaryAdapter = new SelectableSpinnerAdapter<>(this);
            spinnerMilitary.setAdapter(militaryAdapter);
            // Military items come synchronously from RealmRepository, so they are in place before
            // any loaded info asks militaryAdapter for a code's index.
            militaryAdapter.setItems(RealmRepository.getMilitaryServices(this));
            // A failure building the province adapter is logged in its own catch, so the city
            // spinner setup below still runs.
            try {
                provinceAdapter = new SelectableSpinnerAdapter<>(this, true);
                province.setAdapter(provinceAdapter);
            } catch (Exception e2) {
                timber.log.Timber.e(e2);
            }
            // Mirrors the spinner's selection into cityAdapter. The listener reads the cityAdapter
            // field when it fires, so creating the adapter on the following lines is enough.
            city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cityAdapter.setSelectedItem((City) city.getSelectedItem());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            cityAdapter = new SelectableSpinnerAdapter<>(this, true);
            city.setAdapter(cityAdapter);
            // When a province is picked, it is marked in provinceAdapter and its cities are
            // requested. The new list arrives through observeLoadingOrFailure and is handled in
            // handleCitiesResult.
            ItemSelectionListener listener = new ItemSelectionListener()
            {
                @Override
                public void onUserItemSelected(int position) {
                    final Province province1 = (Province) province.getSelectedItem();
                    provinceAdapter.setSelectedItem(province1);
                    viewModel.loadCities(province1);
                }
            };
            // The same listener object is registered both for touches and for item selection on
            // the province spinner.
            province.setOnTouchListener(listener);
            province.setOnItemSelectedListener(listener);

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

    }

    @Override
    protected void onDestroy() {
        // unbinder is null when binding threw in onCreate, so unbinding is skipped.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Scheduled tasks are cancelled and subscriptions dropped while paused; onResume creates
        // the subscriptions again.
        TaskScheduler.cancelAll();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here observeOn comes before startWith, so the loading state is emitted at once, on the
        // subscribing main thread, before any ViewModel item.
        disposables.add(viewModel.observeContent()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .startWith(ViewState.loading())
                .subscribe(viewState -> handlePersonalInfoResult(viewState)));
        // Here startWith comes before observeOn, so the initial loading state also passes through
        // the main-thread scheduler and arrives after onResume returns.
        disposables.add(viewModel.observeLoadingOrFailure()
                .startWith(ViewState.initialLoading())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(viewState -> handleCitiesResult(viewState)));
        // The back button subscription is renewed on every resume, because onPause clears it with
        // the others.
        subscribeToBackButton();
    }

    /**
     * Handle the state of loading and saving personal info
     *
     * @param result State of loading or saving personal info
     */
    private void handlePersonalInfoResult(ViewState result) {
        // Every branch first puts both spinners in the ready state. Only the final branch, which
        // is reached when no status flag is set, reads getData(), so the checks must stay ahead of
        // it.
        if (result.isLoading()) {
            setProvinceLoading(2);
            setCityLoading(2);
        } else if (result.isSaveDone()) {
            setProvinceLoading(2);
            setCityLoading(2);
            // A finished save puts the form in status 3, the saving state, until onSaveSuccess or
            // an error arrives.
            setFormStatus(3);
        } else if (result.isError()) {
            setProvinceLoading(2);
            setCityLoading(2);
            showError(result.getError());
        } else if (result.isPersonalInfoSaved()) {
            setProvinceLoading(2);
            setCityLoading(2);
            onSaveSuccess(result.getPersonalInfo());
        } else if (result.isProvinceLoading()) {
            setProvinceLoading(2);
            setCityLoading(2);
        } else if (result.isSaving()) {
            setProvinceLoading(2);
            setCityLoading(2);
        } else {
            setProvinceLoading(2);
            setCityLoading(2);
            // Adapters are filled before the index lookups below, since indexOfCode searches the
            // items just set.
            setProvinces(result.getData().getProvinces());
            setCities(result.getData().getCities());
            final PersonalInfo p = result.getData().getPersonalInfo();
            // With no PersonalInfo, the province and city lists are already filled, but the fields
            // stay as they were and an unknown error is shown.
            if (p == null) {
                timber.log.Timber.e(new NullPointerException("personalInfo = null"));
                showError(UnknownException.createUnknownException());
                return;
            }
            name.setText(p.getName());
            etHeadline.setText(p.getHeadline());
            mobile.setText(p.getMobile());
            // A missing or empty phone leaves the field empty and shows the "non" text only as a
            // hint.
            if (p.getPhone() == null || p.getPhone().isEmpty()) {
                phone.setHint(getString(R.string.non));
            } else {
                phone.setText(StringUtils.defaultString(p.getPhone(), getString(R.string.non)));
            }
            // Any saved birth year that is not exactly four characters is shown as empty. This
            // matches the length rule enforced on save.
            birthYear.setText(StringUtils.isNotEmpty(p.getBirthYear()) && p.getBirthYear().length() == 4 ? p.getBirthYear() : "");
            if (StringUtils.isBlank(p.getGender())) {
                gender.setValue(null);
            } else {
                // "male" maps to 1 and any other non-blank value maps to 0, the reverse of
                // getGenderValue.
                gender.setValue(p.getGender().contentEquals("male") ? 1 : 0);
            }
            if (p.getMarried() == null || StringUtils.isBlank(p.getMarried().getCod())) {
                marriage.setValue(null);
            } else {
                marriage.setValue(p.getMarried().getCod().equals("yes") ? 1 : 0);
            }
            // Without a military code the first list entry is selected.
            int index = (p.getMilitary() != null && !StringUtils.isBlank(p.getMilitary().getCod())) ? militaryAdapter.indexOfCode(p.getMilitary().getCod()) : 0;
            spinnerMilitary.setSelection(index);
            address.setText(p.getAddress());
            final Province p1 = p.getProvince();
            int provinceIndex;
            // Without a saved province, the spinner keeps its current selection.
            if (p1 != null) {
                provinceIndex = provinceAdapter.indexOfCode(p1.getCod());
                province.setSelection(provinceIndex);
            }
            final City currentCity = p.getCity();
            index = (currentCity != null) ? cityAdapter.indexOfCode(currentCity.getCod()) : 0;
            try {
                final int finalIndex = index;
                // The city selection is applied 200 ms later through TaskScheduler. It is skipped
                // when indexOfCode returned -1, and a missing city means index 0.
                TaskScheduler.getInstance().schedule(new TaskScheduler.Task()
                {
                    @Override
                    public void run() {
                        if (finalIndex != -1)
                            city.setSelection(finalIndex);
                    }
                }, 200);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

        }
    }

    /**
     * Handle the result of attempt to load cities
     *
     * @param result Result of attempt to load cities
     */
    private void handleCitiesResult(ViewState result) {
        // Error results empty the city list, so no city from an earlier list stays selectable and
        // save reports a missing city.
        if (result.isInitialLoading()) {
            setCityLoading(1);
        } else if (result.isError()) {
            setCityLoading(2);
            setCities(new ArrayList<City>(0));
            showError(result.getError());
        } else {
            setCityLoading(2);
            setCities(result.getData().getCities());
        }
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    public void setProvinces(List<Province> provinces) {
        try {
            // Adapter failures are logged instead of thrown, so a bad list leaves the screen
            // running.
            provinceAdapter.setItems(provinces);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void setCities(List<City> cities) {
        try {
            cityAdapter.setItems(cities);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    // 0 and 1 show the city progress, 2 shows the ready city list
    public void setCityLoading(int formStatus) {
        // Both cases keep the city group visible; only the progress view and whether the spinner
        // is enabled change.
        switch (formStatus) {
            case 2:
                try {
                    vgCity.setVisibility(View.VISIBLE);
                    pbCity.setVisibility(View.GONE);
                    city.setEnabled(true);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
            case 0:
            case 1:
                try {
                    vgCity.setVisibility(View.VISIBLE);
                    pbCity.setVisibility(View.VISIBLE);
                    city.setEnabled(false);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                break;
        }
    }

    /**
     * Logs the save, shows a toast and invalidates ProfileStore before returning. If building the
     * result intent fails, the screen still closes, with RESULT_CANCELED instead of RESULT_OK.
     */
    public void onSaveSuccess(PersonalInfo p) {
        AnalyticsLogger.logScreenSaved(this, "PersonalInfoActivity");
        DialogHelper.showToast(R.string.setting_saved);
        ProfileStore.getInstance().invalidate();
        try {
            final Intent intent = new Intent();
            intent.putExtra("data", Parcels.wrap(p));
            setResult(RESULT_OK, intent);
            ActivityCompat.finishAfterTransition(getAppCompatActivity());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            setResult(RESULT_CANCELED);
            ActivityCompat.finishAfterTransition(getAppCompatActivity());
        }
    }

    @Override
    public void dismissDialogs() {
        // Does nothing while finishing or not visible. Otherwise it shows the no-internet dialog,
        // whose task backs out through onBackPressed.
        if (isFinishing() || !isVisible()) return;
        DialogHelper.showNoInternetDialog(getAppCompatActivity(), new TaskScheduler.Task()
        {
            @Override
            public void run() {
                final PersonalInfoActivity ac = PersonalInfoActivity.this;
                if (ac != null)
                    ac.onBackPressed();
            }
        });
    }

    @Override
    public void showError(BaseException exception) {
        // Network errors go only to the no-internet dialog, with no field marking or message.
        if (exception instanceof NetworkException) {
            dismissDialogs();
            return;
        }
        // Every field error is cleared first, so only the error being shown stays marked. Phone
        // and address have no error slot, and any error type not listed only reaches the message
        // dialog.
        inputName.setErrorEnabled(false);
        inputMobile.setErrorEnabled(false);
        gender.setErrorEnabled(false);
        tvProvinceError.setVisibility(View.GONE);
        tvCityError.setVisibility(View.GONE);
        inputBirthYear.setErrorEnabled(false);
        if (exception instanceof NullNameException) {
            inputName.setErrorEnabled(true);
            inputName.setError(exception.getMessageText());
        } else if (exception instanceof NullMobileException) {
            inputMobile.setErrorEnabled(true);
            inputMobile.setError(exception.getMessageText());
        } else if (exception instanceof NullGenderException) {
            gender.setErrorEnabled(true);
            gender.setError(exception.getMessageText());
        } else if (exception instanceof NullProvinceException) {
            tvProvinceError.setVisibility(View.VISIBLE);
            tvProvinceError.setText(exception.getMessageText());
        } else if (exception instanceof NullCityException) {
            tvCityError.setVisibility(View.VISIBLE);
            tvCityError.setText(exception.getMessageText());
        }
        else if (exception instanceof BirthYearRangeException) {
            inputBirthYear.setErrorEnabled(true);
            inputBirthYear.setError(exception.getMessageText());
        }
        // All non-network errors, including field ones, also show the full message in an error
        // dialog.
        showMessage(exception.getFullMessage());
    }


    @Override
    public void showMessage(String message) {
        // Dialogs are skipped once the activity is finishing or not visible.
        if (isFinishing() || !isVisible()) return;
        DialogHelper.showErrorDialog(getAppCompatActivity(), message);
    }





    /**
     * Spinners are also made non-clickable, alongside being disabled. Failures are logged and
     * leave the remaining widgets as they were.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            name.setEnabled(enabled);
            mobile.setEnabled(enabled);
            phone.setEnabled(enabled);
            birthYear.setEnabled(enabled);
            gender.setEnabled(enabled);
            marriage.setEnabled(enabled);
            spinnerMilitary.setEnabled(enabled);
            spinnerMilitary.setClickable(enabled);
            province.setEnabled(enabled);
            province.setClickable(enabled);
            city.setEnabled(enabled);
            city.setClickable(enabled);
            address.setEnabled(enabled);
            bottomNavigation.setEnabled(enabled);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    // 0 = initial loading, 2 = ready, 3 = saving, 4 = loading
    @Override
    public void setFormStatus(int formStatus) {
        // The base class sees every status; values other than 0, 2, 3 and 4 change nothing here.
        super.setFormStatus(formStatus);
        switch (formStatus) {
            case 0:
                setFormEnabled(false);
                bottomNavigation.setLoadingVisibility(View.GONE);
                initialLoading.setVisibility(View.VISIBLE);
                initialLoading.show();
                break;
            // Saving disables the form, shows the progress on the bottom button and scrolls the
            // form.
            case 3:
                setFormEnabled(false);
                bottomNavigation.setLoadingVisibility(View.VISIBLE);
                initialLoading.hide();
                scrollView.fullScroll(130);
                break;
            case 2:
                setFormEnabled(true);
                bottomNavigation.setLoadingVisibility(View.GONE);
                initialLoading.hide();
                break;
            // Unlike status 3, this case leaves the bottom button's loading indicator as it was.
            case 4:
                setFormEnabled(false);
                initialLoading.hide();
                scrollView.fullScroll(130);
                break;
        }
    }

    /**
     * The caller gets RESULT_OK with the "data" extra after a save, or RESULT_CANCELED when the
     * user backs out, the no-internet dialog closes the screen, or wrapping the result fails.
     */
    public static void start(Activity activity, int code) {
        final Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivityForResult(intent, code);
    }


    public String getHeadlineText() {
        return etHeadline.getText().toString();
    }

    /**
     * Toggle value 1 gives "male", any other value gives "female", and no selection gives "". The
     * "" value makes save throw NullGenderException.
     */
    public String getGenderValue() {
        try {
            if (gender.getValue() == null) return "";
            return gender.getValue() == 1 ? "male" : "female";
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return "";
        }
    }

    public String getAddressText() {
        return address.getText().toString();
    }

    public String getCityCode() {
        // No selection, including an empty city list after a load error, gives "", which save
        // reports as NullCityException.
        if (city.getSelectedItem() == null) return "";
        return ((City) city.getSelectedItem()).getCod();
    }

    public String getBirthYearText() {
        return birthYear.getText().toString();
    }

    @Override
    public Context getContext() {
        // The activity is its own context, used here for fonts and for string lookups by the view
        // interface.
        return this;
    }
}
