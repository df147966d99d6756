/*
 * Looks up EditDescriptionActivity's six bound views in source by id and assigns each with its
 * expected type; Utils fails the lookup when a required view is absent or of another type. No
 * click listeners are wired here, because the activity sets its handlers in setupToolbar. unbind
 * nulls the same fields and clears the target, so it can run only once.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditDescriptionActivity_ViewBinding implements Unbinder {
  private EditDescriptionActivity target;

  public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    EditDescriptionActivity target = this.target;
    // A null target means the bindings were already released, and a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any later access to them
    // throws NullPointerException.
    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilDescription = null;
    target.etDescription = null;
    target.bottomNavigationBar = null;
  }
}
