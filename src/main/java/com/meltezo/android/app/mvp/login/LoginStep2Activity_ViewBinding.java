/*
 * Binds LoginStep2Activity's form. The constructor finds nine views by id, casts five of them to
 * their field types, and stores all but the back button on the activity. Clicks on
 * forget-password, login and back go through a DebouncingOnClickListener to the activity's
 * onClick. unbind() nulls the activity's fields and removes the three listeners, and it may run
 * only once.
 */
package com.meltezo.android.app.mvp.login;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyEmail;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.androidTextView.TextView;

public class LoginStep2Activity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(), so a second call finds null and throws IllegalStateException.
     */
    private LoginStep2Activity target;

    private View forgetView;
    private View loginView;
    private View backView;

    public LoginStep2Activity_ViewBinding(LoginStep2Activity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the view is missing or is not of the given class, and
        // the quoted text names the field in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.progressbar = Utils.findRequiredView(source, R.id.button_progressbar, "field " +
                "'progressbar'");
        // TextView here is the imported class, not android.widget.TextView, so the layout view
        // must be of that type.
        target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field " +
                "'tvEmailError'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyEmail.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field " +
                "'inputPassword'", MyTextInputLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MyEditText
                .class);
        View forget = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForget' " +
                "and method 'onClick'");
        target.btnForget = forget;
        this.forgetView = forget;
        // All three buttons share the activity's onClick, which dispatches on the view id.
        forget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View login = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method " +
                "'onClick'");
        target.btnLogin = login;
        this.loginView = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View back = Utils.findRequiredView(source, R.id.btn_back, "method " +
                "'onClick'");
        // Back has no field on the activity. This reference exists only so unbind can clear its
        // listener.
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        LoginStep2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.progressbar = null;
        target.tvEmailError = null;
        target.email = null;
        target.inputPassword = null;
        target.password = null;
        target.btnForget = null;
        target.btnLogin = null;

        // The listeners are removed through the references kept here, because the activity's
        // fields were already nulled above.
        this.forgetView.setOnClickListener(null);
        this.forgetView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
