/*
 * Holds the appearance and selection options for the list-of-values control, built through a
 * fluent Builder. Each Builder setter stores one value and returns the same builder, so calls
 * chain in any order with the last value winning; build copies every field into a new LovStyle
 * without validating any of them. Boxed Integer and ColorStateList options stay null when never
 * set, letting readers tell unset from a real value, while int options fall back to 0. A built
 * instance has no setters, so changing the builder afterwards does not affect it.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.content.res.ColorStateList;

public final class LovStyle {

    private String text = "";
    private ColorStateList textColor = null;
    private ColorStateList iconTint = null;
    private ColorStateList checkedColor = null;
    private ColorStateList hintColor = null;
    private ColorStateList backgroundColor = null;
    /**
     * Null when never set on the builder, unlike a plain int that would read as 0.
     */
    private Integer elevation = null;
    private ColorStateList strokeColor = null;
    private Integer cornerRadius = null;
    private ColorStateList rippleColor = null;
    /**
     * Plain int, so an unset padding reads as 0.
     */
    private int iconPadding;
    private int iconSize;
    /**
     * The fewest and the most items that may be chosen; 0 means no limit.
     */
    private int minSelection;
    private int maxSelection;
    private ColorStateList buttonTint = null;
    private ColorStateList accentTextColor = null;
    private Integer textSize = null;
    private Integer strokeWidth = null;
    /**
     * Plain int; 0 when the builder never set a layout style.
     */
    private int layoutStyle;

    /**
     * Every field is copied from the builder, so the initial values declared above never survive
     * into a built instance.
     */
    private LovStyle(Builder builder) {
        text = builder.text;
        iconTint = builder.iconTint;
        textColor = builder.textColor;
        hintColor = builder.hintColor;
        elevation = builder.elevation;
        backgroundColor = builder.backgroundColor;
        strokeColor = builder.strokeColor;
        cornerRadius = builder.cornerRadius;
        rippleColor = builder.rippleColor;
        checkedColor = builder.checkedColor;
        iconPadding = builder.iconPadding;
        iconSize = builder.iconSize;
        minSelection = builder.minSelection;
        maxSelection = builder.maxSelection;
        buttonTint = builder.buttonTint;
        accentTextColor = builder.accentTextColor;
        textSize = builder.textSize;
        strokeWidth = builder.strokeWidth;
        layoutStyle = builder.layoutStyle;
    }

    /**
     * The only way to get a Builder, since its constructor is private; each call starts from
     * default values.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    public String getText() {
        return text;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public ColorStateList getIconTint() {
        return iconTint;
    }

    public ColorStateList getCheckedColor() {
        return checkedColor;
    }

    public ColorStateList getHintColor() {
        return hintColor;
    }

    public ColorStateList getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns null when no elevation was given to the builder.
     */
    public Integer getElevation() {
        return elevation;
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    /**
     * Returns null when no corner radius was given to the builder.
     */
    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    /**
     * Returns 0 when no icon size was given to the builder.
     */
    public int getIconSize() {
        return iconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getMinSelection() {
        return minSelection;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public ColorStateList getButtonTint() {
        return buttonTint;
    }

    public ColorStateList getAccentTextColor() {
        return accentTextColor;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * Mutable collector for the style options; one builder may call build several times, and each
     * resulting style keeps the values held at that moment.
     */
    public static final class Builder {
        private String text;
        private ColorStateList textColor = null;
        private ColorStateList iconTint = null;
        private ColorStateList checkedColor = null;
        private ColorStateList hintColor = null;
        private ColorStateList backgroundColor = null;
        private Integer elevation = null;
        private ColorStateList strokeColor = null;
        private Integer cornerRadius = null;
        private ColorStateList rippleColor = null;
        /**
         * Ints default to 0, which for the selection limits means no limit.
         */
        private int iconSize;
        private int iconPadding;
        private int minSelection;
        private int maxSelection;
        private ColorStateList buttonTint = null;
        private ColorStateList accentTextColor = null;
        private Integer textSize = null;
        private Integer strokeWidth = null;
        private int layoutStyle;

        private Builder() {
        }

        /**
         * Passing null returns the option to its unset state.
         */
        public Builder setTextColor(ColorStateList val) {
            textColor = val;
            return this;
        }

        /**
         * Boxed so that null can clear a previously set radius.
         */
        public Builder setCornerRadius(Integer val) {
            cornerRadius = val;
            return this;
        }

        public Builder setHintColor(ColorStateList val) {
            hintColor = val;
            return this;
        }

        public Builder setBackgroundColor(ColorStateList val) {
            backgroundColor = val;
            return this;
        }

        public Builder setStrokeColor(ColorStateList val) {
            strokeColor = val;
            return this;
        }

        public Builder setRippleColor(ColorStateList val) {
            rippleColor = val;
            return this;
        }

        public Builder setElevation(Integer val) {
            elevation = val;
            return this;
        }

        public Builder setCheckedColor(ColorStateList val) {
            checkedColor = val;
            return this;
        }

        public Builder setIconSize(int val) {
            iconSize = val;
            return this;
        }

        public Builder setIconPadding(int val) {
            iconPadding = val;
            return this;
        }

        public Builder setIconTint(ColorStateList val) {
            iconTint = val;
            return this;
        }

        /**
         * Stored as given; build does not compare it with maxSelection or reject negatives.
         */
        public Builder setMinSelection(int val) {
            minSelection = val;
            return this;
        }

        /**
         * Stored as given, with no check against minSelection.
         */
        public Builder setMaxSelection(int val) {
            maxSelection = val;
            return this;
        }

        public Builder setButtonTint(ColorStateList val) {
            buttonTint = val;
            return this;
        }

        public Builder setAccentTextColor(ColorStateList val) {
            accentTextColor = val;
            return this;
        }

        /**
         * Boxed so that null leaves the text size unset.
         */
        public Builder setTextSize(Integer val) {
            textSize = val;
            return this;
        }

        public Builder setStrokeWidth(Integer val) {
            strokeWidth = val;
            return this;
        }

        public Builder setLayoutStyle(int val) {
            layoutStyle = val;
            return this;
        }

        /**
         * Copies the current builder values into a new style; the builder stays usable afterwards.
         */
        public LovStyle build() {
            return new LovStyle(this);
        }
    }
}
