/*
 * Provides a text view styled as a button. The constructors apply dp-based padding, a minimum size
 * and a default font, then read optional XML attributes for the background type and font type. The
 * background type picks one of several coloured drawables and adds 4dp of elevation on Lollipop
 * and newer when shadows are on. setEnabled swaps in a separate disabled drawable without losing
 * the chosen type. The enabled state, font, background type and visibility are saved through
 * ViewState and applied again on restore.
 */
package com.tordeno.android.compatButton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcelable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import app.fonts.FontLoader;

import com.meltezo.android.app.R;

public final class CompatButton extends AppCompatTextView {

    private final String logTag = "CompatButton";
    /**
     * The shown code never changes this, so every coloured type gets elevation on newer platforms.
     */
    private boolean shadowEnabled = true;

    /**
     * The last chosen background type, kept while the button is disabled so that enabling it again
     * brings it back; it is 3 until an attribute or a call sets another.
     */
    private int backgroundType = 3;
    /**
     * Tracked only so the current font can be saved and restored.
     */
    private int fontType = 3;

    public CompatButton(Context context) {
        this(context, null);
    }

    public CompatButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.compat_button_default_style);
    }

    /**
     * The layout defaults go first so that the XML attributes read afterwards override the default
     * font.
     */
    public CompatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // apply default layout and behavior
        applyDefaultLayout(context);

        // read other attributes
        readStyleAttributes(context, attrs);
    }

    private void applyDefaultLayout(Context context) {

        try {
            final Resources resources = getResources();
            final DisplayMetrics metrics = resources.getDisplayMetrics();
            float density = metrics.density;

            // Sizes are in dp scaled by density; at density 2.0 the padding is 32 px, the minimum
            // width 176 px and the minimum height 80 px.
            int padding = (int) (16 * density);

            // default font type
            setTypefaceType(3);

            setMinimumWidth((int) (88 * density));

            setMinimumHeight((int) (40 * density));

            setPadding(padding, 0, padding, 0);

            setCompoundDrawablePadding(padding);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundType(int type) {
        // Skipped in the layout editor, where the type is not even stored.
        if (isInEditMode()) {
            return;
        }

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        // 4dp in pixels, used as the elevation; for example 8 px at density 2.0.
        int shadowPadding = (int) (4 * density);

        backgroundType = type;
        // 1 is blue, 2 green, 3 grey, 4 red, 5 orange and 7 disabled; any other value, including
        // 6, gets white. Each coloured branch uses the same drawable on every API level and
        // differs only in setting elevation.
        switch (type) {
            case 1:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, (float) shadowPadding);

                        setBackgroundResource(R.drawable.compat_button_shadow_blue);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_blue);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_blue);
                }
                break;
            case 2:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, (float) shadowPadding);

                        setBackgroundResource(R.drawable.compat_button_shadow_green);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_green);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_green);
                }
                break;
            case 3:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, (float) shadowPadding);

                        setBackgroundResource(R.drawable.compat_button_shadow_grey);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_grey);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_grey);
                }
                break;
            case 4:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, (float) shadowPadding);

                        setBackgroundResource(R.drawable.compat_button_shadow_red);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_red);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_red);
                }
                break;
            case 5:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, (float) shadowPadding);

                        setBackgroundResource(R.drawable.compat_button_shadow_orange);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_orange);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_orange);
                }
                break;
            case 7:
                // disabled look without elevation
                ViewCompat.setElevation(this, 0.0F);
                setBackgroundResource(R.drawable.compat_button_disabled);

                break;
            default:
                if (shadowEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // elevation is only available on Lollipop and newer
                        ViewCompat.setElevation(this, 4 * getResources().getDisplayMetrics().density);

                        setBackgroundResource(R.drawable.compat_button_shadow_white);
                    } else {
                        setBackgroundResource(R.drawable.compat_button_shadow_white);
                    }
                } else {
                    setBackgroundResource(R.drawable.compat_button_shadow_white);
                }
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // When the button is built from code without XML, no attributes are read and the layout
        // defaults stay.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CompatButton, 0, 0);
        try {
            // The background is applied only when the attribute is present; otherwise this class
            // applies no background type at construction.
            if (a.hasValue(R.styleable.CompatButton_compat_button_backgroundType)) {
                int buttonBackgroundType = a.getInt(R.styleable.CompatButton_compat_button_backgroundType,
                        6);

                setBackgroundType(buttonBackgroundType);
            }

            // The font is always applied again here, falling back to 3 when the attribute is
            // absent.
            setTypefaceType(a.getInt(R.styleable.CompatButton_compat_button_fontType, 3));
        } catch (Exception e) {
            // Any read or apply error is logged and the remaining attributes are skipped; recycle
            // still runs.
            Log.e(logTag, "readAttrs: " + e.getMessage());
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            setBackgroundType(backgroundType);
        } else {
            // Type 7 would overwrite the stored type, so the type is saved first and put back. For
            // example, a green button (2) shows the disabled drawable when disabled, yet enabling
            // it calls setBackgroundType(2) and it turns green again.
            int type = backgroundType;
            setBackgroundType(7);
            backgroundType = type;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ViewState state = new ViewState(superState);
        state.enabled = (isEnabled());
        state.fontType = this.fontType;
        state.backgroundType = this.backgroundType;
        state.visibility = this.getVisibility();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // This assumes the state came from onSaveInstanceState above; any other Parcelable type
        // fails this cast.
        ViewState customViewState = (ViewState) state;
        super.onRestoreInstanceState(customViewState.getSuperState());
        // Applied before setEnabled so that a disabled button keeps its disabled look.
        setBackgroundType(customViewState.backgroundType);
        setEnabled(customViewState.enabled);
        setTypefaceType(customViewState.fontType);
        setVisibility(customViewState.visibility);
    }

    private void setTypefaceType(int fontType) {
        // The type is stored before it is applied so that onSaveInstanceState records the font
        // actually in use.
        this.fontType = fontType;

        setTypeface(FontLoader.getTypeface(getContext(), fontType));
    }
}
