/*
 * Holds the views of one advertisement row, found by id in the given item view, and forces the
 * title to right-to-left layout and text direction. The adapter sets the title and the padding
 * color for each row, and reads the delete button to attach its own click handling.
 */
package com.meltezo.android.app.adapter.holder;

import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import logging.errors.ErrorLogger;

public class AdvertisementViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private View paddingView;
    private ImageButton deleteButton;

    public AdvertisementViewHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.text1);
        paddingView = view.findViewById(R.id.list_padding);
        deleteButton = view.findViewById(R.id.btn_delete);

        ViewCompat.setLayoutDirection(titleView, ViewCompat.LAYOUT_DIRECTION_RTL);
        // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices get only the
        // layout direction set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            titleView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

    }

    public ImageButton getDeleteButton() {
        return deleteButton;
    }

    public void setTitle(String title) {

        // A null title is only logged, so a recycled row keeps the text it showed before.
        if (null == title)
            ErrorLogger.log("Advertisement.title = null !");
        else
            titleView.setText(title);
    }

    public void setPaddingColor(int i) {
        // Expects a resolved ARGB color int, not a color resource id.
        paddingView.setBackgroundColor(i);
    }
}
