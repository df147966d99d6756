/*
 * Connects the views of ExperiencesInfoFragment's layout to its four bound fields and routes taps
 * on btn_edit to onBtnEditClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind clears the fields and the click listener and may run only
 * once.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.MyButton;
import com.tordeno.androidTextView.TextView;

public class ExperiencesInfoFragment_ViewBinding implements Unbinder {
    private ExperiencesInfoFragment target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View btnEditView;

    public ExperiencesInfoFragment_ViewBinding(final ExperiencesInfoFragment target, View source) {
        this.target = target;

        View view;
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        // The same view serves both the btnEdit field and the click binding, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", MyButton.class);
        btnEditView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not open the
        // editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnEditClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a second call reaches the exception instead
        // of running again.
        ExperiencesInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAdvice = null;
        target.btnEdit = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Removes the listener so the view no longer holds the fragment.
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
