/*
 * Binds a SearchActivity's view fields to views found under a given root view, and later clears
 * them. The constructor looks up each view by resource id, checks it against the field's class and
 * stores it on the activity. unbind nulls the same fields so the activity stops holding the views.
 * unbind may run only once per binding, and the fields are usable only between construction and
 * unbind.
 */
package com.meltezo.android.app.mvp.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.android.library.ToggleButton;
import com.tordeno.androidTextView.TextView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private SearchActivity activity;

  /**
   * Every lookup searches view by id and casts to the given class, so the layout under view must
   * hold all nineteen ids with matching types. The quoted string names the field in the exception
   * thrown when a view is absent or of the wrong type.
   */
  public SearchActivity_ViewBinding(SearchActivity activity, View view) {
    this.activity = activity;

    // The first failed lookup aborts the constructor, leaving fields bound before it set and the
    // rest untouched.
    activity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
    activity.innerRoot = Utils.findRequiredViewAsType(view, R.id.root_inner, "field 'innerRoot'", ViewGroup.class);
    activity.appBar = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'appBar'", MyAppBar.class);
    activity.vgBaseOn = Utils.findRequiredViewAsType(view, R.id.vg_baseOn, "field 'vgBaseOn'", ViewGroup.class);
    activity.cardBaseOn = Utils.findRequiredViewAsType(view, R.id.card_baseOn, "field 'cardBaseOn'", CardView.class);
    activity.inputProvince = Utils.findRequiredViewAsType(view, R.id.input_province, "field 'inputProvince'", MyTextInputLayout.class);
    activity.province = Utils.findRequiredViewAsType(view, R.id.spinner_province, "field 'province'", AppCompatSpinner.class);
    activity.toggleSearchBaseOn = Utils.findRequiredViewAsType(view, R.id.toggle_search_base_on, "field 'toggleSearchBaseOn'", ToggleButton.class);
    activity.toggleSearchGender = Utils.findRequiredViewAsType(view, R.id.toggle_search_gender, "field 'toggleSearchGender'", ToggleButton.class);
    activity.inputJobPosition = Utils.findRequiredViewAsType(view, R.id.input_job_position, "field 'inputJobPosition'", MyTextInputLayout.class);
    activity.inputQueryText = Utils.findRequiredViewAsType(view, R.id.et_query_text, "field 'inputQueryText'", MyEditText.class);
    activity.tvJobPosition = Utils.findRequiredViewAsType(view, R.id.job_position, "field 'tvJobPosition'", TextView.class);
    activity.inputField = Utils.findRequiredViewAsType(view, R.id.input_field, "field 'inputField'", MyTextInputLayout.class);
    activity.tvField = Utils.findRequiredViewAsType(view, R.id.field, "field 'tvField'", TextView.class);
    activity.lovDescription = Utils.findRequiredViewAsType(view, R.id.lov_description, "field 'lovDescription'", TextView.class);
    activity.btnSearch = Utils.findRequiredViewAsType(view, R.id.btn_search, "field 'btnSearch'", BottomToolbarSingleButton.class);
    activity.jobLoadingProgressBar = Utils.findRequiredViewAsType(view, R.id.job_position_progressbar, "field 'jobLoadingProgressBar'", ContentLoadingProgressBar.class);
    activity.spinnerContractType = Utils.findRequiredViewAsType(view, R.id.spinner_search_contract_type, "field 'spinnerContractType'", AppCompatSpinner.class);
    activity.fieldLoadingProgressBar = Utils.findRequiredViewAsType(view, R.id.field_progressbar, "field 'fieldLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on one reference after the
    // field is reset.
    SearchActivity activity = this.activity;
    // A second unbind call ends here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of clearing
    // again.
    this.activity = null;

    // This list must mirror the constructor's lookups; a field left out would keep its view alive
    // after unbind.
    activity.root = null;
    activity.innerRoot = null;
    activity.appBar = null;
    activity.vgBaseOn = null;
    activity.cardBaseOn = null;
    activity.inputProvince = null;
    activity.province = null;
    activity.toggleSearchBaseOn = null;
    activity.toggleSearchGender = null;
    activity.inputJobPosition = null;
    activity.inputQueryText = null;
    activity.tvJobPosition = null;
    activity.inputField = null;
    activity.tvField = null;
    activity.lovDescription = null;
    activity.btnSearch = null;
    activity.jobLoadingProgressBar = null;
    activity.spinnerContractType = null;
    activity.fieldLoadingProgressBar = null;
  }
}
