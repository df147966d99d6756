/*
 * Runs the first sign-up page: email, name, mobile, password and a two-way gender toggle. It turns
 * the inputs into a SignUp0DataModel and checks them into a chain of exceptions. showError walks
 * that chain and marks each field it names. The form is refilled either from the host
 * SignUpActivity or from the bundle saved on rotation, with the activity's copy taking precedence.
 * setFormStatus switches between a busy state (progress shown, inputs disabled) and an idle state.
 */
package com.meltezo.android.app.mvp.signup;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ViewHelper;
import com.meltezo.android.app.component.MyAutoCompleteTextView;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;
import com.meltezo.android.app.exceptions.tags.GenderExceptionTag;
import com.meltezo.android.app.exceptions.tags.LoginExceptionTag;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;
import com.meltezo.android.app.exceptions.gender.NullGenderException;
import com.meltezo.android.app.exceptions.password.NullPasswordException;
import com.meltezo.android.app.exceptions.password.ShortPasswordException;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.InputErrorHelper;
import com.tordeno.android.library.ToggleButton;

import app.fonts.FontLoader;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

import timber.log.Timber;

public class FragmentSignUp0 extends BaseFragment implements SignUpBaseView {

    /**
     * These view fields stay package-private so the generated FragmentSignUp0_ViewBinding can
     * assign them in onCreateView. They are nulled again by unbind in onDestroyView, so they are
     * only usable between those two calls.
     */
    NestedScrollView scrollView;

    MyTextInputLayout inputEmail;

    MyAutoCompleteTextView email;

    MyTextInputLayout inputName;

    MyEditText name;

    MyTextInputLayout inputMobile;

    MyEditText mobile;

    MyTextInputLayout inputPassword;

    MyEditText password;

    ToggleButton gender;

    /**
     * Kept so the same watcher instance can be removed from the mobile field in onDestroyView.
     */
    private TextWatcher mobileWatcher;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every bound view
     * field.
     */
    private Unbinder unbinder;

    /**
     * Hides the error on every input before showError marks the current chain, so errors from an
     * earlier attempt do not linger.
     */
    void clearErrors() {
        inputEmail.setErrorEnabled(false);
        inputEmail.setError("");

        inputName.setErrorEnabled(false);
        inputName.setError("");

        inputMobile.setErrorEnabled(false);
        inputMobile.setError("");

        inputPassword.setErrorEnabled(false);
        inputPassword.setError("");

        gender.setErrorEnabled(false);
        gender.setError("");
    }

    /**
     * Reads every input into a new model. If any read throws, the error is logged and null is
     * returned instead of a partial model.
     */
    public SignUp0DataModel collectData() {
        SignUp0DataModel signUp0DataHolder = new SignUp0DataModel();

        try {
            signUp0DataHolder.setEmail(email.getText().toString());
            // Gender code 1 maps to "male", any other non-null code maps to "female", and null
            // stays null. For example, a code of 2 gives "female". The raw code is also kept so
            // fillForm can restore the toggle.
            signUp0DataHolder.setGender(
                    gender.getValue() != null ?
                            gender.getValue() == 1 ? "male" : "female" : null);
            signUp0DataHolder.setMobile(mobile.getText().toString());
            signUp0DataHolder.setName(name.getText().toString());
            signUp0DataHolder.setPassword(password.getText().toString());
            signUp0DataHolder.setGenderCod(gender.getValue());
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }

        return signUp0DataHolder;
    }

    /**
     * Builds a chain of validation errors rather than stopping at the first one. Each check
     * receives the chain so far, and its result replaces it. The result is null only when every
     * check passes.
     */
    public BaseException validate() {
        BaseException ex = null;

        try {
            ex = AppUtils.validateEmailAddressChain
                    (getContext(), email.getText().toString(), ex);

            ex = AppUtils.validateName(name.getText().toString(), ex);
            ex = AppUtils.validateMobile(mobile.getText().toString(), ex);

            // An empty password gives NullPasswordException. A non-empty one shorter than 6
            // characters gives ShortPasswordException; for example, "abc12" has length 5 and is
            // rejected.
            if (StringUtils.isEmpty(password.getText()))
                ex = new NullPasswordException(ex);
            else if (password.getText().toString().length() < 6)
                ex = new ShortPasswordException(ex);

            // Both null and -1 count as no gender chosen.
            if (gender.getValue() == null || gender.getValue() == -1)
                ex = new NullGenderException(ex);
        } catch (Exception e) {
            Timber.e(e);
            ex = new UnknownException(ex);
        }

        return ex;
    }

    public static FragmentSignUp0 newInstance() {
        return new FragmentSignUp0();
    }

