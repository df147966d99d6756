/*
 * Wraps one styled button and a progress view in a frame inflated from a layout, so a screen can
 * offer a single action with a loading indicator. The constructor inflates the layout, finds both
 * children and sets the button text from the title attribute. Later calls to enable it, retitle
 * it, recolor it or set its click listener go to the inner button, not the frame.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meltezo.android.app.R;


public class BottomToolbarSingleButton extends FrameLayout {

    private MyMaterialButton button;
    private View progressBar;

    public BottomToolbarSingleButton(Context context) {
        this(context, null);
    }

    public BottomToolbarSingleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToolbarSingleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this frame as the root attaches the inflated children here, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.toolbar_all_bottom_saving, this);

        button = findViewById(R.id.button1);
        progressBar = findViewById(R.id.progressbar);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BottomToolbarSingleButton,
                0, 0);

        try {
            // index 0 holds the title attribute
            if(typedArray.hasValue(0))
                button.setText(typedArray.getString(0));
        } finally {
            // Recycled in finally so the attribute array is given back even if reading the title
            // throws.
            typedArray.recycle();
        }
    }

    public void setBgColor(int resourceId) {
        // Expects a color resource id; it is applied as a tint list, so the tint follows the
        // button's states.
        button.setBackgroundTintList(getContext().getResources().getColorStateList(resourceId));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setLoadingVisibility(int visibility){
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the inner button, so only taps on the button reach it, not taps
        // elsewhere in the frame.
        button.setOnClickListener(l);
    }

    public void setTitle(String title) {
        button.setText(title);
    }
}
