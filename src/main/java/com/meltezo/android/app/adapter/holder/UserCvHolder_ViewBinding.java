/*
 * Wires UserCvHolder to its item view: it assigns the title, subtitle and two button fields by id,
 * and attaches click listeners that call the holder's delete and send handlers. It keeps the two
 * clicked views so unbind can detach their listeners after nulling the holder's fields. A second
 * unbind throws.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyMaterialButton;
import com.tordeno.androidTextView.TextView;

public class UserCvHolder_ViewBinding implements Unbinder {
  private UserCvHolder target;

  private View deleteView;

  private View sendView;

  public UserCvHolder_ViewBinding(final UserCvHolder target, View view) {
    this.target = target;

    target.cvfTitle = Utils.findRequiredViewAsType(view, R.id.cvf_title, "field 'cvfTitle'", TextView.class);
    target.cvfSubtitle = Utils.findRequiredViewAsType(view, R.id.cvf_subtitle, "field 'cvfSubtitle'", TextView.class);
    // findRequiredView checks only that the view is present, and castView then checks its type.
    // The description text names both the field and the method for error messages.
    View view1 = Utils.findRequiredView(view, R.id.iv_delete_file, "field 'ivDeleteFile' and method 'onDeleteResumeClicked'");
    target.ivDeleteFile = Utils.castView(view1 ,R.id.iv_delete_file, "field 'ivDeleteFile'", AppCompatImageButton.class);
    deleteView = view1;
    // DebouncingOnClickListener suppresses a click that follows too closely on another one, so a
    // fast double tap calls the handler once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteResumeClicked();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.iv_send_resume, "field 'btnSendResume' and method 'onSendResumeClicked'");
    target.btnSendResume = Utils.castView(view2, R.id.iv_send_resume, "field 'btnSendResume'", MyMaterialButton.class);
    sendView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendResumeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserCvHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cvfTitle = null;
    target.cvfSubtitle = null;
    target.ivDeleteFile = null;
    target.btnSendResume = null;

    // Removing the listeners stops clicks from reaching a holder whose view fields are now null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
