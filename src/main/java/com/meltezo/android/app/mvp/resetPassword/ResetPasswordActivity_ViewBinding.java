/*
 * Connects ResetPasswordActivity's view fields to the layout. The constructor looks up each view
 * by id in the source view and stores it in the matching activity field. unbind clears those
 * fields again and can be called only once.
 */
package com.meltezo.android.app.mvp.resetPassword;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEmail;
import com.meltezo.android.app.component.MyTextInputLayout;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // uses the quoted field description in its message.
    target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
    target.inputEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", MyTextInputLayout.class);
    target.email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyEmail.class);
    target.bottomNav = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomToolbarSingleButton.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBar = null;
    target.inputEmail = null;
    target.email = null;
    target.bottomNav = null;
  }
}
