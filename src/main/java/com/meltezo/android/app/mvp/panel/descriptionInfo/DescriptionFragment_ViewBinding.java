/*
 * Connects DescriptionFragment's annotated fields to the views under a given root and wires its
 * click handler. The constructor looks up each id in source and assigns the typed view; Utils
 * fails if a required view is missing or has the wrong type. The card and the edit button both get
 * a debouncing listener that calls onBtnEditClicked. unbind undoes all of this once and throws if
 * it is called again.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyButton;
import com.tordeno.androidTextView.TextView;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View cvDescriptionClickView;

  private View btnEditClickView;

  public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_description, "field 'cvDescription' and method 'onBtnEditClicked'");
    target.cvDescription = Utils.castView(view, R.id.cv_description, "field 'cvDescription'", CardView.class);
    cvDescriptionClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditClicked();
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", MyButton.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DescriptionFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvDescription = null;
    target.ivEdit = null;
    target.tvAdvice = null;
    target.tvDescription = null;
    target.btnEdit = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, which
    // would otherwise outlive its view.
    cvDescriptionClickView.setOnClickListener(null);
    cvDescriptionClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
  }
}
