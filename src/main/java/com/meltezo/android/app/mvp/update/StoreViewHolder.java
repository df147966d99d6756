/*
 * Holds one list row and looks up its store button once at construction, so each bind reuses that
 * reference instead of searching the row again.
 */
package com.meltezo.android.app.mvp.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyMaterialButton;

public class StoreViewHolder extends RecyclerView.ViewHolder {

    private MyMaterialButton storeButton;

    public StoreViewHolder(View itemView) {
        super(itemView);
        storeButton = itemView.findViewById(R.id.btn_store);
    }

    public MyMaterialButton getStoreButton() {
        return storeButton;
    }
}
