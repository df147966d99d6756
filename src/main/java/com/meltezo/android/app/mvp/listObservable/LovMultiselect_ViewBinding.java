/*
 * Looks up the dialog's views inside a given root view and assigns them to its fields, each lookup
 * requiring the id to exist with the expected type. unbind nulls those same fields and forgets the
 * target; it may run only once, and a second call throws IllegalStateException. Binding therefore
 * has to happen before the fields are read, and unbinding after the last use of them.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public class LovMultiselect_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private LovMultiselect target;

  public LovMultiselect_ViewBinding(LovMultiselect target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is absent from source
    // or the view found has a different type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", AppCompatEditText.class);
    target.btnClearSearch = Utils.findRequiredViewAsType(source, R.id.lov_multi_select_btn_clear_search, "field 'btnClearSearch'", AppCompatImageButton.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.lov_multi_select_btn_back, "field 'btnBack'", AppCompatImageButton.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.lov_multi_select_btn_ok, "field 'btnOk'", MaterialButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ExpandableListView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
    target.btnExpandChipGroup = Utils.findRequiredViewAsType(source, R.id.btn_expandChipGroup, "field 'btnExpandChipGroup'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be nulled after the shared reference is cleared
    // below.
    LovMultiselect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.progressBar = null;
    target.searchView = null;
    target.btnClearSearch = null;
    target.btnBack = null;
    target.btnOk = null;
    target.listView = null;
    target.tvMessage = null;
    target.chipGroup = null;
    target.btnExpandChipGroup = null;
  }
}
