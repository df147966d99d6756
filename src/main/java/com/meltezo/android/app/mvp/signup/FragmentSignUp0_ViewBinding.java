/*
 * Connects FragmentSignUp0 to its layout. The constructor looks up each required view by id,
 * checks its type and writes it into the fragment's package-private fields. unbind reverses this
 * by nulling each of those fields and forgetting the target.
 */
package com.meltezo.android.app.mvp.signup;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAutoCompleteTextView;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.android.library.ToggleButton;

public class FragmentSignUp0_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment. It is set to null on the first unbind.
     */
    private FragmentSignUp0 target;

    public FragmentSignUp0_ViewBinding(FragmentSignUp0 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the given field description, when the id is missing
        // from the layout or the view is of another type. A layout change therefore surfaces at
        // bind time rather than later as a null field.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", MyTextInputLayout.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyAutoCompleteTextView.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", MyTextInputLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'name'", MyEditText.class);
        target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", MyTextInputLayout.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", MyEditText.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", MyTextInputLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MyEditText.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        FragmentSignUp0 target = this.target;
        // A second unbind throws, because target was cleared on the first call. The fragment must
        // therefore unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the destroyed view hierarchy. Any
        // use of these fields after onDestroyView will throw a NullPointerException.
        target.scrollView = null;
        target.inputEmail = null;
        target.email = null;
        target.inputName = null;
        target.name = null;
        target.inputMobile = null;
        target.mobile = null;
        target.inputPassword = null;
        target.password = null;
        target.gender = null;
    }
}
