/*
 * Connects BugReportActivity's package-private view fields to the inflated layout: the constructor
 * finds each view by id, casts it, and fails if any required view is absent. The email button also
 * gets a click handler that calls onBugReportViaEmailClicked. The activity keeps the returned
 * Unbinder and calls unbind in onDestroy.
 */
package com.meltezo.android.app.mvp.bugReport;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.android.ErrorMessage;

/**
 * Binds layout views into BugReportActivity's fields and wires the email button; unbind() undoes all of
 * it.
 */
public class BugReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value also marks the binding as already cleared.
   */
  private BugReportActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewBugEmail;

  public BugReportActivity_ViewBinding(final BugReportActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
    target.inputLayoutBugDescription = Utils.findRequiredViewAsType(source, R.id.inputLayout_bug_description, "field 'inputLayoutBugDescription'", MyTextInputLayout.class);
    target.editTextBugDescription = Utils.findRequiredViewAsType(source, R.id.editText_bug_description, "field 'editTextBugDescription'", MyEditText.class);
    target.bottomToolbarSingleButton = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomToolbarSingleButton'", BottomToolbarSingleButton.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    target.cardEmail = Utils.findRequiredView(source, R.id.card_email, "field 'cardEmail'");
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputLayout_email, "field 'inputEmail'", MyTextInputLayout.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editText_email, "field 'editTextEmail'", MyEditText.class);
    // The email button is fetched once as a plain View, which receives the click handler, and then
    // cast for the typed field.
    view = Utils.findRequiredView(source, R.id.btn_bugEmail, "field 'btnBugEmail' and method 'onBugReportViaEmailClicked'");
    target.btnBugEmail = Utils.castView(view, R.id.btn_bugEmail, "field 'btnBugEmail'", MyMaterialButton.class);
    viewBugEmail = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before
    // onBugReportViaEmailClicked applies its own 1500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBugReportViaEmailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BugReportActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.scrollView = null;
    target.appBar = null;
    target.inputLayoutBugDescription = null;
    target.editTextBugDescription = null;
    target.bottomToolbarSingleButton = null;
    target.errorMessage = null;
    target.cardEmail = null;
    target.inputEmail = null;
    target.editTextEmail = null;
    target.btnBugEmail = null;

    // Removing the listener drops the view's reference back to the activity.
    viewBugEmail.setOnClickListener(null);
    viewBugEmail = null;
  }
}
