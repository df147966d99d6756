/*
 * Shows one education record read-only and opens the editor for it. The record comes from saved
 * state or from the "data" argument set by newInstance. On each resume, loadEducationInfo requests
 * the field list from CityRepository; when that succeeds, fillForm writes the record into the text
 * views, showing R.string.non for missing values. The edit button starts EditEducationInfoActivity
 * for a result, and a RESULT_OK reply replaces the record, which the next resume displays.
 * Requests still pending are disposed in onPause.
 */
package com.meltezo.android.app.mvp.panel.educationInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.CityRepository;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.util.AppLogger;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class EducationsInfoFragment extends BaseFragment implements SkillsView {
    
    /**
     * These package-private view fields are filled by ButterKnife.bind in onCreateView and cleared
     * by unbind in onDestroyView, so they are only valid between those two calls.
     */
    View btnEdit;
    
    TextView tvLastEducationLevel;
    
    TextView tvUniversityType;
    
    TextView tvUniversityName;
    
    TextView tvField;
    
    TextView tvMajor;
    
    TextView tvGrade;

    private Unbinder unbinder;
    private final String tag = getClass().getSimpleName();
    private EducationInfo educationInfo = null;
    /**
     * Request code passed to EditEducationInfoActivity.start and matched in onActivityResult.
     */
    private final int requestEditEducation = 10;
    /**
     * Holds the field-list subscription. clear() in onPause disposes it but leaves the container
     * usable, so later resumes can add new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Wraps the record under "data", the key that onCreate, onSaveInstanceState and the editor's
     * result also use.
     */
    public static EducationsInfoFragment newInstance(EducationInfo educationInfo) {
        EducationsInfoFragment fragment = new EducationsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", Parcels.wrap(educationInfo));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Saved state wins over arguments, so a record replaced by the editor survives
            // recreation. With neither, the record stays null and fillForm does nothing for it.
            if (savedInstanceState != null) {
                educationInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            } else if (getArguments() != null && getArguments().containsKey("data")) {
                educationInfo = Parcels.unwrap(getArguments().getParcelable("data"));
            }
        } catch (Exception e) {
            Log.e(tag, "onCreate: ", e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_education_info, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private void fillForm(EducationInfo educationInfo) {
        // Nothing is written for a null record or while the fragment is not visible, so a list
        // that arrives for a hidden fragment leaves the old text in place.
        if (educationInfo != null) {
            try {
                Log.d(tag, "fillForm: hashCode :" + getClass().hashCode());
                if (isVisible()) {
                    if (educationInfo.getEducationLevel() != null) {
                        tvLastEducationLevel.setText(educationInfo.getEducationLevel().getDes());
                    } else {
                        tvLastEducationLevel.setText(R.string.non);
                    }


                    if (educationInfo.getUniversityType() != null) {
                        // University type shows its code (getCod), while the level and the field
                        // show getDes.
                        tvUniversityType.setText(educationInfo.getUniversityType().getCod());
                    } else {
                        tvUniversityType.setText(R.string.non);
                    }

                    // A name that is blank, meaning null, empty or only whitespace, shows the non
                    // text; for the major, only null or empty does.
                    if (StringUtils.isBlank(educationInfo.getUniversityName())) {
                        tvUniversityName.setText(R.string.non);
                    } else {
                        tvUniversityName.setText(educationInfo.getUniversityName());
                    }

                    if (educationInfo.getField() != null) {
                        tvField.setText(educationInfo.getField().getDes());
                    } else {
                        tvField.setText(R.string.non);
                    }

                    if (!StringUtils.isEmpty(educationInfo.getMajor())) {
                        tvMajor.setText(educationInfo.getMajor());
                    } else {
                        tvMajor.setText(R.string.non);
                    }

                    if (educationInfo.getGrade() != null) {
                        // The grade is shown with two decimals in the "fa" locale, while the
                        // editor writes it with Locale.US.
                        tvGrade.setText(String.format(new Locale("fa"), "%.2f", educationInfo.getGrade()));
                    } else {
                        tvGrade.setText(R.string.non);
                    }
                }
            } catch (Exception e) {
                Log.e(tag, "fillForm: ", e);
            }
        }
    }

    @Override
    public ViewGroup getRootView() {
        return null;
    }

    @Override
    public void showError(String errorMessage) {
        // A dialog is shown only while the fragment is attached, and it goes to the activity's
        // fragment manager.
        if (getActivity() != null) {
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(errorMessage)
                        .build()
                        .show(getActivity().getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(tag, "showErrors: " + e.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showInternetError() {
        if (getActivity() != null) {
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setOnPositiveClickListener(dialog -> getActivity().finish())
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(getString(R.string.no_internet_connection))
                        .build()
                        .show(getActivity().getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showInternetError: " + e.getMessage(), e);
                AppLogger.log(tag, "showInternetError: " + e.getMessage());
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSavedEvent() {

    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, a response that arrives late never reaches fillForm; onResume starts a fresh
        // request.
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before onResume, so the record set here is what onResume passes to
        // loadEducationInfo and displays. A cancelled edit keeps the current record.
        switch (requestCode) {
            case requestEditEducation:
                if (resultCode == Activity.RESULT_OK) {
                    educationInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadEducationInfo(educationInfo);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", Parcels.wrap(educationInfo));
    }

    @Override
    public void onNavigationStep(int step) {

    }

    public void loadEducationInfo(Object object) {
        // The argument is cast, so anything other than an EducationInfo or null throws
        // ClassCastException.
        educationInfo = (EducationInfo) object;
        // The request takes an empty string. The list it returns is not used: success only leads
        // to fillForm with the stored record, and only when dispose() returns false.
        disposables.add(CityRepository.getFields("")
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void a_(Object list) {
                        onFieldsLoaded((List) list);
                    }

                    public void onFieldsLoaded(List<Field> list) {
                        if (!dispose()) {
                            fillForm(educationInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(tag, "onError: " + e.getMessage(), e);
                        if (!dispose()) {
                            // A BaseException shows its user message; any other error shows the
                            // no-internet dialog, whose button finishes the activity.
                            if (e instanceof BaseException) {
                                showError(((BaseException) e).getUserMessage());
                            } else {
                                showInternetError();
                            }
                        }
                    }

                    @Override
                    public void h_() {

                    }
                }));
    }

    @OnClick
    public void setOnBtnEditClicked() {
        // btnEdit is the shared element of the transition, and the result comes back to this
        // fragment's onActivityResult under requestEditEducation.
        EditEducationInfoActivity.start(this, educationInfo, btnEdit, requestEditEducation);
    }

    @Override
    public void showFragmentError(androidx.collection.ArrayMap fragmentError) {
        // Both error paths hand this fragment to ErrorHandler and do no handling of their own.
        ErrorHandler.handleFragmentError(this, fragmentError);
    }

    @Override
    public void showException(BaseException exception) {
        ErrorHandler.handleException(this, exception);
    }
}
