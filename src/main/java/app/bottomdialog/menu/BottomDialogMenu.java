/*
 * Shows a bottom sheet with an optional title and one tappable row per menu item, taken either
 * from a menu resource or from a list the caller supplies. Setters only store options in fields.
 * onCreateView reads those fields once to style the title, then calls populateItems, which
 * inflates the menu resource if one is set, builds one row per item and wires the clicks. A tap
 * passes the row view, whose id is the item id, to the caller's listener and then dismisses the
 * sheet. Options must therefore be set before the view is created.
 */
package app.bottomdialog.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meltezo.android.app.R;

import java.util.LinkedList;
import java.util.List;

public final class BottomDialogMenu extends BottomSheetDialogFragment {

    /**
     * Null or -1 means no resource. Any other value makes populateItems rebuild items from it on
     * each view creation, replacing whatever was given to setItems.
     */
    private Integer menuRes = null;
    private List<MenuItemData> items;
    /**
     * A value of 1 picks the row_rtl row layout; any other value picks row_ltr.
     */
    private int direction = 1;
    private boolean titleHidden = false;
    private String title = "";
    /**
     * When non-null, its text wins over title.
     */
    Integer titleRes = null;
    private Typeface titleTypeface = null;
    /**
     * Passed unchanged as the gravity in the title's LinearLayout params.
     */
    private int gravity = 1;
    private Integer titleColor = null;
    /**
     * A color resource here takes precedence over titleColor; the same rule holds for itemColorRes
     * over itemColor.
     */
    private Integer titleColorRes = null;

    // Requests to change cancelability are ignored.
    @Override
    public void setCancelable(boolean canceled) {
    }


    private View.OnClickListener itemClickListener = null;
    private Typeface itemTypeface = null;

    private Integer itemColor = null;
    private Integer itemColorRes = null;

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custome_dialog, container, false);
        // Any exception while styling the title or building rows is logged, and the partly set-up
        // view is still returned, so the sheet opens instead of failing. For example, a null items
        // list with no menu resource leaves the row container empty.
        try {


            TextView titleView = v.findViewById(android.R.id.title);
            // The cast requires the title's parent in custome_dialog to be a LinearLayout.
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            lparams.gravity = gravity;
            titleView.setLayoutParams(lparams);
            if (titleColorRes != null) {
                titleView.setTextColor(ContextCompat.getColor(getContext(), titleColorRes));
            } else if (titleColor != null) {
                titleView.setTextColor(titleColor);
            }
            if (titleTypeface != null) {
                titleView.setTypeface(titleTypeface);
            }
            if (titleHidden) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            // This runs after the visibility step, so a missing title hides the view even when
            // titleHidden is false: titleRes null with title "" gives GONE.
            if (titleRes != null) {
                titleView.setText(titleRes);
            } else if (title != null && !title.isEmpty()) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            populateItems(inflater, v);
        } catch (Exception e) {
            Log.e("BottomDialogMenu", "onCreateView", e);
        }
        return v;

    }

    /**
     * Copies the id, icon and title of each top-level item in menu order; the inflated MenuBuilder
     * is then discarded.
     */
    private void inflateMenu(Context context, int menuRes) {

        SupportMenuInflater inflater = new SupportMenuInflater(context);
        MenuBuilder m = new MenuBuilder(context);
        inflater.inflate(menuRes, m);

        List<MenuItemData> list = new LinkedList<MenuItemData>();
        for (int i = 0; i < m.size(); i++) {

            MenuItem item = m.getItem(i);
            MenuItemData d = new MenuItemData();
            d.setId(item.getItemId());
            d.setIcon(item.getIcon());
            d.setTitle(item.getTitle().toString());
            list.add(d);
        }
        this.items = list;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTypeface(Typeface titleTypeface) {
        this.titleTypeface = titleTypeface;
    }

    public void setItems(List<MenuItemData> items) {
        this.items = items;
    }

    public void setItemTypeface(Typeface itemTypeface) {
        this.itemTypeface = itemTypeface;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void populateItems(LayoutInflater inflater, View v) {
        LinearLayout container = v.findViewById(ViewIds.container);
        // Clearing first keeps rows from doubling if the view is built again.
        container.removeAllViews();
        if (menuRes != null && menuRes != -1) {
            inflateMenu(getContext(), menuRes);
        }
        LayoutInflater mInflater = inflater;
        for (final MenuItemData item : items) {

            View view = mInflater.inflate(direction == 1 ? R.layout.row_rtl : R.layout.row_ltr, container, false);
            ((ImageView) view.findViewById(ViewIds.image)).setImageDrawable(item.getIcon());
            TextView tv = view.findViewById(android.R.id.title);
            tv.setText(item.getTitle());
            if (itemColorRes != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), itemColorRes));
            } else if (itemColor != null) {
                tv.setTextColor(itemColor);
            }
            if (itemTypeface != null) {
                tv.setTypeface(itemTypeface);
            }
            view.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The row takes the item's id, so the listener can tell rows apart by v.getId().
            view.setId(item.getId());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (BottomDialogMenu.this.itemClickListener != null) {
                        BottomDialogMenu.this.itemClickListener.onClick(v);
                    }
                    // Dismisses after any tap, whether or not a listener is set.
                    BottomDialogMenu.this.dismiss();
                }
            });
            container.addView(view);

        }
        container.requestLayout();
    }

}
