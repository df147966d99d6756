/*
 * Assigns the activity's package-private view fields by id and clears them again. ButterKnife.bind
 * in DownloadResumeActivity.onCreate creates this binding with the window's decor view as source,
 * and onDestroy calls unbind.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;

public class DownloadResumeActivity_ViewBinding implements Unbinder {
  private DownloadResumeActivity target;

  public DownloadResumeActivity_ViewBinding(DownloadResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing; the AsType
    // variants also throw when the view has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'gridView'", GridView.class);
    target.loading = Utils.findRequiredView(source, R.id.main_loading, "field 'loading'");
    target.downloadingProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'downloadingProgressBar'", ContentLoadingProgressBar.class);
    target.colorChooserPanel = Utils.findRequiredViewAsType(source, R.id.color_chooser_panel, "field 'colorChooserPanel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadResumeActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.root = null;
    target.appBar = null;
    target.gridView = null;
    target.loading = null;
    target.downloadingProgressBar = null;
    target.colorChooserPanel = null;
  }
}
