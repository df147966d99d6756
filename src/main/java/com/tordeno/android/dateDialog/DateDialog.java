/*
 * Builds an AlertDialog around two NumberPickers from R.layout.date_dialog. The year picker is
 * bounded by the current Persian year, and the month picker is labelled with Persian month names.
 * Builder only collects settings; build() creates the dialog at once, so it uses the values set
 * before that call. The positive button reads the pickers and hands a new DateSelection to the
 * listener, with a null month outside mode 1.
 */
package com.tordeno.android.dateDialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.meltezo.android.app.R;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.meltezo.android.app.util.calendar.PersianDateUtils;

/**
 * Picks a Persian year and month (mode 1) or a year alone (any other mode), from this year back
 * YEARS_BACK years. It opens on the given selection (a value outside the range goes to its nearest
 * end), or on the current month when there is none, and hands the choice to the positive button's
 * listener.
 */
public class DateDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(DateSelection selection);
    }

    /**
     * The range runs from now minus 70 to now, which is 71 years.
     */
    private static final int YEARS_BACK = 70;

    private final AlertDialog dialog;

    private DateDialog(Builder builder) {
        View view = View.inflate(builder.context, R.layout.date_dialog, null);
        NumberPicker yearPicker = view.findViewById(R.id.date_dialog_year);
        NumberPicker monthPicker = view.findViewById(R.id.date_dialog_month);

        PersianDateTime now = PersianDateTime.now();
        yearPicker.setMinValue(now.getYear() - YEARS_BACK);
        yearPicker.setMaxValue(now.getYear());
        // Scrolling past the oldest year does not wrap around to the current one.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // Value i+1 is labelled by name i, so getMonthNames must hold at least twelve names in
            // month order.
            months[i] = PersianDateUtils.getMonthNames().get(i);
        }
        monthPicker.setDisplayedValues(months);
        // In year mode the month picker is hidden but still set below; its value is ignored on
        // confirm.
        monthPicker.setVisibility(builder.mode == 1 ? View.VISIBLE : View.GONE);

        DateSelection selected = builder.selected;
        // Year and month fall back separately; a selection with a year and no month opens on that
        // year and the current month.
        yearPicker.setValue(selected != null && selected.getYear() != null ? selected.getYear() : now.getYear());
        monthPicker.setValue(selected != null && selected.getMonth() != null ? selected.getMonth() : now.getMonth());

        dialog = new AlertDialog.Builder(builder.context)
                .setView(view)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveText, (d, which) -> {
                    // Without a listener, the button only closes the dialog.
                    if (builder.listener == null) return;
                    DateSelection selection = new DateSelection();
                    selection.setYear(yearPicker.getValue());
                    // The month is the picker value 1..12, not an index into the names.
                    selection.setMonth(builder.mode == 1 ? monthPicker.getValue() : null);
                    builder.listener.onDateSelected(selection);
                })
                .create();
        if (builder.typeface != null) {
            // getButton returns null until the dialog is shown, so the button's font is set in the
            // show listener.
            dialog.setOnShowListener(d -> {
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positive != null) positive.setTypeface(builder.typeface);
            });
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private Typeface typeface;
        private DateSelection selected;
        private boolean cancelable = true;
        /**
         * By default the dialog picks a year and a month and can be cancelled.
         */
        private int mode = 1;
        private String positiveText;
        private OnDateSelectedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setSelected(DateSelection selected) {
            this.selected = selected;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * The text is read at build(); the listener is read from the builder when the button is
         * pressed.
         */
        public Builder setPositiveButton(String text, OnDateSelectedListener listener) {
            this.positiveText = text;
            this.listener = listener;
            return this;
        }

        public DateDialog build() {
            return new DateDialog(this);
        }
    }
}
