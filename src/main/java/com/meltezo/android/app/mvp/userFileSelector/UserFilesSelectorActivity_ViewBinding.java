/*
 * Binds UserFilesSelectorActivity's view fields. The constructor looks up eight views in source by
 * id, checks each one's type and assigns it to the matching field. unbind later sets all of those
 * fields and the target to null. A second unbind call throws, because the target is already gone.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class UserFilesSelectorActivity_ViewBinding implements Unbinder {
  private UserFilesSelectorActivity target;

  public UserFilesSelectorActivity_ViewBinding(UserFilesSelectorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // error names the quoted field, so a layout change surfaces here at bind time.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'root'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
    target.innerLayoutOfScrollView = Utils.findRequiredViewAsType(source, R.id.inner_layout_of_scrollView, "field 'innerLayoutOfScrollView'", ViewGroup.class);
    target.chooseFileText = Utils.findRequiredViewAsType(source, R.id.choose_file_text, "field 'chooseFileText'", TextView.class);
    target.btnChooseFile = Utils.findRequiredViewAsType(source, R.id.btn_choose_file, "field 'btnChooseFile'", MyMaterialButton.class);
    target.rvUserFiles = Utils.findRequiredViewAsType(source, R.id.rv_user_files, "field 'rvUserFiles'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'loading'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    UserFilesSelectorActivity target = this.target;
    // The target is cleared by the first unbind, so a second call is rejected instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to views of a layout that is
    // being torn down.
    target.root = null;
    target.appBar = null;
    target.innerLayoutOfScrollView = null;
    target.chooseFileText = null;
    target.btnChooseFile = null;
    target.rvUserFiles = null;
    target.errorMessage = null;
    target.loading = null;
  }
}
