/*
 * Fills the activity's view fields from the inflated layout by id and clears them again on unbind.
 */
package com.meltezo.android.app.mvp.mainActivity;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the field's type; the quoted text names
    // the field in the error raised when the view is missing or of the wrong type.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.root, "field 'drawer'", DrawerLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.rootCoordinator = Utils.findRequiredViewAsType(source, R.id.rootCoordinator, "field 'rootCoordinator'", CoordinatorLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Target is nulled first, so a second unbind throws instead of clearing twice;
    // MainActivity.onDestroy catches this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.appBar = null;
    target.navigationView = null;
    target.rootCoordinator = null;
    target.fab = null;
  }
}
