/*
 * Connects EditExperienceInfoActivity to its inflated layout for ButterKnife. The constructor
 * looks up each required view in source by id and assigns it to the activity's matching @BindView
 * field; a missing view or a view of the wrong type makes the lookup throw. The two date fields
 * also get debounced click listeners that call onStartingDateClicked and onEndingDateClicked.
 * unbind is reached through the Unbinder the activity keeps; it nulls those fields, removes the
 * listeners and works only once.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditExperienceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private EditExperienceInfoActivity target;

  /**
   * The date fields' views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View startDateClickView;
  private View endDateClickView;

  public EditExperienceInfoActivity_ViewBinding(final EditExperienceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilJobPosition = Utils.findRequiredViewAsType(source, R.id.il_jobPosition, "field 'ilJobPosition'", MyTextInputLayout.class);
    target.etJobPosition = Utils.findRequiredViewAsType(source, R.id.et_jobPosition, "field 'etJobPosition'", MyEditText.class);
    target.ilEmployer = Utils.findRequiredViewAsType(source, R.id.il_employer, "field 'ilEmployer'", MyTextInputLayout.class);
    target.etEmployer = Utils.findRequiredViewAsType(source, R.id.et_employer, "field 'etEmployer'", MyEditText.class);
    target.ilStartingDate = Utils.findRequiredViewAsType(source, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
    // The date field is looked up once as a plain View, so the same instance receives both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
    target.etStartingDate = Utils.castView(view, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
    startDateClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap opens one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartingDateClicked();
      }
    });
    target.ilEndingDate = Utils.findRequiredViewAsType(source, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
    target.etEndingDate = Utils.castView(view, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndingDateClicked();
      }
    });
    target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    EditExperienceInfoActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilJobPosition = null;
    target.etJobPosition = null;
    target.ilEmployer = null;
    target.etEmployer = null;
    target.ilStartingDate = null;
    target.etStartingDate = null;
    target.ilEndingDate = null;
    target.etEndingDate = null;
    target.ilDescription = null;
    target.etDescription = null;
    target.bottomNavigationBar = null;

    // Removing the listeners means the views no longer call back into the activity after
    // unbinding.
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
  }
}
