/*
 * Binds LoginStep1Activity's views. The constructor finds root, login, sign-up and close by id and
 * stores the first three on the activity. It routes each button's clicks through a
 * DebouncingOnClickListener to the activity's onClick. unbind() reverses this by clearing the
 * activity's fields and the listeners.
 */
package com.meltezo.android.app.mvp.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;

public class LoginStep1Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a second unbind() finds null and throws.
     */
    private LoginStep1Activity target;

    private View loginView;
    private View signUpView;
    private View closeView;

    public LoginStep1Activity_ViewBinding(LoginStep1Activity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and uses the quoted text
        // to name the field or method in the message.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        View login = Utils.findRequiredView(source, R.id.btn_login, "field " +
                "'btnLogin' and method " +
                "'onClick'");
        target.btnLogin = login;
        this.loginView = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View signUp = Utils.findRequiredView(source, R.id.btn_sign_up, "field " +
                "'btnSignUp' and method " +
                "'onClick'");
        target.btnSignUp = signUp;
        this.signUpView = signUp;
        signUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Close gets no field on the activity. Only this binding keeps it, so unbind can remove
        // its listener.
        View close = Utils.findRequiredView(source, R.id.btn_close, "method " +
                "'onClick'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        LoginStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.btnLogin = null;
        target.btnSignUp = null;

        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.signUpView.setOnClickListener(null);
        this.signUpView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
