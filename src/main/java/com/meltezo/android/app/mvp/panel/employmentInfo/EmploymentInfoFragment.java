/*
 * Shows one EmploymentInfo record as read-only text (employment status, region and desired salary)
 * and lets the user change it in a separate edit activity. The record arrives Parcels-wrapped
 * under the "data" key from newInstance. onCreate restores it from saved state in preference to
 * the arguments, and onSaveInstanceState writes it back under that same key. An OK result from the
 * edit activity rewrites the held record's fields, and fillViews in onResume redraws the text
 * views from it. Errors appear as one-button dialogs or are passed to ErrorHandler.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.collection.ArrayMap;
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
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class EmploymentInfoFragment extends BaseFragment implements EmploymentInfoView {
    /**
     * Used both as the log tag and as the fragment-manager tag for the dialogs below.
     */
    private final String tag = getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * Passed to EditEmploymentInfoActivity.start; onActivityResult matches it with the literal
     * case 10, so the two must stay equal.
     */
    private final int requestCode = 10;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    /**
     * Stays null when neither saved state nor arguments carry "data", or when unwrapping throws;
     * fillViews then shows the no-internet dialog.
     */
    private EmploymentInfo employmentInfo = null;
    @BindView(R.id.tv_employment_status)
    TextView tvEmploymentStatus;
    @BindView(R.id.tv_work_away)
    TextView tvWorkAway;
    @BindView(R.id.tv_satisfied_salary)
    TextView tvSatisfiedSalary;
    @BindView(R.id.btn_edit)
    View btnEdit;

    /**
     * Parcels.wrap turns the entity into a Parcelable so it can be put in the argument bundle;
     * onCreate reads it back under the same "data" key.
     */
    public static Fragment newInstance(EmploymentInfo employmentInfo){
        EmploymentInfoFragment fragment = new EmploymentInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", Parcels.wrap(employmentInfo));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked first so that edits applied in onActivityResult survive
        // recreation instead of being replaced by the original arguments.
        try{
            if(savedInstanceState != null)
                employmentInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            else if(getArguments() != null && getArguments().containsKey("data"))
                employmentInfo = Parcels.unwrap(getArguments().getParcelable("data"));
        }catch (Exception e){
            Log.e(tag, "onCreate: ",e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employment_info, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
                 /*
                  * ADVICE ICON
                  * */
            setAdviceIcon();

        }catch (Exception e){
            Log.e(tag, "onViewCreated: "+e.getMessage(), e);
            AppLogger.log(tag, "onViewCreated: " + e.getMessage());
        }

    }

    private void setAdviceIcon() {
        // Skipped when the fragment is detached; the drawable goes in the right-hand slot, sized
        // to its intrinsic bounds.
        if(getContext() != null)
            tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp), null);
    }

    public void fillViews() {
        if(employmentInfo != null){

            // Each text view falls back to R.string.non when the value is missing. For example, a
            // null status and a status whose description is only spaces both show non.
            if(employmentInfo.getEmploymentStatus() == null || StringUtils.isBlank(employmentInfo.getEmploymentStatus().getDes()))
                tvEmploymentStatus.setText(getString(R.string.non));
            else
                tvEmploymentStatus.setText(employmentInfo.getEmploymentStatus().getDes());

            if(employmentInfo.getEmploymentRegion() == null || StringUtils.isBlank(employmentInfo.getEmploymentRegion().getDes()))
                tvWorkAway.setText(getString(R.string.non));
            else
                tvWorkAway.setText(employmentInfo.getEmploymentRegion().getDes());

            // Salary is shown through UiUtils.formatNumber, and a null salary shows non.
            tvSatisfiedSalary.setText(employmentInfo.getSatisfiedSalary() == null ? getString(R.string.non) : UiUtils.formatNumber(employmentInfo.getSatisfiedSalary()));

        }else {
            AppLogger.log(tag, "onViewCreated: vEmploymentInfo is NULL");
            // Its positive button finishes the hosting activity, so a missing record closes the
            // screen.
            showInternetError();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showErrors(String errorMessage) {
        // Does nothing when detached. Failures while building or showing the dialog are logged to
        // both Log and AppLogger rather than rethrown.
        if(getActivity() != null){
            try{

                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setButtonCount(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(errorMessage)
                        .build()
                        .show(getActivity().getSupportFragmentManager(), tag);

            }catch (Exception e){
                Log.e(tag, "showErrors: "+e.getMessage(), e);
                AppLogger.log(tag, "showErrors: "+e.getMessage());
            }
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showInternetError() {
        if(getActivity() != null){
            try{

                // Same dialog as showErrors, except the message is fixed and pressing the button
                // finishes the activity.
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setButtonCount(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setOnPositiveClick(dialog -> getActivity().finish())
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(getString(R.string.no_internet_connection))
                        .build()
                        .show(getActivity().getSupportFragmentManager(), tag);

            }catch (Exception e){
                Log.e(tag, "showInternetError: "+e.getMessage(), e);
                AppLogger.log(tag, "showInternetError: "+e.getMessage());
            }
        }
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onDestroyView() {

        // The null check covers the case where onCreateView never ran; unbinding before super
        // drops references to views being destroyed.
        if(unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the record, including any edits, under the key onCreate reads first.
        outState.putParcelable("data", Parcels.wrap(employmentInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field; only code 10 is handled, and results for other codes
        // are ignored.
        switch (requestCode){
            case 10:
                if(resultCode == Activity.RESULT_OK){
                    // The result intent carries a Parcels-wrapped EmploymentInfoParam under
                    // "data". The held record is changed in place, so the next fillViews and
                    // onSaveInstanceState see the new values.
                    EmploymentInfoParam param = Parcels.unwrap(data.getParcelableExtra("data"));

                    // Status and region are replaced with new objects built from the returned
                    // param values.
                    employmentInfo.setEmploymentStatus(new EmploymentStatus(param.getEmploymentStatus()));
                    employmentInfo.setEmploymentRegion(new EmploymentRegion(param.getEmploymentRegionAway()));

                    // A salary for which StringUtils.isBlank holds is stored as null, and fillViews shows that as
                    // R.string.non. Any other value must parse as a long, or Long.valueOf throws
                    // NumberFormatException.
                    if(!StringUtils.isBlank(param.getSalary()))
                        employmentInfo.setSatisfiedSalary(Long.valueOf(param.getSalary()));
                    else
                        employmentInfo.setSatisfiedSalary(null);
                }
                break;
        }
    }

    @Override
    public void onPageChanged(int positionCurrent) {

    }

    @OnClick
    public void onBtnEditClicked() {
        // Reached through the binding's debounced listener on btn_edit; the button view is passed
        // along with the record and request code.
        EditEmploymentInfoActivity.start(this, employmentInfo, btnEdit, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityResult when returning from the edit screen, so the views show the
        // updated record.
        fillViews();
    }

    @Override
    public void showMessage(ArrayMap message) {
        // Both message paths delegate display to ErrorHandler with this fragment.
        ErrorHandler.showMessage(this, message);
    }

    @Override
    public void showError(BaseException be) {
        ErrorHandler.showError(this, be);
    }
}
