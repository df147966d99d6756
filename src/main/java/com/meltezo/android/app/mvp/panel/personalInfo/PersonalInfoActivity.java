/*
 * Activity screen that edits one person's record: name, mobile, phone, birth year, gender,
 * marriage, military service, province, city and address. A caller opens it through start, which
 * wraps a PersonalInfo under the "data" extra. onPostCreate then restores that record from the
 * intent or the saved state, builds the Dagger presenter, wires the three spinners and starts the
 * presenter. The overridden view methods set the form step, loading states, province and city
 * lists, field errors, dialogs and the final save result. Spinner positions taken from the record
 * are held as pending values, applied by short delayed tasks, rescheduled on each resume and
 * forced before state is saved.
 */
package com.meltezo.android.app.mvp.panel.personalInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.EnumSpinnerAdapter;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.CodeAndDescription;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VisibleScrollbarSpinner;
import com.meltezo.android.app.data.EmploymentOptions;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NullProvinceException;
import com.meltezo.android.app.exceptions.cityException.NullCityException;
import com.meltezo.android.app.exceptions.genderException.NullGenderException;
import com.meltezo.android.app.exceptions.mobileException.NullMobileException;
import com.meltezo.android.app.exceptions.nameException.NullNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Marriage;
import com.meltezo.android.app.mvp.ModelLayer.entity.MilitaryService;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.toggleButton.ToggleButton;
import com.tordeno.androidTextView.TextView;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class PersonalInfoActivity extends BaseActivity implements PersonalInfoContract.PersonalInfoView {

    /**
     * Opens the screen for a result that goes back to the fragment under requestCode. The record
     * travels as a Parceler wrapper under "data". On Lollipop and later the source view becomes a
     * shared-element transition named by R.string.transition; older versions start without an
     * animation.
     */
    public static void start(Fragment fragment, PersonalInfo personalInfo, View source, int requestCode) {

        Intent i = new Intent(fragment.getActivity(), PersonalInfoActivity.class);
        i.putExtra("data", Parcels.wrap(personalInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.startActivityForResult(i, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(),
                    source, fragment.getString(R.string.transition)).toBundle());
        } else {
            fragment.startActivityForResult(i, requestCode);
        }
    }

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bottomNavigation)
    MyBottomNavigationBar bottomNavigation;
    @BindView(R.id.myAppBar)
    MyAppBar myAppBar;

    // inputs
    @BindView(R.id.inputName)
    MyTextInputLayout inputName;
    @BindView(R.id.inputMobile)
    MyTextInputLayout inputMobile;
    @BindView(R.id.inputPhone)
    MyTextInputLayout inputPhone;
    @BindView(R.id.inputBirthYear)
    MyTextInputLayout inputBirthYear;
    @BindView(R.id.inputAddress)
    MyTextInputLayout inputAddress;

    // materialEditTexts and widgets
    @BindView(R.id.name)
    MyEditText name;
    @BindView(R.id.mobile)
    MyEditText mobile;
    @BindView(R.id.phone)
    MyEditText phone;
    @BindView(R.id.birthYear)
    MyEditText birthYear;
    @BindView(R.id.gender)
    ToggleButton gender;
    @BindView(R.id.marriage)
    ToggleButton marriage;
    @BindView(R.id.spinnerMilitary)
    AppCompatSpinner spinnerMilitary;
    @BindView(R.id.province)
    VisibleScrollbarSpinner province;
    @BindView(R.id.city)
    VisibleScrollbarSpinner city;
    @BindView(R.id.address)
    MyEditText address;
    @BindView(R.id.pbProvince)
    View pbProvince;
    @BindView(R.id.pbCity)
    View pbCity;
    @BindView(R.id.vgCity)
    ViewGroup vgCity;
    @BindView(R.id.tvProvinceError)
    TextView tvProvinceError;
    @BindView(R.id.tvCityError)
    TextView tvCityError;

    // adapters
    private EnumSpinnerAdapter militaryAdapter = null;
    private EnumSpinnerAdapter provinceAdapter = null;
    private EnumSpinnerAdapter cityAdapter = null;

    /**
     * Simple class name, used both as the log tag and as the fragment tag for the dialogs shown
     * below.
     */
    private final String tag = getClass().getSimpleName();

    // data
    private PersonalInfo personalInfo = null;
    /**
     * Spinner positions computed in populateFields that are still waiting to be applied. Null
     * means there is nothing pending; each delayed task clears its own field once it has run.
     */
    private Integer pendingMilitaryPosition = null;
    private Integer pendingProvincePosition = null;

    // presenter
    Presenter presenter;

    /**
     * Stays null when binding fails in onCreate, which is why onDestroy checks it before calling
     * unbind.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        try {
            // Binding failures are only logged, so later view access can still fail. Those
            // failures land in the broad catch blocks of the methods that follow.
            unbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            Log.e(tag, "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // The presenter is built here rather than in onCreate. onPostCreate runs after state
            // restoration and before onResume, so the presenter already exists when onResume
            // attaches it again and onPause detaches it.
            presenter = DaggerPersonalInfoComponent.builder()
                    .appModule(new AppModule())
                    .build()
                    .presenter();
            presenter.attachView(this);

            // On the first launch the record comes from the intent and may stay null if the extra
            // is missing. On recreation it must come from the saved state.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) { // bundle is not null
                    if (getIntent().getExtras().containsKey("data")) { // data is exists
                        personalInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                }
            } else { // if instance state is not null
                if (savedInstanceState.containsKey("data")) { // has saved data
                    personalInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                } else { // can't reopen the page
                    // onSaveInstanceState writes no "data" when the record was null. In that case
                    // the screen cannot be rebuilt, so setup stops here and views, adapters and
                    // presenter.start are skipped.
                    showErrorMessage(getString(R.string.reOpenPage));
                    return;
                }
            }

            initViews();

            // initialize adapters
            this.militaryAdapter = new EnumSpinnerAdapter<>(this);
            spinnerMilitary.setAdapter(militaryAdapter);
            // The military spinner is the only one filled locally. Province and city items arrive
            // later through setProvinceData and setCityData.
            militaryAdapter.setData(EmploymentOptions.getOptions(this));

            // initialize province adapter
            try {
                this.provinceAdapter = new EnumSpinnerAdapter<>(this, true);
                province.setAdapter(provinceAdapter);

            } catch (Exception ex) {
                Log.e(tag, "initProvinceWidget: " + ex.getMessage(), ex);
                AppLogger.log(tag, "initProvinceWidget: " + ex.getMessage());
            }

            // Copies the spinner's current choice into the adapter on every selection. The
            // listener is set before cityAdapter exists, but it reads the field only when it
            // fires.
            city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long
                        id) {
                    cityAdapter.setSelectedItem((CodeAndDescription) city.getSelectedItem());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            this.cityAdapter = new EnumSpinnerAdapter<>(this, true);
            city.setAdapter(cityAdapter);
            province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long
                        id) {

                    // A non-null province shows the city group and asks the presenter for that
                    // province's cities by code. A null selection hides the city group entirely.
                    Province selectedProv = (Province) province.getSelectedItem();
                    provinceAdapter.setSelectedItem(selectedProv);
                    if (selectedProv != null) {
                        vgCity.setVisibility(View.VISIBLE);
                        presenter.loadCities(selectedProv.getCod());
                    } else {
                        vgCity.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Started last so that every adapter and listener the view methods use is already in
            // place.
            presenter.start();

        } catch (Exception ex) {
            Log.e(tag, "onViewCreated: " + ex.getMessage(), ex);
            AppLogger.log(tag, "onViewCreated: " + ex.getMessage());
        }
    }

    private void initViews() {
        // The whole form is laid out right-to-left, while the city spinner and the birth-year
        // field are forced left-to-right.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        bottomNavigation.setNegativeButtonVisibility(View.GONE);
        ViewCompat.setLayoutDirection(city, ViewCompat.LAYOUT_DIRECTION_LTR);
        ViewCompat.setLayoutDirection(birthYear, ViewCompat.LAYOUT_DIRECTION_LTR);
        myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
        // The close icon goes through onBackPressed, so it always finishes with RESULT_CANCELED.
        myAppBar.setOnNavIconClickListener(v -> onBackPressed());
        myAppBar.setToolbarTitle(UiUtils.joinStrings(R.string.edit1p, R.string.baseInformation));
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    @Override
    public void showException(BaseException exception) {
        // All five error indicators are cleared first, so only the field named by the latest
        // exception shows an error. Any exception type not listed here falls back to the general
        // error dialog.
        inputName.setErrorEnabled(false);
        inputMobile.setErrorEnabled(false);
        gender.setErrorEnabled(false);
        tvProvinceError.setVisibility(View.GONE);
        tvCityError.setVisibility(View.GONE);

        if (exception instanceof NullNameException) { // name is empty
            inputName.setErrorEnabled(true);
            inputName.setError(exception.getDisplayMessage());
        } else if (exception instanceof NullMobileException) { // mobile is empty
            inputMobile.setErrorEnabled(true);
            inputMobile.setError(exception.getDisplayMessage());
        } else if (exception instanceof NullGenderException) { // gender is empty
            gender.setErrorEnabled(true);
            gender.setError(exception.getDisplayMessage());
        } else if (exception instanceof NullProvinceException) { // province is empty
            tvProvinceError.setVisibility(View.VISIBLE);
            tvProvinceError.setText(exception.getDisplayMessage());
        } else if (exception instanceof NullCityException) { // city is empty
            tvCityError.setVisibility(View.VISIBLE);
            tvCityError.setText(exception.getDisplayMessage());
        } else {
            showErrorMessage(exception.getDisplayMessage());
        }
    }

    @Override
    public void onNothingToShow() {

    }

    @Override
    public void showNoInternetDialog() {
        // Skipped while the activity is finishing. The acknowledge button calls onBackPressed, so
        // dismissing this dialog also closes the screen with RESULT_CANCELED.
        if (!isFinishing()) {
            try {
                // Builds the dialog through the library's builder chain and shows it with the
                // support fragment manager under tag; any failure is only logged.
                new com.tordeno.android.a.a_2.a_3()
                        .b(true)
                        .a(1)
                        .a(false)
                        .d(true)
                        .b(getString(R.string.i_got_it))
                        .a(v -> {
                            onBackPressed();
                        })
                        .a(com.tordeno.b.a_2.c(this))
                        .a(getString(R.string.no_internet_connection))
                        .a()
                        .show(getSupportFragmentManager(), tag);
            } catch (Exception ex) {
                Log.e(tag, "showErrors: " + ex.getMessage(), ex);
                AppLogger.log(tag, "showErrors: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onNoContent() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    // status 1: loading, status 2: loaded
    @Override
    public void setProvinceStatus(int status) {
        try {
            // Status 1 disables the province spinner and hides the city group while loading;
            // status 2 re-enables it and shows the group. Any other value changes nothing.
            switch (status) {
                case 1:
                    pbProvince.setVisibility(View.VISIBLE);
                    province.setEnabled(false);
                    vgCity.setVisibility(View.GONE);
                    break;
                case 2:
                    pbProvince.setVisibility(View.GONE);
                    province.setEnabled(true);
                    vgCity.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception ex) {
            Log.e(tag, "setProvinceStatus: " + ex.getMessage(), ex);
            AppLogger.log(tag, "setProvinceStatus: " + ex.getMessage());
        }
    }

    @Override
    public void setProvinceData(Collection<Province> data) {
        try {
            // The loaded state is set only for a non-empty list. An empty list leaves the progress
            // view showing and the spinner disabled. A null collection throws here and is logged,
            // and the adapter is not updated.
            if (data.size() > 0) {
                setProvinceStatus(2);
            }
            provinceAdapter.setData(data);
        } catch (Exception ex) {
            Log.e(tag, "setProvinceAdapterData: " + ex.getMessage(), ex);
            AppLogger.log(tag, "setProvinceAdapterData: " + ex.getMessage());
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Same dialog as showNoInternetDialog, but the button has no click action here, so
        // dismissing it leaves the screen open.
        if (!isFinishing()) {
            try {
                new com.tordeno.android.a.a_2.a_3()
                        .b(true)
                        .a(1)
                        .a(false)
                        .d(true)
                        .b(getString(R.string.i_got_it))
                        .a(com.tordeno.b.a_2.c(this))
                        .a(message)
                        .a()
                        .show(getSupportFragmentManager(), tag);
            } catch (Exception ex) {
                Log.e(tag, "showErrors: " + ex.getMessage(), ex);
                AppLogger.log(tag, "showErrors: " + ex.getMessage());
            }
        }
    }

    // status 1: loading, status 2: loaded
    @Override
    public void setCityStatus(int status) {
        try {
            // Unlike setProvinceStatus, both statuses keep the city group visible; they only swap
            // the progress view and the spinner's enabled state.
            switch (status) {
                case 1:
                    vgCity.setVisibility(View.VISIBLE);
                    pbCity.setVisibility(View.VISIBLE);
                    city.setEnabled(false);
                    break;
                case 2:
                    vgCity.setVisibility(View.VISIBLE);
                    pbCity.setVisibility(View.GONE);
                    city.setEnabled(true);
                    break;
            }
        } catch (Exception ex) {
            Log.e(tag, "setCityStatus: " + ex.getMessage(), ex);
            AppLogger.log(tag, "setCityStatus: " + ex.getMessage());
        }

    }

    @Override
    public void setCityData(Collection<City> data) {
        try {
            // As with provinces, an empty city list leaves the city spinner in its loading state.
            if (data.size() > 0) {
                setCityStatus(2);
            }
            cityAdapter.setData(data);
        } catch (Exception ex) {
            Log.e(tag, "setCityAdapterData: " + ex.getMessage(), ex);
            AppLogger.log(tag, "setCityAdapterData: " + ex.getMessage());
        }

    }

    @Override
    public void refreshSelectedCity() {
        try {
            String targetCityCode = null;
            // The saved city is restored only while the chosen province matches the saved
            // province, compared ignoring case. Example: saved province "8" with city "81"; while
            // "8" is selected, position of "81" is used. After switching to "3" the city falls
            // back to position 0. A null personalInfo throws inside the comparison and is only
            // logged.
            if (!StringUtils.isBlank(getProvinceCode())) {
                if (StringUtils.equalsIgnoreCase(getProvinceCode(), personalInfo.getProvince() == null ? null :
                        personalInfo.getProvince().getCod())) {
                    if (personalInfo.getCity() != null) {
                        targetCityCode = personalInfo.getCity().getCod();
                    }
                }
            }

            if (targetCityCode != null) {
                city.setSelection(cityAdapter.getPosition(targetCityCode));
            } else {
                city.setSelection(0);
            }

        } catch (Exception ex) {
            Log.e(tag, "refreshSelectedCity: " + ex.getMessage(), ex);
            AppLogger.log(tag, "refreshSelectedCity: " + ex.getMessage());
        }

    }

    @Override
    public void populateFields() {
        if (personalInfo != null) {
            // update views
            this.name.setText(personalInfo.getName());
            this.mobile.setText(personalInfo.getMobile());
            this.phone.setText(personalInfo.getPhone());
            this.birthYear.setText(personalInfo.getBirthYear());
            // Any non-blank gender other than "male" maps to 0, which getGender reads back as
            // "female"; blank clears the toggle.
            if (StringUtils.isBlank(personalInfo.getGender())) {
                this.gender.setValue(null);
            } else {
                this.gender.setValue((personalInfo.getGender().contentEquals("male") ? 1 : 0));
            }

            if (personalInfo.getMarried() == null ||
                    StringUtils.isBlank(personalInfo.getMarried().getCod())) {
                this.marriage.setValue(null);
            } else {
                // A "yes" code maps to toggle value 1, any other non-empty code to 0. This matches
                // getMarriage.
                this.marriage.setValue((personalInfo.getMarried().getCod().equals("yes") ? 1 : 0));
            }

            // Blank or missing codes map to position 0. Otherwise the adapter looks up the code's
            // position, so the province lookup depends on the province list the adapter holds at
            // this moment.
            pendingMilitaryPosition = (personalInfo.getMilitary() ==
                    null || StringUtils.isBlank(personalInfo.getMilitary().getCod())) ? 0 : militaryAdapter.getPosition
                    (personalInfo.getMilitary().getCod());

            pendingProvincePosition = (personalInfo.getProvince() == null ||
                    StringUtils.isBlank(personalInfo.getProvince().getCod())) ?
                    0 : provinceAdapter.getPosition(personalInfo.getProvince().getCod());
            // The selections are deferred rather than set directly, and this call schedules them
            // right away.
            scheduleSpinnerSelections();

            this.address.setText(personalInfo.getAddress());

        } else {
            // A missing record is reported through the no-internet dialog, whose button closes the
            // screen.
            AppLogger.log(tag, "onViewCreated: vPersonalInfo is NULL");
            showNoInternetDialog();
        }
    }

    @OnClick(R.id.bottomNavigation)
    public void onButtonSaveClicked() {
        // The save reads the form through the view getters below, which return the widgets'
        // current values.
        presenter.saveData();
    }

    private void scheduleSpinnerSelections() {
        // Copies of the pending values are captured so each task applies the position held when it
        // was scheduled. If both are null, no task is scheduled.
        final Integer militaryPosition = pendingMilitaryPosition;
        final Integer provincePosition = pendingProvincePosition;
        if (militaryPosition != null) {
            // Military is applied after 100 ms and province after 150 ms, so the province change
            // comes last. That change fires the province listener and so the city load.
            TaskScheduler.getInstance().schedule(new DelayedTask(militaryTaskId) {
                @Override
                public void run() {
                    spinnerMilitary.setSelection(militaryPosition);
                    pendingMilitaryPosition = null;
                    complete();
                }
            }, 100L);
        }
        if (provincePosition != null) {
            TaskScheduler.getInstance().schedule(new DelayedTask(provinceTaskId) {
                @Override
                public void run() {
                    province.setSelection(provincePosition);
                    pendingProvincePosition = null;
                    complete();
                }
            }, 150L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancelAll stops any spinner selection still pending from populateFields. onResume
        // schedules the pending selections again.
        TaskScheduler.getInstance().cancelAll();
        // onResume attaches the presenter again, so the view stays detached only while the
        // activity is paused.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // Reapplies any selection that onPause cancelled before it ran. When populateFields has
        // not run yet, both pending values are null and nothing is scheduled.
        scheduleSpinnerSelections();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The bottom bar is released before the views are unbound.
            bottomNavigation.release();
            if (unbinder != null) unbinder.unbind();

        } catch (Exception ex) {
            Log.e(tag, "onDestroy: " + ex.getMessage(), ex);
        }
    }

    private void setFormEnabled(boolean enable) {
        try {
            this.name.setEnabled(enable);
            this.mobile.setEnabled(enable);
            this.phone.setEnabled(enable);
            this.birthYear.setEnabled(enable);
            this.gender.setEnabled(enable);
            this.marriage.setEnabled(enable);
            this.spinnerMilitary.setEnabled(enable);
            // The spinners are also made non-clickable, in addition to being disabled.
            this.spinnerMilitary.setClickable(enable);
            this.province.setEnabled(enable);
            this.province.setClickable(enable);
            this.city.setEnabled(enable);
            this.city.setClickable(enable);
            this.address.setEnabled(enable);
        } catch (Exception ex) {
            Log.e(tag, "setFormEnabled: ", ex);
        }
    }

    @Override
    public void showSavedSuccessfully(final PersonalInfo saved) {
        // The result is set only after the long animation time, so the toast is visible before the
        // screen closes. If building the result fails, the screen still finishes, with
        // RESULT_CANCELED.
        bottomNavigation.hideProgress();
        Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
        UiUtils.postDelayed(() -> {
            try {
                Intent data = new Intent();
                data.putExtra("data", Parcels.wrap(saved));
                setResult(RESULT_OK, data);
                finish();
            } catch (Exception e) {
                Log.e(tag, "showSavedSuccessfully: on finish activity: " + e.getMessage(), e);
                AppLogger.log(tag, "showSavedSuccessfully => on finish-activity " + e.getMessage());
                setResult(RESULT_CANCELED);
                finish();
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    @Override
    public void updateStep(int step) {
        super.updateStep(step);
        // Step 1 disables the form, 2 enables it and shows the buttons, 3 hides the buttons and
        // scrolls to the bottom, and 4 scrolls to the bottom. Steps 3 and 4 also lock the form.
        // Step 4 does not bring the buttons back, and other values reach only the superclass.
        switch (step) {
            // init
            case 1:
                setFormEnabled(false);
                break;
            // ready
            case 2:
                setFormEnabled(true);
                bottomNavigation.showButtons();
                break;
            // loading
            case 3:
                bottomNavigation.hideButtons();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFormEnabled(false);
                break;
            // success and failed
            case 4:
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFormEnabled(false);
                break;
        }
    }

    @Override
    public CharSequence getName() {
        return name.getText();
    }

    @Override
    public CharSequence getMobile() {
        return mobile.getText();
    }

    @Override
    public CharSequence getPhone() {
        return phone.getText();
    }

    @Override
    public CharSequence getBirthYear() {
        return birthYear.getText();
    }

    @Override
    public CharSequence getGender() {
        String genderInt = "";
        // gender
        try {
            // Inverse of the mapping in populateFields: null gives "", 1 gives "male" and any
            // other value "female". An exception leaves the result as "".
            genderInt = gender.getValue() == null ? "" :
                    (gender.getValue() == 1 ? "male" : "female");
        } catch (Exception ex) {
            Log.e(tag, "getGender: ", ex);
        }
        return genderInt;
    }

    @Override
    public CharSequence getMarriage() {
        String marriageResult = "";
        // marriage
        try {
            // Null gives "", 1 gives "yes" and any other value "no", which populateFields maps
            // back onto the toggle.
            marriageResult = marriage.getValue() == null ? "" :
                    (marriage.getValue() == 1 ? "yes" : "no");

        } catch (Exception ex) {
            Log.e(tag, "getMarriage: " + ex.getMessage(), ex);
            AppLogger.log(tag, "getMarriage() : " + ex.getMessage());
        }
        return marriageResult;
    }

    @Override
    public CharSequence getMilitaryService() {
        // Each spinner getter returns "" when nothing is selected and otherwise casts the selected
        // item to its entity type to read the code.
        return spinnerMilitary.getSelectedItem() == null ? "" :
                ((MilitaryService) spinnerMilitary.getSelectedItem())
                        .getCod();
    }

    @Override
    public CharSequence getProvinceCode() {
        return province.getSelectedItem() == null ?
                "" : ((Province) province.getSelectedItem()).getCod();
    }

    @Override
    public CharSequence getCityCode() {
        return city.getSelectedItem() == null ?
                "" : ((City) city.getSelectedItem()).getCod();
    }

    @Override
    public CharSequence getAddress() {
        return address.getText();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a record nothing is saved, and the next onPostCreate shows the re-open message
        // instead of building the form.
        if (personalInfo == null) return;
        // Pending positions are applied immediately so the getters below read the intended spinner
        // items, even when the delayed tasks have not run.
        if (pendingMilitaryPosition != null) spinnerMilitary.setSelection(pendingMilitaryPosition);
        if (pendingProvincePosition != null) province.setSelection(pendingProvincePosition);
        personalInfo.setName(getName().toString());
        personalInfo.setMobile(getMobile().toString());
        personalInfo.setPhone(getPhone().toString());
        personalInfo.setBirthYear(getBirthYear().toString());
        personalInfo.setGender(getGender().toString());
        // Marriage and military are stored even when their codes are "", and populateFields treats
        // those blank codes as unset. Province and city are stored as null when blank, otherwise
        // rebuilt from the integer value of the code.
        personalInfo.setMarried(new Marriage(getMarriage().toString()));
        personalInfo.setMilitary(new MilitaryService(getMilitaryService().toString()));
        personalInfo.setProvince(StringUtils.isBlank(getProvinceCode()) ? null : new Province(Integer
                .parseInt(getProvinceCode().toString())));
        personalInfo.setCity(StringUtils.isBlank(getCityCode()) ? null : new City(Integer.parseInt(getCityCode()
                .toString())));
        personalInfo.setAddress(getAddress().toString());
        outState.putParcelable("data", Parcels.wrap(personalInfo));
    }

    @Override
    public void onBackPressed() {
        // Back always cancels and finishes directly; the superclass back handling is not called.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Ids given to the DelayedTask instances that apply the military and province selections.
     */
    private final int militaryTaskId = 10;
    private final int provinceTaskId = 11;
    private final int cityTaskId = 12;
    private final String dataKey = "data";


}
