/*
 * Binds EditCertificateInfoActivity's seven view fields to its layout by id. The constructor fails
 * on any missing or wrongly typed view, so the layout must contain all seven ids. unbind nulls the
 * same fields and clears target, and a second call throws IllegalStateException. No listeners are
 * attached here, because the activity wires its buttons itself in setupViews.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
import com.tordeno.androidTextView.TextView;

public class EditCertificateInfoActivity_ViewBinding implements Unbinder {
  private EditCertificateInfoActivity target;

  @UiThread
  public EditCertificateInfoActivity_ViewBinding(EditCertificateInfoActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilCertificate = Utils.findRequiredViewAsType(source, R.id.il_certificate, "field 'ilCertificate'", MyTextInputLayout.class);
    target.etCertificate = Utils.findRequiredViewAsType(source, R.id.et_certificate, "field 'etCertificate'", MyEditText.class);
    target.tvOriginalCertificate = Utils.findRequiredViewAsType(source, R.id.original_certificate_title, "field 'tvOriginalCertificate'", TextView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be cleared before the views are nulled, so a
    // repeated call is detected by the check below.
    EditCertificateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilCertificate = null;
    target.etCertificate = null;
    target.tvOriginalCertificate = null;
    target.bottomNavigationBar = null;
  }
}
