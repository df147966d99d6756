/*
 * Connects the activity's package-private view fields to views in its inflated layout, and later
 * clears them. The constructor looks up each field by resource id in the source view, and unbind
 * sets them all to null. The activity gets this object from ButterKnife.bind in onCreate and calls
 * unbind in onDestroy.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.android.ErrorMessage;

public class AdComplaintReportActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by the first unbind, so it also serves as the already-unbound
   * flag.
   */
  private AdComplaintReportActivity activity;

  public AdComplaintReportActivity_ViewBinding(AdComplaintReportActivity activity, View source) {
    this.activity = activity;
    // Every lookup is required: a missing id, or a view of a different class, throws with the
    // quoted field name in the message.
    activity.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
    activity.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
    activity.inputLayoutBugDescription = Utils.findRequiredViewAsType(source, R.id.inputLayout_bug_description_complaint, "field 'inputLayoutBugDescription'", MyTextInputLayout.class);
    activity.editTextBugDescription = Utils.findRequiredViewAsType(source, R.id.editText_bug_description_complaint, "field 'editTextBugDescription'", MyEditText.class);
    activity.bottomToolbarSingleButton = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomToolbarSingleButton'", BottomToolbarSingleButton.class);
    activity.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message_complaint, "field 'errorMessage'", ErrorMessage.class);
    // cardEmail is only shown or hidden, so it is kept as a plain View with no type check.
    activity.cardEmail = Utils.findRequiredView(source, R.id.card_email_complaint, "field 'cardEmail'");
    activity.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputLayout_email_complaint, "field 'inputEmail'", MyTextInputLayout.class);
    activity.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editText_email_complaint, "field 'editTextEmail'", MyEditText.class);
    activity.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone_complaint, "field 'editTextPhone'", MyEditText.class);
    activity.complaintTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_complaint_type, "field 'complaintTypeSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    AdComplaintReportActivity activity = this.activity;
    // A second unbind throws instead of setting the fields to null a second time.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the binding no longer refers to the activity once unbind
    // returns.
    this.activity = null;

    activity.root = null;
    activity.scrollView = null;
    activity.appBar = null;
    activity.inputLayoutBugDescription = null;
    activity.editTextBugDescription = null;
    activity.bottomToolbarSingleButton = null;
    activity.errorMessage = null;
    activity.cardEmail = null;
    activity.inputEmail = null;
    activity.editTextEmail = null;
    activity.editTextPhone = null;
    activity.complaintTypeSpinner = null;
  }
}