    /**
     * Has an empty body here, so setFormStatus code 2 only re-enables the form and hides progress.
     */
    public void onSignUpDone() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up0, container, false);
        // The view fields are null until this bind, so everything below that touches them must
        // come after it.
        unbinder = ButterKnife.bind(this, view);

        // Mirrors the inflated root horizontally.
        view.setScaleX(-1);

        // Mobile numbers starting with 0 may have one more digit
        mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cap is only adjusted once the text has more than 5 characters. For example,
                // "091234" starts with '0' and allows 11 digits, while "912345" allows 10. Shorter
                // text keeps whatever limit was last set.
                if (s.length() > 5) {
                    if (s.charAt(0) == '0')
                        mobile.setMaxLength(11);
                    else
                        mobile.setMaxLength(10);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mobile.addTextChangedListener(mobileWatcher);

        // The email container follows right-to-left layout while the email text itself is laid out
        // and written left-to-right. The same pattern is used for mobile below.
        ViewCompat.setLayoutDirection(inputEmail, View.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(email, View.LAYOUT_DIRECTION_LTR);
        // setTextDirection is only available from API 17 (JELLY_BEAN_MR1), so older devices keep
        // only the layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            email.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        ViewCompat.setLayoutDirection(inputMobile, View.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mobile, View.LAYOUT_DIRECTION_LTR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mobile.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Unlike email and mobile, both the password container and its text are forced
        // left-to-right.
        ViewCompat.setLayoutDirection(inputPassword, View.LAYOUT_DIRECTION_LTR);
        ViewCompat.setLayoutDirection(password, View.LAYOUT_DIRECTION_LTR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            password.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        gender.setButtonATypeface(FontLoader.getMedium(getContext()));
        gender.setButtonBTypeface(FontLoader.getMedium(getContext()));

        gender.setBackgroundA(R.drawable.bgs_toggle_all_accent);
        gender.setBackgroundB(R.drawable.bgs_toggle_all_accent);


        return view;
    }

    @Override
    public void onDestroyView() {
        // Must run before unbinder.unbind(), because unbind sets mobile to null and removing the
        // watcher afterwards would throw a NullPointerException.
        mobile.removeTextChangedListener(mobileWatcher);
        mobileWatcher = null;

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard for whichever view currently has focus in the activity before
        // the page pauses.
        AppUtils.hideKeyboard((AppCompatActivity) getActivity(),
                getActivity().getCurrentFocus());
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under "data", the key onViewCreated checks when the host activity holds no model.
        outState.putParcelable("data", Parcels.wrap(collectData()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the host is SignUpActivity. A model held by the activity wins over the rotation
        // bundle.
        if (((SignUpActivity) getActivity()).getSignUp0DataHolder() != null)
            fillForm(((SignUpActivity) getActivity()).getSignUp0DataHolder());
        else if ((savedInstanceState != null) && savedInstanceState.containsKey("data"))
            fillForm(Parcels.unwrap(savedInstanceState.getParcelable("data")));
    }

    /**
     * Fill form with signUp0DataHolder
     *
     * @param signUpDataHolder are sign up data
     */
    private void fillForm(SignUp0DataModel signUpDataHolder) {
        // Any failure is logged. Assignments after the failing one are skipped, so the form can be
        // left partly filled.
        try {
            email.setText(signUpDataHolder.getEmail());
            name.setText(signUpDataHolder.getName());
            mobile.setText(signUpDataHolder.getMobile());
            password.setText(""); // keep password field blank
            gender.setValue(signUpDataHolder.getGenderCod());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            // Returns quietly when the fragment is not attached, since the error dialog needs an
            // activity.
            if (this.getActivity() == null)
                return;

            DialogHelper.showErrorDialog((AppCompatActivity) this.getActivity(), message);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void showError(BaseException ex) {
        // The full message goes to a dialog once. The loop below then routes each link of the
        // chain to its own input by tag, and links that match no tag are skipped.
        // LoginExceptionTag errors are shown on the password input.
        clearErrors();
        showMessage(ex.getFullMessage());

        do {
            if (ex instanceof EmailExceptionTag) {
                InputErrorHelper.showError(inputEmail, ex);
            } else if (ex instanceof NameExceptionTag) {
                InputErrorHelper.showError(inputName, ex);
            } else if (ex instanceof MobileExceptionTag) {
                InputErrorHelper.showError(inputMobile, ex);
            } else if (ex instanceof LoginExceptionTag) {
                InputErrorHelper.showError(inputPassword, ex);
            } else if (ex instanceof GenderExceptionTag) {
                gender.setErrorEnabled(true);
                gender.setError(ex.getMessageText());
            }

            // The loop stops when getNextException returns null. The first ex must be non-null,
            // because the loop body runs before any check.
            ex = ex.getNextException();
        } while (ex != null);
    }

    @Override
    public void setFormStatus(int operation) {
        // Codes 1 and 3 show progress and disable the form. Code 2 enables the form, hides
        // progress and calls onSignUpDone. Code 6 only disables. Any other code is ignored.
        switch (operation) {
            case 1:
                showProgress();
                setFormEnabled(false);
                break;
            case 2:
                setFormEnabled(true);
                hideProgress();
                onSignUpDone();
                break;
            case 3:
                showProgress();
                setFormEnabled(false);
                break;
            case 6:
                setFormEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles all five inputs together. If any call throws, the remaining inputs are left as they
     * were and the error is logged.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            email.setEnabled(enabled);
            name.setEnabled(enabled);
            mobile.setEnabled(enabled);
            password.setEnabled(enabled);
            gender.setEnabled(enabled);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    @Deprecated
    public void showProgress() {
        // Passes this fragment to ViewHelper, which presumably places the indicator using
        // getContainer.
        ViewHelper.showProgress(FragmentSignUp0.this);
    }

    @Override
    @Deprecated
    public void hideProgress() {
        ViewHelper.hideProgress(FragmentSignUp0.this);
    }

    @Override
    public ViewGroup getContainer() {
        // Returns the fragment's root view as a ViewGroup. This is null before onCreateView and
        // after the view is destroyed.
        return (ViewGroup) getView();
    }

    @Override
    public void dismissDialogs() {
        // The page opens no dialogs of its own; the activity's dialogs are its own to dismiss.
    }
}
