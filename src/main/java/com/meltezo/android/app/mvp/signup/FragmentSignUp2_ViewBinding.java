/*
 * Binds FragmentSignUp2's views by id and routes clicks on the city field and the sign-up button
 * to its onCityClick and onBtnSignUpClicked. The constructor fills the fragment's fields and
 * installs the listeners; unbind reverses both, so each binding must be unbound exactly once.
 */
package com.meltezo.android.app.mvp.signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class FragmentSignUp2_ViewBinding implements Unbinder {
    private FragmentSignUp2 target;

    /**
     * Held only so unbind can remove the click listeners after the fragment's own fields are
     * nulled.
     */
    private View cityView;
    private View doSignUpView;

    public FragmentSignUp2_ViewBinding(final FragmentSignUp2 target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the inflated layout, naming the field
        // in its message.
        target.inputCity = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'inputCity'", MyTextInputLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onCityClick'");
        target.city = Utils.castView(view, R.id.city, "field 'city'", MyEditText.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.do_sign_up, "field 'doSignUp' and method 'onBtnSignUpClicked'");
        target.doSignUp = view;
        doSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSignUpClicked();
            }
        });
        target.progressBar = Utils.findRequiredView(source, R.id.button_progressbar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        FragmentSignUp2 target = this.target;
        // A second unbind throws rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCity = null;
        target.city = null;
        target.doSignUp = null;
        target.progressBar = null;

        cityView.setOnClickListener(null);
        cityView = null;
        doSignUpView.setOnClickListener(null);
        doSignUpView = null;
    }
}
