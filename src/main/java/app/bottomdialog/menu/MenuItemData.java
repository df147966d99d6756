/*
 * Holds one menu row's id, title and icon. BottomDialogMenu fills it from an inflated menu or
 * takes a caller's list of them, and reuses the id as the row view's id.
 */
package app.bottomdialog.menu;

import android.graphics.drawable.Drawable;

public class MenuItemData {
    private int id;
    private String title;
    private Drawable icon;

    public MenuItemData(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Leaves id at 0 and title and icon null until the setters run, which is how inflateMenu fills
     * it.
     */
    public MenuItemData() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
