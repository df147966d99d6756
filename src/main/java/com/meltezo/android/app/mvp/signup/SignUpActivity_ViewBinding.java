/*
 * Looks up the activity's five bound views by id in the given source view and stores them in
 * SignUpActivity's package-visible fields; unbind sets all five back to null. No click listeners
 * are installed here, so navigation wiring lives in SignUpActivity itself.
 */
package com.meltezo.android.app.mvp.signup;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyViewPager;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
        target.loading = Utils.findRequiredView(source, R.id.main_loading, "field 'loading'");
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // Unbinding a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.root = null;
        target.viewPager = null;
        target.bottomNavigationBar = null;
        target.loading = null;
    }
}
