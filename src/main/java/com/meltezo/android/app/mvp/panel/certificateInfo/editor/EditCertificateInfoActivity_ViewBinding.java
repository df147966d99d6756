/*
 * Connects the activity's fields and handlers to the layout. The constructor looks up each view by
 * id, assigns it to the matching activity field, and attaches listeners that call the activity's
 * handlers; the four views with listeners are also kept here. unbind must run at most once: it
 * nulls every activity view field and removes each listener, so the views no longer reach the
 * activity.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditCertificateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EditCertificateInfoActivity target;

  /**
   * Views that carry listeners, kept so unbind can remove them.
   */
  private View startingDateView;
  private View endingDateView;
  private View stillCheckBoxView;
  private View btnDeleteView;

  public EditCertificateInfoActivity_ViewBinding(EditCertificateInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilName = Utils.findRequiredViewAsType(source, R.id.il_name, "field 'ilName'", MyTextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MyEditText.class);
    target.ilAuthority = Utils.findRequiredViewAsType(source, R.id.il_authority, "field 'ilAuthority'", MyTextInputLayout.class);
    target.etAuthority = Utils.findRequiredViewAsType(source, R.id.et_authority, "field 'etAuthority'", MyEditText.class);
    target.ilLicenseNo = Utils.findRequiredViewAsType(source, R.id.il_license_no, "field 'ilLicenseNo'", MyTextInputLayout.class);
    target.etLicenseNo = Utils.findRequiredViewAsType(source, R.id.et_license_no, "field 'etLicenseNo'", MyEditText.class);
    target.ilUrl = Utils.findRequiredViewAsType(source, R.id.il_url, "field 'ilUrl'", MyTextInputLayout.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", MyEditText.class);
    target.ilStartingDate = Utils.findRequiredViewAsType(source, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
    // Date fields are looked up once and then cast, because the same view gets both the field and
    // a click handler.
    view = Utils.findRequiredView(source, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
    target.etStartingDate = Utils.castView(view, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
    startingDateView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread
    // handles the reset it posts after an accepted click; the activity adds its own 1.5 s check on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartingDateClicked();
      }
    });
    target.ilEndingDate = Utils.findRequiredViewAsType(source, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
    target.etEndingDate = Utils.castView(view, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
    endingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEndingDateClicked();
      }
    });
    target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.still_checkbox, "field 'stillCheckBox' and method 'onBtnDeleteEndDateClicked'");
    target.stillCheckBox = Utils.castView(view, R.id.still_checkbox, "field 'stillCheckBox'", CheckBox.class);
    stillCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onBtnDeleteEndDateClicked(buttonView, isChecked);
      }
    });
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
    // btnDelete is a plain View, so no cast is needed.
    target.btnDelete = view;
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditCertificateInfoActivity target = this.target;
    // A second call fails instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a view field in the activity throws NullPointerException, so code
    // that runs after onDestroy must not touch them.
    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilName = null;
    target.etName = null;
    target.ilAuthority = null;
    target.etAuthority = null;
    target.ilLicenseNo = null;
    target.etLicenseNo = null;
    target.ilUrl = null;
    target.etUrl = null;
    target.ilStartingDate = null;
    target.etStartingDate = null;
    target.ilEndingDate = null;
    target.etEndingDate = null;
    target.ilDescription = null;
    target.etDescription = null;
    target.stillCheckBox = null;
    target.bottomNavigationBar = null;
    target.btnDelete = null;

    // Listeners are detached so the views stop holding references to the activity.
    startingDateView.setOnClickListener(null);
    startingDateView = null;
    endingDateView.setOnClickListener(null);
    endingDateView = null;
    ((CompoundButton) stillCheckBoxView).setOnCheckedChangeListener(null);
    stillCheckBoxView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
