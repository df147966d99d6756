/*
 * Connects CertificatesFragment's view fields to the inflated layout and wires the edit button.
 * The constructor looks up each view by id, assigns it to the fragment and routes debounced clicks
 * on btn_edit to onBtnEditClicked. unbind undoes this by nulling every field and removing the
 * listener. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.tordeno.androidTextView.TextView;

public class CertificatesFragment_ViewBinding implements Unbinder {
  private CertificatesFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnEditView;

  @UiThread
  public CertificatesFragment_ViewBinding(final CertificatesFragment target, View source) {
    this.target = target;

    View view;
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", MyButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvice = null;
    target.btnEdit = null;
    target.recyclerView = null;
    target.emptyView = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
