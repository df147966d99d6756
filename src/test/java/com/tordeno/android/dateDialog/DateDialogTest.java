/*
 * Robolectric test that opens the DateDialog in a real AppCompatActivity and checks both
 * directions of the year/month exchange. The builder's start selection must appear in the two
 * NumberPickers. The values set on the pickers must reach the positive-button callback as a
 * DateSelection.
 */
package com.tordeno.android.dateDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.meltezo.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateDialogTest {

    @Test
    public void opensOnTheGivenMonthAndGivesBackThePersianYearAndMonthChosen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the activity and the dialog inflate
        // with the MaterialComponents theme.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();

        // The year and month are Persian calendar values: year 1398, month 5.
        DateSelection start = new DateSelection();
        start.setYear(1398);
        start.setMonth(5);
        DateSelection[] picked = new DateSelection[1];
        DateDialog.builder(activity)
                .setSelected(start)
                .setMode(1)
                .setPositiveButton("OK", selection -> picked[0] = selection)
                .build()
                .show();

        // getLatestDialog returns the most recently shown dialog. It is cast to AlertDialog so its
        // pickers and buttons can be looked up.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = dialog.findViewById(R.id.date_dialog_year);
        NumberPicker month = dialog.findViewById(R.id.date_dialog_month);
        assertEquals(1398, year.getValue());
        assertEquals(5, month.getValue());

        // The picker values are set directly, standing in for a user scroll, before the positive
        // button is pressed.
        year.setValue(1399);
        month.setValue(11);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Any work the click posted to the main looper runs here, before picked[0] is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getYear and getMonth return Integer objects, so the expected values are boxed to match.
        assertEquals(Integer.valueOf(1399), picked[0].getYear());
        assertEquals(Integer.valueOf(11), picked[0].getMonth());
    }
}
