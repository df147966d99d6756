/*
 * Connects FragmentSignUp1 to its layout. The constructor finds each required view, checks its
 * type and assigns it to the fragment's fields. It also makes clicks on the field input reach the
 * fragment's onClick through a debouncing listener. unbind nulls those fields, detaches the click
 * listener and forgets the target.
 */
package com.meltezo.android.app.mvp.signup;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.androidTextView.TextView;

public class FragmentSignUp1_ViewBinding implements Unbinder {
    private FragmentSignUp1 target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View fieldClickView;

    public FragmentSignUp1_ViewBinding(final FragmentSignUp1 target, View source) {
        this.target = target;

        target.tvEducationLevelError = Utils.findRequiredViewAsType(source, R.id.tv_education_level_error, "field 'tvEducationLevelError'", TextView.class);

        target.educationLevel = Utils.findRequiredViewAsType(source, R.id.spinner_education_level, "field 'educationLevel'", AppCompatSpinner.class);
        target.inputField = Utils.findRequiredViewAsType(source, R.id.inputField, "field 'inputField'", MyTextInputLayout.class);

        // The description names both the field and the onClick method, so a missing view reports
        // both bindings it would break.
        View field = Utils.findRequiredView(source, R.id.field, "field 'field' and method 'onClick'");

        target.field = Utils.castView(field, R.id.field, "field 'field'", MyEditText.class);
        fieldClickView = field;
        // DebouncingOnClickListener forwards to onClick. The fragment's own 1500 ms check still
        // applies after this forwarding.
        field.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.fieldProgressBar = Utils.findRequiredViewAsType(source, R.id.field_progressbar, "field 'fieldProgressBar'", ContentLoadingProgressBar.class);

        target.fieldViewGroup = Utils.findRequiredView(source, R.id.fieldViewGroup, "field 'fieldViewGroup'");
    }

    @Override
    public void unbind() {
        FragmentSignUp1 target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEducationLevelError = null;

        target.educationLevel = null;
        target.inputField = null;

        target.field = null;
        target.fieldProgressBar = null;
        target.fieldViewGroup = null;

        // Removes the listener, which holds the fragment, from the view. The view then no longer
        // calls back into a fragment whose fields are null.
        fieldClickView.setOnClickListener(null);
        fieldClickView = null;
    }
}
