/*
 * Binds EditDescriptionActivity's view fields to their layout ids and connects the delete button's
 * click to onBtnDeleteClicked. The constructor looks up each required view and fails if one is
 * missing. unbind reverses all of this exactly once, setting the fields to null and removing the
 * click listener.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditDescriptionActivity_ViewBinding implements Unbinder {
  private EditDescriptionActivity target;

  /**
   * Kept separately so that unbind can remove the listener after the activity's btnDelete has been
   * set to null.
   */
  private View deleteButton;

  public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target, View view) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilDescription = Utils.findRequiredViewAsType(view, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(view, R.id.et_description, "field 'etDescription'", MyEditText.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
    View deleteView;
    deleteView = Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
    target.btnDelete = deleteView;
    deleteButton = deleteView;
    // The debouncing listener ignores clicks that arrive before the main thread runs the reset it
    // posts after a handled click, so one tap opens one confirm dialog.
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditDescriptionActivity target = this.target;
    // A second unbind throws because target is cleared on the first; EditDescriptionActivity
    // catches and logs this in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilDescription = null;
    target.etDescription = null;
    target.bottomNavigationBar = null;
    target.btnDelete = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
