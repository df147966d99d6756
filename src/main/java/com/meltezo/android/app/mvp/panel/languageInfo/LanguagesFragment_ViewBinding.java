/*
 * Binds the fragment's view fields to views found in the inflated layout. Clicks on the edit
 * button are routed to onBtnEditClicked through a debouncing listener. unbind nulls those fields,
 * removes the listener, and can succeed only once per binding.
 */
package com.meltezo.android.app.mvp.panel.languageInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.tordeno.androidTextView.TextView;

public class LanguagesFragment_ViewBinding implements Unbinder {
    private LanguagesFragment target;

    private View btnEditView;

    public LanguagesFragment_ViewBinding(final LanguagesFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from the layout or has the
        // wrong type.
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grid_languages, "field 'recyclerView'", CustomRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
        target.btnEdit = view;
        // The button is kept here as well, so unbind can still remove its listener after the
        // fragment's field is cleared.
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnEditClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LanguagesFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdvice = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.btnEdit = null;

        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
