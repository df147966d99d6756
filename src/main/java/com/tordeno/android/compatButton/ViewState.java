/*
 * Carries the button's enabled flag, visibility, background type and font type through saved
 * instance state, on top of the base view state. The fields are written and read in the same order
 * (enabled, visibility, background type, font type) after the parent's data; changing one side
 * without the other shifts every value.
 */
package com.tordeno.android.compatButton;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

final class ViewState extends View.BaseSavedState {
    boolean enabled;
    int fontType;
    int backgroundType;
    int visibility;
    /**
     * Constructor used when saving the view state
     */
    ViewState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The boolean goes out as an int, 1 for true and 0 for false.
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(visibility);
        out.writeInt(backgroundType);
        out.writeInt(fontType);
    }

    /**
     * Constructor called from {@link #CREATOR}
     */
    private ViewState(Parcel in) {
        super(in);
        enabled = in.readInt() == 1;
        visibility = in.readInt();
        backgroundType = in.readInt();
        fontType = in.readInt();
    }

    public static final Parcelable.Creator<ViewState> CREATOR = new Parcelable.Creator() {
        @Override
        public ViewState createFromParcel(Parcel source) {
            return new ViewState(source);
        }

        @Override
        public ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    };
}
