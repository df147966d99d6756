/*
 * Connects JobWorkHolder's fields to the views of its row and routes taps on the send-resume
 * button to the holder. The constructor runs from ButterKnife.bind in the holder's constructor.
 * unbind nulls the fields and detaches the click listener.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyMaterialButton;
import com.tordeno.androidTextView.TextView;

public class JobWorkHolder_ViewBinding implements Unbinder {
    private JobWorkHolder target;

    /**
     * The button's view is kept here so that unbind can remove its click listener.
     */
    private View view;

    public JobWorkHolder_ViewBinding(final JobWorkHolder target, View source) {
        this.target = target;

        target.jwTitle = Utils.findRequiredViewAsType(source, R.id.jw_title, "field 'jwTitle'", TextView.class);
        target.jwSubtitle = Utils.findRequiredViewAsType(source, R.id.jw_subtitle, "field 'jwSubtitle'", TextView.class);
        target.jwRegion = Utils.findRequiredViewAsType(source, R.id.jw_region, "field 'jwRegion'", TextView.class);
        target.listPadding = Utils.findRequiredView(source, R.id.list_padding, "field 'listPadding'");
        target.jwIcon = Utils.findRequiredViewAsType(source, R.id.jw_icon, "field 'jwIcon'", AppCompatImageView.class);
        // The button is found once as a plain View and cast to MyMaterialButton for the field;
        // that same View then receives the listener. A missing id or a wrong type throws, quoting
        // the description text.
        view = Utils.findRequiredView(source, R.id.iv_send_resume, "field 'btnSendResume' and method 'onSendResumeClicked'");
        target.btnSendResume = Utils.castView(view, R.id.iv_send_resume, "field 'btnSendResume'", MyMaterialButton.class);

        // ButterKnife's debouncing listener ignores a tap that comes before the main thread has
        // re-enabled it after the previous tap. A quick double tap therefore calls
        // onSendResumeClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendResumeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        JobWorkHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.jwTitle = null;
        target.jwSubtitle = null;
        target.jwRegion = null;
        target.listPadding = null;
        target.jwIcon = null;
        target.btnSendResume = null;

        view.setOnClickListener(null);
        view = null;
    }
}
