/*
 * Third sign-up page: lets the user pick a city from a list dialog, keeps the chosen City object
 * in the edit text's tag, and hands control to SignUpActivity when the sign-up button is pressed
 * with a city set. SignUpActivity reads the form through getFormData and drives enabled and
 * progress state through setFormStatus. The chosen city survives recreation either through the
 * activity's saved SignUp2DataHolder or through this fragment's own bundle entry. Both click
 * handlers share one 1.5 second guard on lastClickTime.
 */
package com.meltezo.android.app.mvp.signup;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ViewHelper;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.city.NullCityException;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder;
import com.meltezo.android.app.mvp.advertisement2.ItemListProvider;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.tordeno.android.LovModels;

import io.reactivex.disposables.CompositeDisposable;

import org.parceler.Parcels;

public class FragmentSignUp2 extends BaseFragment implements SignUpBaseView {

    /**
     * Assigned by FragmentSignUp2_ViewBinding during onCreateView and set back to null in
     * onDestroyView, so these are only usable while the view exists.
     */
    MyTextInputLayout inputCity;
    MyEditText city;
    View doSignUp;
    View progressBar;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Elapsed-realtime millisecond stamp of the last accepted click, shared by the city and
     * sign-up handlers; a click within 1500 ms of the previous accepted one on either control is
     * dropped.
     */
    private long lastClickTime;

    public void onStateReady() {
    }

    //region instanceBuilder
    public static FragmentSignUp2 newInstance() {
        return new FragmentSignUp2();
    }
    //endregion

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh holder from the edit text's tag, which is the only place the picked City is
     * kept; the visible text is just its description. With nothing picked, the holder's city is
     * null.
     */
    public SignUp2DataHolder getFormData() {
        SignUp2DataHolder store = new SignUp2DataHolder();
        if (city.getTag() == null) {
            store.setCity(null);
        } else {
            store.setCity((City) city.getTag());
        }
        return store;
    }

    /**
     * Checks only that a City is kept in the tag. Callers treat a null result as valid.
     */
    public BaseException validateCity() {
        if (city.getTag() == null) {
            return new NullCityException();
        }
        return null;
    }

    /**
     * Debounced, then validated; with a city set it calls back into the hosting SignUpActivity,
     * which reads this page's data itself. Example: a tap at 10000 ms and another at 11200 ms
     * differ by 1200, not above 1500, so the second is ignored.
     */
    public void onBtnSignUpClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        try {
            BaseException cityError = validateCity();
            if (cityError != null) {
                showError(cityError);
            } else if (getActivity() != null) {
                ((SignUpActivity) getActivity()).submitRegistration();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void onCityClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        try {
            // Opens the list dialog; the selection listener writes both text and tag, and the
            // dismiss listener hides the soft keyboard for whichever view still has focus.
            LovModels cityDialog = LovModels.show(getFragmentManager(), getString(R.string.city), new ItemListProvider());
            cityDialog.setOnItemSelectedListener(item -> {
                City city = (City) item;
                this.city.setText(city.getDes());
                this.city.setTag(city);
            });
            cityDialog.setOnDismissListener(dialog -> {
                if (getActivity() != null) {
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        AppUtils.hideKeyboard((AppCompatActivity) getActivity(), view);
                    }
                }
            });
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The activity mirrors the whole pager with scaleX -1; flipping this page again cancels
        // that so its content is not drawn reversed.
        view.setScaleX(-1);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind in onCreateView; after it, the view fields stay null until the view
        // is inflated again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Saved under form_key so onViewCreated can restore the city when the activity holds
            // no SignUp2 data of its own.
            outState.putParcelable("form_key", Parcels.wrap(getFormData()));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data held by the activity wins over this fragment's saved bundle; the cast requires the
        // host to be SignUpActivity.
        if (((SignUpActivity) getActivity()).getSignUp2DataHolder() != null) {
            populateFields(((SignUpActivity) getActivity()).getSignUp2DataHolder());
        } else if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("form_key")) {
                SignUp2DataHolder data = Parcels.unwrap(savedInstanceState.getParcelable("form_key"));
                if (data != null) {
                    populateFields(data);
                }
            }
        }
    }

    @Override
    public void showMessage(String errorMessage) {
        // Skips the dialog once the fragment has no activity or is detached.
        if (getActivity() != null && !isDetached()) {
            DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), errorMessage);
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void populateFields(SignUp2DataHolder data) {
        if (data.getCity() != null) {
            city.setText(data.getCity().getDes());
            city.setTag(data.getCity());
        }
    }

    @Override
    public void setFormStatus(int status) {
        // Statuses 1 and 3 both lock the form behind the progress bar and 2 unlocks it; any other
        // value, such as the 6 that SignUpActivity also forwards, changes nothing here.
        switch (status) {
            case 1:
                showProgress();
                setFieldsEnabled(false);
                break;
            case 3:
                showProgress();
                setFieldsEnabled(false);
                break;
            case 2:
                setFieldsEnabled(true);
                hideProgress();
                onStateReady();
                break;
        }
    }

    private void setFieldsEnabled(boolean b) {
        city.setEnabled(b);
        doSignUp.setEnabled(b);
    }

    @Override
    public void showError(BaseException exception) {
        ViewHelper.showError(this, exception);
    }

    @Override
    public ViewGroup getContainer() {
        // The fragment's root view, or null before onCreateView and after onDestroyView.
        return (ViewGroup) getView();
    }

    @Override
    public void dismissDialogs() {
        // The page opens no dialogs of its own; the activity's dialogs are its own to dismiss.
    }
}
