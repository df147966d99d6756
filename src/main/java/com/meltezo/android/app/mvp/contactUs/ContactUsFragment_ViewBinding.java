/*
 * Connects five views of the fragment's layout to the fragment's onClick. The constructor looks up
 * each view, keeps a reference to it and attaches a debouncing listener that forwards the tap.
 * unbind detaches every listener and drops every reference, and it may run only once per binding.
 */
package com.meltezo.android.app.mvp.contactUs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is set to null in unbind, and a second unbind call then
   * fails.
   */
  private ContactUsFragment target;

  private View contactNumber1View;

  private View contactNumber2View;

  private View adsEmailInfoView;

  private View infoEmailInfoView;

  private View contactNumberSupport2View;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id; the description string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.contactNumber1, "method 'onClick'");
    contactNumber1View = view;
    // The library's debouncing listener drops extra clicks within one main-thread pass, on top of
    // the fragment's own 1.5 s check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactNumber2, "method 'onClick'");
    contactNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adsEmailInfo, "method 'onClick'");
    adsEmailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoEmailInfo, "method 'onClick'");
    infoEmailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactNumberSupport2, "method 'onClick'");
    contactNumberSupport2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the anonymous listeners, which capture the fragment.
    contactNumber1View.setOnClickListener(null);
    contactNumber1View = null;
    contactNumber2View.setOnClickListener(null);
    contactNumber2View = null;
    adsEmailInfoView.setOnClickListener(null);
    adsEmailInfoView = null;
    infoEmailInfoView.setOnClickListener(null);
    infoEmailInfoView = null;
    contactNumberSupport2View.setOnClickListener(null);
    contactNumberSupport2View = null;
  }
}
