/*
 * Binds the editor activity's view fields to views from the inflated layout and routes
 * delete-button clicks to onBtnDeleteClicked through a debouncing listener. The constructor
 * assigns every field, and unbind reverses each step, nulling the fields and removing the click
 * listener.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;

public class EditPortfolioInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this is how a second unbind is detected.
     */
    private EditPortfolioInfoActivity target;

    /**
     * Kept separately so unbind can remove the click listener after the activity's btnDelete field
     * has been nulled.
     */
    private View btnDeleteView;

    public EditPortfolioInfoActivity_ViewBinding(final EditPortfolioInfoActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or the view has another type, and the
        // quoted text names the field in the error message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.etPortfolioType = Utils.findRequiredViewAsType(source, R.id.et_portfolio_type, "field 'etPortfolioType'", AppCompatSpinner.class);
        target.ilPortfolioUrl = Utils.findRequiredViewAsType(source, R.id.il_portfolio_url, "field 'ilPortfolioUrl'", MyTextInputLayout.class);
        target.etPortfolioUrl = Utils.findRequiredViewAsType(source, R.id.et_portfolio_url, "field 'etPortfolioUrl'", MyEditText.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // One view fills both the btnDelete field and the click binding, which is why the
        // description names a field and a method.
        View view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        this.btnDeleteView = view;
        // DebouncingOnClickListener drops repeated clicks that come in before the first has been
        // handled, so one tap opens one delete dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditPortfolioInfoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.etPortfolioType = null;
        target.ilPortfolioUrl = null;
        target.etPortfolioUrl = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous class.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
