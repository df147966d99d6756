/*
 * Shows an alert dialog whose texts, icon, buttons and styling all come from one Builder that
 * build() attaches to a new dialog. onCreateDialog turns those settings into an AlertDialog, and
 * onStart then applies layout direction, typeface and button colours to the views that exist once
 * it is shown. Each button click goes through click(), which dismisses before calling the
 * listener. Wherever a text can be given both ways, a non-zero resource id wins over the plain
 * text.
 */
package com.tordeno.android.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.meltezo.android.app.R;

/**
 * A message with up to two buttons. Each button closes the dialog and then runs its listener.
 * Built through {@link Builder}; texts given as resources are resolved when the dialog is shown.
 */
public class MessageDialog extends CustomDialogFragment {

    /**
     * Receives the dialog whose button was clicked, after its dismissal has been requested.
     */
    public interface OnClickListener {
        void onClick(MessageDialog dialog);
    }

    /**
     * build() puts the caller's builder here, and the dialog keeps that same object rather than a
     * copy.
     */
    private Builder options = new Builder();

    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When false, neither Back nor a tap outside closes the dialog, so only its buttons do.
        setCancelable(options.cancelable);
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        if (options.showTitle) {
            // A non-zero titleRes is resolved and wins whatever the call order; otherwise the
            // plain title is used, which may be null.
            dialog.setTitle(options.titleRes != 0 ? getString(options.titleRes) : options.title);
        }
        dialog.setMessage(options.messageRes != 0 ? getString(options.messageRes) : options.message);
        if (options.showIcon) {
            // Only reached when showIcon is set, which setIcon does and setIconType does not, so a
            // type alone also needs setShowIcon(true).
            dialog.setIcon(options.icon != 0 ? options.icon
                    : options.iconType == 1 ? R.drawable.ic_done_teal_24dp : R.drawable.ic_error_outline_red_a100_24dp);
        }
        if (options.positiveVisible) {
            // With no text of its own, the positive button reads the i_got_it string.
            dialog.setPositiveButton(text(options.positiveTextRes, options.positiveText, R.string.i_got_it),
                    (d, which) -> click(options.onPositive));
        }
        // A fallback of 0 makes text() return null when neither a resource nor a text was given,
        // and that null leaves the negative button out.
        CharSequence negative = text(options.negativeTextRes, options.negativeText, 0);
        if (negative != null) {
            dialog.setNegativeButton(negative, (d, which) -> click(options.onNegative));
        }
        return dialog.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling waits for onStart because super.onStart shows the dialog, and only then do its
        // message view and buttons exist; if there is no dialog, nothing is styled.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) return;
        View root = dialog.getWindow().getDecorView();
        // Both directions are set explicitly, so a false rtl forces left-to-right even under a
        // right-to-left locale.
        ViewCompat.setLayoutDirection(root, options.rtl ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        if (options.typeface != null) {
            // The typeface reaches the message and the buttons, not the title.
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) message.setTypeface(options.typeface);
        }
        // getButton gives null for a button that was never added, such as the negative one without
        // text, and styleButton then does nothing.
        styleButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE), options.positiveColorRes);
        styleButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), options.negativeColorRes);
    }

    private void styleButton(Button button, int colorRes) {
        if (button == null) return;
        if (options.typeface != null) button.setTypeface(options.typeface);
        // A colour resource of 0 keeps the theme's button colour.
        if (colorRes != 0) button.setTextColor(ContextCompat.getColorStateList(requireContext(), colorRes));
    }

    /**
     * Picks a text in this order: resource id, then plain text, then the fallback resource; for
     * example (0, null, R.string.i_got_it) gives the i_got_it string, and (0, null, 0) gives null.
     */
    private CharSequence text(int res, CharSequence text, int fallbackRes) {
        if (res != 0) return getString(res);
        if (text != null) return text;
        return fallbackRes != 0 ? getString(fallbackRes) : null;
    }

    private void click(OnClickListener listener) {
        // The dialog is dismissed before the listener runs, and a null listener simply closes it.
        dismiss();
        if (listener != null) listener.onClick(this);
    }

    /**
     * Every setter returns the builder for chaining and none checks its value. Defaults: title
     * shown, no icon, cancelable, left-to-right, positive button visible and no negative button.
     */
    public static class Builder {
        private CharSequence title;
        private int titleRes;
        private boolean showTitle = true;
        private CharSequence message;
        private int messageRes;
        private int icon;
        private int iconType;
        private boolean showIcon;
        private boolean cancelable = true;
        private boolean rtl;
        private Typeface typeface;
        private boolean positiveVisible = true;
        private CharSequence positiveText;
        private int positiveTextRes;
        private int positiveColorRes;
        private CharSequence negativeText;
        private int negativeTextRes;
        private int negativeColorRes;
        private OnClickListener onPositive;
        private OnClickListener onNegative;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /**
         * false drops the title even when one was given.
         */
        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A non-zero id takes precedence over setMessage(CharSequence).
         */
        public Builder setMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        /** Shows this drawable as the icon (and turns the icon on). */
        public Builder setIcon(int icon) {
            this.icon = icon;
            this.showIcon = true;
            return this;
        }

        /** Without an icon of its own, type 1 shows the done icon and any other type the error icon. */
        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * true makes onStart lay the dialog window out right to left.
         */
        public Builder setRtl(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * false removes the positive button; if the negative one has no text either, only Back or
         * an outside tap (when cancelable) can close the dialog.
         */
        public Builder setPositiveButtonVisible(boolean positiveVisible) {
            this.positiveVisible = positiveVisible;
            return this;
        }

        public Builder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveButtonText(int positiveTextRes) {
            this.positiveTextRes = positiveTextRes;
            return this;
        }

        /** The text, coloured with a colour (or colour state list) resource. */
        public Builder setPositiveButtonText(String positiveText, int colorRes) {
            this.positiveText = positiveText;
            this.positiveColorRes = colorRes;
            return this;
        }

        /** The negative button shows only when it has a text. */
        public Builder setNegativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeButtonText(int negativeTextRes) {
            this.negativeTextRes = negativeTextRes;
            return this;
        }

        /**
         * As on the positive side, the colour resource is applied in onStart, and 0 keeps the
         * theme colour.
         */
        public Builder setNegativeButtonText(String negativeText, int colorRes) {
            this.negativeText = negativeText;
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder setOnPositiveClickListener(OnClickListener onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder setOnNegativeClickListener(OnClickListener onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            dialog.options = this;
            return dialog;
        }
    }
}
