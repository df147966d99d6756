/*
 * Fills the fragment's view fields from its layout and wires the edit button to onBtnEditClicked.
 * Lookups throw at once if a view is missing or has the wrong type. The button is kept in
 * sourceView so that unbind can remove its listener.
 */
package com.meltezo.android.app.mvp.panel.skillInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.tordeno.androidTextView.TextView;

public class SkillsFragment_ViewBinding implements Unbinder {
  private SkillsFragment target;

  private View sourceView;

  public SkillsFragment_ViewBinding(final SkillsFragment target, View source) {
    this.target = target;

    target.tvAdvice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
    target.btnEdit = butterknife.internal.Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", MyButton.class);
    sourceView = view;
    // The debouncing listener ignores a rapid second tap, so one click opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditClicked();
      }
    });
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.emptyView = butterknife.internal.Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SkillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvice = null;
    target.btnEdit = null;
    target.recyclerView = null;
    target.emptyView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
