/*
 * Connects a NewVersion fragment to its inflated layout. The constructor looks up the three
 * required text views into the fragment's fields and routes both buttons to the fragment's
 * onClick. unbind reverses each step. The button views are kept in fields only so unbind can
 * remove their listeners. A second unbind throws, because target is nulled on the first call.
 */
package com.meltezo.android.app.mvp.newVersion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class NewVersion_ViewBinding implements Unbinder {
  private NewVersion target;

  private View installButton;

  private View notNowButton;

  public NewVersion_ViewBinding(final NewVersion target, View source) {
    this.target = target;

    target.newVersionReleased = Utils.findRequiredViewAsType(source, R.id.newVersionReleased, "field 'newVersionReleased'", TextView.class);
    target.oldVersionDescription = Utils.findRequiredViewAsType(source, R.id.old_version_description, "field 'oldVersionDescription'", TextView.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textView_question, "field 'textViewQuestion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_install, "method 'onClick'");
    installButton = view;
    // The clicked view is passed through, so onClick can tell the two buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "method 'onClick'");
    notNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewVersion target = this.target;
    // A null target means unbind already ran; failing here keeps a second unbind from reaching the
    // nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newVersionReleased = null;
    target.oldVersionDescription = null;
    target.textViewQuestion = null;

    // The listeners capture the constructor's final target, so they must be removed for clicks to
    // stop reaching the fragment.
    installButton.setOnClickListener(null);
    installButton = null;
    notNowButton.setOnClickListener(null);
    notNowButton = null;
  }
}
